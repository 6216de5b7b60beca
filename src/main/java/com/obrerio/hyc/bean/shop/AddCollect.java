package com.obrerio.hyc.bean.shop;

/**
 * Reply to collecting or un-collecting an item (customer/collection/add, cancle); callers read none of its fields.
 */
public class AddCollect {
}
