package com.tordato.countryradios;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlano.ituner.location.FusedLocationRelay;
import com.garlano.ituner.media.service2.MediaSessionRelay;
import com.garlano.ituner.media.service2.RealTimeAudioTrack;
import com.tordato.countryradios.screens.splash.SplashActivity;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.PrintStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The README's start command: the app as a user starts it, with Robolectric as the host. It does
 * the host's part only: Robolectric creates the Application from the manifest; this starts the
 * launcher activity (then, given -Dlaunch.uri, the link's), starts each activity that an
 * activity asks for, runs each service that the app starts, runs the main looper until idle and
 * prints what each screen shows. Once the splash has handed over, it gives the app a new push token as the
 * messaging system does. With -Dlaunch.cast=NAME it starts a cast session to that receiver
 * once the launcher activity is up, as the system's cast dialog does, prints what the receiver plays
 * at the end and ends the session. It binds the media browser service, relays media sessions and
 * plays audio at its own rate
 * (MediaSessionRelay, RealTimeAudioTrack), and gives the fused location from the system's location manager
 * (FusedLocationRelay), where -Dlaunch.location=LATITUDE,LONGITUDE puts the device; Robolectric does none of these.
 * Not a test (its name matches no test pattern): run it with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MediaSessionRelay.Session.class, MediaSessionRelay.Controller.class, MediaSessionRelay.Controls.class,
        RealTimeAudioTrack.class, FusedLocationRelay.class})
public class AppLauncher {
    static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private static Application servicesBoundFor;
    /** The services that bindServices created, by class. */
    public static final Map<Class<?>, Service> services = new HashMap<>();

    @Test
    public void launch() throws Exception {
        long quietMillis = Long.getLong("launch.wait", 10000L);
        String[] place = System.getProperty("launch.location", "").split(",");
        if (place.length == 2) {
            setLocation(Double.parseDouble(place[0]), Double.parseDouble(place[1]));
        }
        String uri = System.getProperty("launch.uri");
        String receiver = System.getProperty("launch.cast");
        // A link is opened once the app has had its first start, as on a device where it is in use.
        if (uri != null && !uri.isEmpty()) {
            watch(start(launcherIntent(null)), quietMillis);
        }
        Activity activity = start(launcherIntent(uri));
        SessionManager cast = CastContext.getSharedInstance(activity).getSessionManager();
        if (receiver != null) {
            // The system's cast dialog: the user has chosen this receiver.
            cast.startSession(receiver);
        }
        watch(activity, quietMillis);
        if (receiver != null) {
            RemoteMediaClient client = cast.getCurrentCastSession().getRemoteMediaClient();
            System.out.println("== cast receiver " + receiver + ": " + (client.getMediaInfo() == null ? "nothing"
                    : client.getMediaInfo().getContentId() + (client.isPlaying() ? " playing" : " not playing")));
            cast.endCurrentSession(true);
        }
    }

    /** Prints each screen from this one on, as each hands over to the next. */
    private static void watch(Activity activity, long quietMillis) throws Exception {
        while (activity != null) {
            // Each screen is printed as it stands when it hands over, or when quietMillis pass without another.
            Activity next = startNext(activity, quietMillis);
            print(activity, System.out);
            if (activity instanceof SplashActivity) {
                deliverPushToken(UUID.randomUUID().toString());
            }
            activity = next;
        }
    }

