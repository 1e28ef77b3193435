/*
 * Trigger for the LOCATION_EXPIRED event. It registers itself with a shared TriggerManager while
 * it has a listener and reports whether the current location is still recent.
 */
package com.cyleren;

import java.util.Collections;
import java.util.List;

public final class LocationExpiredTrigger extends BaseTrigger implements TriggerCallback {
    public TaskScheduler2 triggerListener;
    public final com.criteo.publisher.csm.s settings;
    @Override
    public final TriggerKind getTriggerType() {
        return this.trigger;
    }

    @Override
    public final List getTriggerTypes() {
        return this.triggers;
    }

    /**
     * These fields are initialized after the BaseTrigger constructor returns, so they are null
     * while that constructor runs.
     */
    public final TriggerKind trigger = TriggerKind.LOCATION_EXPIRED_TRIGGER;
    public final List triggers = Collections.singletonList(TriggerEvent.LOCATION_EXPIRED);

    public LocationExpiredTrigger(TriggerManager triggerManager, com.criteo.publisher.csm.s settings) {
        super(triggerManager);
        this.settings = settings;
    }

    /**
     * Locks the TriggerManager and then its activeTriggers list, in the same order in both
     * branches. A null listener removes this trigger and calls refreshTriggers, but only if it was
     * registered. A non-null listener adds it once, with no duplicate and no refresh. The listener
     * field itself is set first, outside the locks.
     */
    @Override
    public final void setTriggerListener(TaskScheduler2 taskScheduler2) {
        this.triggerListener = taskScheduler2;
        if (taskScheduler2 == null) {
            synchronized (this.triggerManager) {
                TriggerManager triggerManager = this.triggerManager;
                boolean contains = false;
                synchronized (triggerManager.activeTriggers) {
                    if (triggerManager.activeTriggers.contains(this)) {
                        contains = true;
                    }
                }
                if (contains) {
                    TriggerManager triggerManager2 = this.triggerManager;
                    synchronized (triggerManager2.activeTriggers) {
                        triggerManager2.activeTriggers.remove(this);
                    }
                    triggerManager2.refreshTriggers();
                }
            }
            return;
        }
        synchronized (this.triggerManager) {
            TriggerManager triggerManager3 = this.triggerManager;
            boolean registered = false;
            synchronized (triggerManager3.activeTriggers) {
                if (triggerManager3.activeTriggers.contains(this)) {
                    registered = true;
                }
            }
            if (!registered) {
                TriggerManager triggerManager4 = this.triggerManager;
                synchronized (triggerManager4.activeTriggers) {
                    triggerManager4.activeTriggers.add(this);
                }
            }
        }
    }

    @Override
    public final TaskScheduler2 getTriggerListener() {
        return this.triggerListener;
    }

    /**
     * Returns isRecent for the listener's location, given store.c and the locationConfig reached
     * through store.b; a null location throws NullPointerException.
     */
    @Override
    public final boolean evaluate(ResultListener resultListener) {
        DeviceLocation deviceLocation = resultListener.location;
        com.criteo.publisher.csm.s store = this.settings;
        store.getClass();
        return deviceLocation.isRecent((com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b) store.c, ((CriteoContext) ((com.google.firebase.crashlytics.internal.settings.b) store.b).b_4).configuration.locationConfig);
    }
}
