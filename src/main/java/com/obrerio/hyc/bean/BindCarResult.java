package com.obrerio.hyc.bean;

/**
 * Result of binding a car to the user. No field is read; only the arrival of the reply counts.
 */
public class BindCarResult {
}
