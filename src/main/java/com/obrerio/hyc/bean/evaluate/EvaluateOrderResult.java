package com.obrerio.hyc.bean.evaluate;

/**
 * Reply to posting a review or a follow-up; callers read none of its fields.
 */
public class EvaluateOrderResult {
}
