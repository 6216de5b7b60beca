/*
 * Empty class with no fields or methods, so only its type carries meaning.
 */
package com.obrerio.hyc.event;

public class RatedEvent {
}
