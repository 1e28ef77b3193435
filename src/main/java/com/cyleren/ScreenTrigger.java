/*
 * Screen on and off states, each tied to the TriggerEvent of the same name.
 */
package com.cyleren;

public enum ScreenTrigger {
    SCREEN_ON(TriggerEvent.SCREEN_ON),
    SCREEN_OFF(TriggerEvent.SCREEN_OFF);

    private final TriggerEvent triggerType;

    private static final kotlin.enums.EnumEntries $ENTRIES = new kotlin.enums.EnumEntriesList(values());

    ScreenTrigger(TriggerEvent triggerEvent) {
        this.triggerType = triggerEvent;
    }

    /**
     * Returns the event fixed at construction.
     */
    public final TriggerEvent getTriggerType() {
        return this.triggerType;
    }
}
