package com.obrerio.hyc.bean.reservation;

/**
 * Reply to deleting an uploaded insurance picture (insurance/cancle); callers read none of its fields.
 */
public class DeleteInsuranceImage {
}
