package com.obrerio.hyc.event;

/**
 * 添加投诉事件
 */
public class AddComplainEvent {
}
