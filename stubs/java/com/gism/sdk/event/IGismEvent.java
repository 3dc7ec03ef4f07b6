package com.gism.sdk.event;

/**
 * Stand-in for the UC (Gism) ad-attribution SDK's event type, as GismEventBuilder builds it.
 */
public interface IGismEvent {
}
