package com.obrerio.hyc.bean;

/**
 * Result of saving the user's referrer. No field is read; only the arrival of the reply counts.
 */
public class Referrer {
}