    /**
     * Once per application, creates each media browser service of the manifest (the playback service) and answers the
     * app's binds to it with the binder the service gives; the app's other services run only when it starts them.
     */
    public static void bindServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (app == servicesBoundFor) {
            return;
        }
        servicesBoundFor = app;
        services.clear();
        installStore(app);
        Intent browse = new Intent("android.media.browse.MediaBrowserService").setPackage(app.getPackageName());
        for (ResolveInfo resolved : app.getPackageManager().queryIntentServices(browse, 0)) {
            Class<? extends Service> cls = Class.forName(resolved.serviceInfo.name).asSubclass(Service.class);
            Service created = Robolectric.buildService(cls).create().get();
            services.put(cls, created);
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls),
                    created.onBind(new Intent("android.media.browse.MediaBrowserService")));
        }
    }

    /** The device's app store, which opens the store's links (market:) that the app hands it. */
    private static void installStore(Application app) {
        ComponentName store = new ComponentName("store.standin", "store.standin.Details");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
    }

    /** The messaging system's part: a new push token, given to the manifest's service that takes messaging events. */
    public static void deliverPushToken(String token) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()).putExtra("token", token);
        for (ResolveInfo resolved : app.getPackageManager().queryIntentServices(event, 0)) {
            Robolectric.buildService(Class.forName(resolved.serviceInfo.name).asSubclass(Service.class), event).create().startCommand(0, 1);
        }
    }

    /** The user leaves the app (the home button): its activity is paused and stopped. */
    public static void leave(Activity activity) {
        controllers.get(activity).pause().stop();
    }

    /** The user comes back to the app (from the recent apps): its activity is started and resumed again. */
    public static void comeBack(Activity activity) {
        controllers.get(activity).restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user closes the activity (back): it finishes and the system destroys it. */
    public static void close(Activity activity) {
        activity.finish();
        controllers.remove(activity).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The launcher intent of the manifest, or if uri is set the link (ACTION_VIEW with that data) for
     * the activity whose filter takes it, as the system routes a tapped link.
     */
    public static Intent launcherIntent(String uri) {
        Application app = RuntimeEnvironment.getApplication();
        if (uri == null || uri.isEmpty()) {
            return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = app.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        return link.setClassName(target.activityInfo.packageName, target.activityInfo.name);
    }

    /** Creates, starts and resumes the intent's activity, then runs the main looper until idle. */
    public static Activity start(Intent intent) throws Exception {
        bindServices();
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(controller.get(), controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Runs the main looper while the app's background work goes on, until the activity asks for
     * another one (started and returned; a finishing activity is stopped) or nothing is asked for
     * within quietMillis (null).
     */
    public static Activity startNext(Activity current, long quietMillis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long deadline = System.currentTimeMillis() + quietMillis;
        while (System.currentTimeMillis() < deadline) {
            // The clock runs as time passes, so that the player plays.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            runStartedServices(app);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // A permission request is answered; another app's activity (a browser, the system's settings) is not here.
                if (answerPermissionRequest(current, next, true)) {
                    continue;
                }
                String[] asked = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()) && asked != null) {
                    // The screen that asked has handed over (the splash): the user allows it all the same.
                    shadowOf(app).grantPermissions(asked);
                    System.out.println("(allowed: " + String.join(", ", asked) + ")");
                } else {
                    System.out.println("(asks another app: " + next.toUri(0) + ")");
                }
                continue;
            }
            if (next != null) {
                Activity started = start(next);
                if (current.isFinishing()) {
                    controllers.remove(current).pause().stop().destroy();
                }
                return started;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Runs each service that the app started since the last call (created once, then given the start). */
    private static void runStartedServices(Application app) throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Service service = services.get(cls);
            if (service != null && shadowOf(service).isStoppedBySelf()) {
                // A service that stopped itself was destroyed: the next start creates it again.
                service.onDestroy();
                service = null;
            }
            if (service == null) {
                service = Robolectric.buildService(cls, intent).create().get();
                services.put(cls, service);
            }
            service.onStartCommand(intent, 0, 1);
        }
    }

    /**
     * The system's permission dialog: the user allows (or refuses) what the activity asked for, and the activity is
     * told so. False when the intent is no permission request.
     */
    public static boolean answerPermissionRequest(Activity activity, Intent intent, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || intent == null || !"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            return false;
        }
        if (allow) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Delivered as the system does, which also ends the activity's current request.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchActivityResult",
                ClassParameter.from(String.class, "@android:requestPermissions:"), ClassParameter.from(int.class, request.requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, answer),
                ClassParameter.from(String.class, "permission"));
        return true;
    }

    /** Puts the device at this place: the system location manager's fix from the network. */
    public static void setLocation(double latitude, double longitude) {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /** Each visible view, the dialogs' and the popup's over it too: its class, its id's name and its text, indented by depth. */
    public static void print(Activity activity, PrintStream out) {
        out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), 0, out);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && activityOf(dialog.getContext()) == activity) {
                print(dialog.getWindow().getDecorView(), 1, out);
            }
        }
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && activityOf(popup.getContentView().getContext()) == activity) {
            print(popup.getContentView(), 1, out);
        }
    }

    /** The activity that a dialog's context wraps: a screen prints its own dialogs only. */
    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static void print(View view, int depth, PrintStream out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException generatedId) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
