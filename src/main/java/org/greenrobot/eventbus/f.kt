package org.greenrobot.eventbus

/**
 * Merged listener (the app's own code under this name): a chooses its role, b_4 is the object it
 * works for. Kind 14 is the ad manager's handle on the application.
 */
class f(@JvmField val b_4: Any?, @JvmField val a: Int)
