package android.support.v4.media;

import android.app.Activity;

/**
 * The app's merged callback base; each subclass overrides the role it fills. As the state of the
 * foreground tracking: a counts the started activities, b lists the activity classes that don't
 * count, l(activity) is told when the app comes to the foreground, k() when it leaves it. As the
 * playback service connection's callback: n() when the connection is made, o() when it is
 * suspended, p() when it fails.
 */
public abstract class d {
    public Object a;
    public Object b;

    public d(int kind) {
    }

    public void l(Activity activity) {
    }

    public void k() {
    }

    public void n() {
    }

    public void o() {
    }

    public void p() {
    }
}
