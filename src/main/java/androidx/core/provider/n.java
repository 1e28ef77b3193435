/*
 * Runs one of 29 unrelated deferred jobs chosen by the integer kind in field a, with fields b, c
 * and d_3 as that job's arguments. Each constructor stores these four values, and run switches on
 * the kind, casts the payload fields to the types that branch expects and does the work. Kinds 0
 * through 27 each have their own branch, and any other kind goes to the default branch, which runs
 * a gRPC outlier-detection pass. Jobs include handing a result to a Handler, delivering
 * Volley-style responses, loading an in-app message image through Glide and opening an OkHttp gRPC
 * transport socket. A caller must set the fields that match the kind before run is called, or the
 * casts fail.
 */
package androidx.core.provider;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.concurrent.futures.p_2;
import androidx.core.view.n0;
import androidx.mediarouter.app.y;

import com.android.billingclient.api.J;
import com.android.billingclient.api.w;
import com.android.volley.VolleyError;
import com.garlano.ituner.media.service2.dependencies.unavailable.PlayerHolder;
import com.google.ads.mediation.inmobi.ClickInterceptorRelativeLayout;
import com.google.ads.mediation.inmobi.InMobiNativeWrapper;
import com.google.ads.mediation.inmobi.InMobiUnifiedNativeAdMapper;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.collect.G;
import com.google.firebase.inappmessaging.E;
import com.google.firebase.inappmessaging.model.MessageType;
import com.cyleren.C0;
import com.cyleren.C1;
import com.cyleren.C7;
import com.cyleren.K3;
import com.cyleren.U5;
import com.cyleren.W6;
import com.cyleren.Y;
import com.cyleren.Y2;
import com.cyleren.t4;
import com.tappx.icons.E4;
import com.tappx.icons.G7;
import com.tappx.icons.N1;
import com.tappx.icons.O2;
import com.tappx.icons.i3;
import com.tappx.icons.r;
import com.tappx.sdk.android.vastgenerator.TappxVastGeneratorRequest;

import io.grpc.K;
import io.grpc.StatusException;
import io.grpc.Z;
import io.grpc.f0;
import io.grpc.i0;
import io.grpc.internal.A0;
import io.grpc.internal.D0;
import io.grpc.internal.F;
import io.grpc.internal.H0;
import io.grpc.internal.O1;
import io.grpc.j0;
import io.grpc.k0;
import io.grpc.okhttp.s;
import io.grpc.x;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import okio.BufferedSource;
import okio.Okio;

/**
 * Runnable that performs one of several deferred tasks; the task is selected by {@link #a}
 * and works on the objects held in {@link #b}, {@link #c} and {@link #d_3}.
 */
public final class n implements Runnable {
    /**
     * Chooses the branch of run and of toString; it is final, so one instance always runs the same
     * job.
     */
    public final int a;
    /**
     * First payload slot; its type depends on the kind, for example a request object for kinds 5
     * and 14 and a latch for kind 27.
     */
    public Object b;
    /**
     * Second payload slot, often a response, callback or executor; for kind 17 it holds the
     * executor set by the AsyncTask constructor.
     */
    public Object c;
    /**
     * Third payload slot; for most kinds from 7 up it holds the object that owns the work, such as
     * the transport in kind 27 or the detector in the default branch.
     */
    public Object d_3;

    /**
     * Kind 0 with every payload field null; the fields are public, so they can be filled in after
     * construction.
     */
    public n() {
        this.a = 0;
    }

    /**
     * General constructor: the kind is passed last and the three objects are stored in b, c and
     * d_3 in the order given.
     */
    public n(Object first, Object second, Object third, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d_3 = third;
    }

    // Same as above, but the owning object is passed first; the flag only selects this overload.
    public n(Object third, Object first, Object second, boolean inner, int kind) {
        this.a = kind;
        this.d_3 = third;
        this.b = first;
        this.c = second;
    }

    /**
     * Kind 17 setup: the task goes in b, AsyncTask.THREAD_POOL_EXECUTOR in c and the task's
     * parameters in d_3, so run starts the task on the shared pool.
     */
    public n(AsyncTask first, Object[] second) {
        this.a = 17;
        this.b = first;
        this.c = AsyncTask.THREAD_POOL_EXECUTOR;
        this.d_3 = second;
    }

    /**
     * Kind 1 setup, storing the view, the insets object and the animator; the n0 argument is not
     * kept in any field.
     */
    public n(View view, n0 callback, w windowInsetsCompat, ValueAnimator animator) {
        this.a = 1;
        this.b = view;
        this.c = windowInsetsCompat;
        this.d_3 = animator;
    }

    @Override
    public final void run() {
        try {
        switch (a) {
            case 0: {
                Object result = null;
                try {
                    // Kind 0 calls the callable on the current thread; any Exception it throws is
                    // swallowed and turns into a null result.
                    f callable = (f) b;
                    result = callable.call();
                } catch (Exception e) {
                    // leave the result null
                }
                g typefaceCallback = (g) c;
                Handler handler = (Handler) d_3;
                // The result goes to the callback in c inside a kind-5 p_2, posted to the Handler,
                // so the callback runs on that handler's thread whether the call succeeded or not.
                p_2 runnable = new p_2(5, typefaceCallback, result);
                handler.post(runnable);
                break;
            }

            case 1: {
                w windowInsetsCompat = (w) c;
                View view = (View) b;
                // The insets are applied to the view before the animator starts, so the
                // animation's first frame already sees them.
                androidx.core.view.j0.h(view, windowInsetsCompat);
                ValueAnimator animator = (ValueAnimator) d_3;
                animator.start();
                break;
            }

            case 2: {
                // Kinds 2 to 4 each pass c and d_3 to a different method on the J instance in b
                // (D, E and C); this class adds no logic to those calls.
                androidx.webkit.internal.s origCb = (androidx.webkit.internal.s) c;
                com.google.firebase.platforminfo.c adapter = (com.google.firebase.platforminfo.c) d_3;
                Object obj = b;
                ((J) obj).D(origCb, adapter);
                break;
            }

            case 3: {
                w windowInsetsCompat1 = (w) c;
                Object billingClient = b;
                Object request = d_3;
                ((J) billingClient).E(windowInsetsCompat1, (com.android.billingclient.api.e) request);
                break;
            }

            case 4: {
                com.android.billingclient.api.a_2 billingParams = (com.android.billingclient.api.a_2) c;
                Object client = b;
                Object iface = d_3;
                ((J) client).C(billingParams, (androidx.media3.extractor.text.a_2) iface);
                break;
            }

            case 5: {
                com.android.volley.l request1 = (com.android.volley.l) b;
                // A request cancelled after its response arrived is finished with the marker
                // "canceled-at-delivery", and neither the response nor the error reaches it.
                if (request1.isCanceled()) {
                    request1.finish("canceled-at-delivery");
                } else {
                    com.android.volley.s response = (com.android.volley.s) c;
                    VolleyError error = response.c;
                    // The response carries either a value or an error: a null error field means
                    // success, so deliverResponse gets response.a; otherwise deliverError gets the
                    // error.
                    if (error == null) {
                        Object responseObj = response.a;
                        request1.deliverResponse(responseObj);
                    } else {
                        request1.deliverError(error);
                    }
                    // An intermediate response only adds a marker and leaves the request open for
                    // a later final response; any other response finishes it with "done".
                    if (response.d) {
                        request1.addMarker("intermediate-response");
                    } else {
                        request1.finish("done");
                    }
                    // The optional follow-up runnable in d_3 runs after delivery on this same
                    // thread, and a null value is skipped.
                    p_2 runnable1 = (p_2) d_3;
                    if (runnable1 != null) {
                        runnable1.run();
                    }
                }
                break;
            }

            case 6: {
                ArrayList contents = (ArrayList) c;
                com.criteo.publisher.network.b wrapper = (com.criteo.publisher.network.b) d_3;
                // The finally block makes sure wrapper.a gets the contents list even when
                // information.run throws; the exception still propagates afterwards.
                try {
                    com.criteo.publisher.network.c information = (com.criteo.publisher.network.c) b;
                    information.run();
                } finally {
                    wrapper.a(contents);
                }
                break;
            }

            case 7: {
                // Passes the component name in b and the binder in c to method c of the object in
                // d_3, in that order.
                Object componentName = b;
                Object iBinder = c;
                ((com.digitalturbine.ignite.authenticator.decorator.b) d_3).c((ComponentName) componentName, (IBinder) iBinder);
                break;
            }

            case 8: {
                InMobiUnifiedNativeAdMapper wrapper1 = (InMobiUnifiedNativeAdMapper) d_3;
                // The native wrapper comes from the ad mapper in d_3 through its static accessor
                // b.
                InMobiNativeWrapper wrapper2 = InMobiUnifiedNativeAdMapper.b(wrapper1);
                Object layoutWrapper = c;
                Object context = b;
                int width = ((ClickInterceptorRelativeLayout) layoutWrapper).getWidth();
                // The primary view is requested at the container's current width; a container that
                // has not been laid out yet reports width 0.
                View mediaView = wrapper2.getPrimaryViewOfWidth((Context) context, null, (ClickInterceptorRelativeLayout) layoutWrapper, Integer.valueOf(width));
                if (mediaView != null) {
                    ((ClickInterceptorRelativeLayout) layoutWrapper).addView(mediaView);
                    int height = mediaView.getLayoutParams().height;
                    // The aspect ratio is set only when the layout height is positive, which
                    // avoids dividing by zero or by a negative layout constant; for example width
                    // 640 and height 360 give a ratio of about 1.78.
                    if (height > 0) {
                        float ratio = (float) mediaView.getLayoutParams().width / (float) height;
                        wrapper1.setMediaContentAspectRatio(ratio);
                    }
                }
                break;
            }

            case 9: {
                com.google.firebase.crashlytics.internal.common.a_2 crashlyticsReport = (com.google.firebase.crashlytics.internal.common.a_2) b;
                com.google.firebase.crashlytics.internal.send.c sender = (com.google.firebase.crashlytics.internal.send.c) d_3;
                // The report is sent first and the counter in sender.i.c_3 is then reset to 0; the
                // sleep that follows delays this worker thread before it takes the next job.
                sender.b(crashlyticsReport, (TaskCompletionSource) c);
                ((AtomicInteger) sender.i.c_3).set(0);
                // Exponential back-off, capped at one hour
                double millis = 60000.0 / sender.a;
                double exponent = sender.a();
                // The delay is (60000 / sender.a) × sender.b^sender.a() milliseconds, capped at
                // 3600000. For example, with sender.a = 10, sender.b = 2 and an exponent of 3:
                // 6000 × 8 = 48000 ms, logged as "48.00 s".
                double calcDelay = Math.min(3600000.0, Math.pow(sender.b, exponent) * millis);
                String msg = "Delay for: " + String.format(Locale.US, "%.2f", calcDelay / 1000.0) + " s for report: " + crashlyticsReport.b;
                // The debug line is written only when the FirebaseCrashlytics tag is loggable at
                // level 3 (DEBUG).
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", msg, null);
                }
                try {
                    // The sleep is cut to whole milliseconds, and an interrupt ends it early
                    // without restoring the thread's interrupt flag.
                    Thread.sleep((long) calcDelay);
                } catch (InterruptedException ignored) {
                }
                break;
            }

            case 10: {
                com.google.firebase.inappmessaging.display.e display = (com.google.firebase.inappmessaging.display.e) d_3;
                // Nothing happens when no message is currently held in display.j.
                if (display.j != null) {
                    Activity activity = (Activity) b;
                    // This dismiss handler is used both as the fallback for actions without a URL
                    // and as the general dismiss callback passed to the binding.
                    y dismissAction = new y(2, display, activity);
                    HashMap map = new HashMap<>();
                    com.google.firebase.inappmessaging.model.h message = display.j;
                    ArrayList actions = new ArrayList<>();
                    // Each message type contributes its own actions: banner, modal and image-only
                    // add one each, and a card adds its primary and secondary actions.
                    switch (message.a) {
                        case BANNER:
                            com.google.firebase.inappmessaging.model.c banner = (com.google.firebase.inappmessaging.model.c) message;
                            actions.add(banner.f);
                            break;
                        case MODAL:
                            com.google.firebase.inappmessaging.model.i modal = (com.google.firebase.inappmessaging.model.i) message;
                            actions.add(modal.f);
                            break;
                        case IMAGE_ONLY:
                            com.google.firebase.inappmessaging.model.g imageOnly = (com.google.firebase.inappmessaging.model.g) message;
                            actions.add(imageOnly.d);
                            break;
                        case CARD:
                            com.google.firebase.inappmessaging.model.e card = (com.google.firebase.inappmessaging.model.e) message;
                            actions.add(card.f);
                            actions.add(card.g);
                            break;
                        default:
                            // Any other type gets an action whose URL is null, so the loop below
                            // maps it to dismiss.
                            actions.add(new com.google.firebase.inappmessaging.model.a_2(null, null));
                            break;
                    }

                    Iterator it = actions.iterator();
                    while (it.hasNext()) {
                        com.google.firebase.inappmessaging.model.a_2 action = (com.google.firebase.inappmessaging.model.a_2) it.next();
                        Object cb;
                        // A null action or an empty action URL falls back to dismiss and logs that
                        // choice; otherwise a click handler bound to this display, action and
                        // activity is created.
                        if (action != null && !TextUtils.isEmpty(action.a)) {
                            cb = new com.google.firebase.inappmessaging.display.a_2(display, action, activity);
                        } else {
                            com.google.firebase.inappmessaging.display.internal.d.e("No action url found for action. Treating as dismiss.");
                            cb = dismissAction;
                        }
                        // Actions that compare equal, including two null card actions, share one
                        // map key, so a later entry replaces the earlier one.
                        map.put(action, cb);
                    }

                    com.criteo.publisher.d current = (com.criteo.publisher.d) c;
                    // The binding in c turns the action map into a layout listener; a null
                    // listener means nothing is registered on the image view's tree.
                    ViewTreeObserver.OnGlobalLayoutListener layoutListener = current.j(map, dismissAction);
                    if (layoutListener != null) {
                        current.h().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                    }

                    com.google.firebase.inappmessaging.model.f imageData;
                    com.google.firebase.inappmessaging.model.h innerMessage = display.j;
                    if (innerMessage.a == MessageType.CARD) {
                        com.google.firebase.inappmessaging.model.e cardMessage = (com.google.firebase.inappmessaging.model.e) innerMessage;
                        // For cards, the device orientation picks the image: a value of 1 means
                        // portrait.
                        int orientation = display.h_3.getResources().getConfiguration().orientation;
                        imageData = cardMessage.h;
                        com.google.firebase.inappmessaging.model.f landscapeImageData = cardMessage.i;
                        // Portrait keeps its own image unless it is missing; landscape uses its image when present
                        if (orientation == 1 ? imageData == null || TextUtils.isEmpty(imageData.a)
                                : landscapeImageData != null && !TextUtils.isEmpty(landscapeImageData.a)) {
                            imageData = landscapeImageData;
                        }
                    } else {
                        // Every non-card type uses its own single image data.
                        imageData = innerMessage.a();
                    }

                    com.google.firebase.inappmessaging.display.c callback = new com.google.firebase.inappmessaging.display.c(display, current, activity, layoutListener);
                    // When the image URL is present it is downloaded through Glide; otherwise
                    // callback.d runs at once, with no download.
                    if (imageData != null && !TextUtils.isEmpty(imageData.a)) {
                        String imgUrl = imageData.a;
                        com.google.firebase.inappmessaging.display.internal.f imageLoader = display.c_3;
                        imageLoader.getClass();
                        com.google.firebase.inappmessaging.display.internal.d.a("Starting Downloading Image : " + imgUrl);
                        com.bumptech.glide.load.model.h headersBuilder = new com.bumptech.glide.load.model.h();
                        com.bumptech.glide.load.model.i acceptHeader = new com.bumptech.glide.load.model.i("image/*");
                        // The header builder's map is copied into fresh lists before Accept is
                        // added, so lists held in the builder's original map are never changed.
                        int accSize = headersBuilder.a.size();
                        HashMap newMap = new HashMap<>(accSize);
                        for (Map.Entry entry : (Set<Map.Entry>) headersBuilder.a.entrySet()) {
                            Collection value = (Collection) entry.getValue();
                            ArrayList list = new ArrayList<>(value);
                            newMap.put(entry.getKey(), list);
                        }
                        headersBuilder.a = newMap;
                        List accList = (List) headersBuilder.a.get("Accept");
                        if (accList == null) {
                            accList = new ArrayList<>();
                            headersBuilder.a.put("Accept", accList);
                        }
                        accList.add(acceptHeader);
                        Map finalMap = headersBuilder.a;
                        com.bumptech.glide.load.model.j glideHeaders = new com.bumptech.glide.load.model.j(finalMap);
                        com.bumptech.glide.load.model.f glideModel = new com.bumptech.glide.load.model.f(imgUrl, glideHeaders);

                        com.bumptech.glide.g glideReq = imageLoader.a;
                        glideReq.getClass();
                        // The Glide request builder is created for Drawable output and given the
                        // URL-plus-headers model; x = true records that a model was set.
                        com.bumptech.glide.f glideCaller = new com.bumptech.glide.f(glideReq.a, glideReq, Drawable.class, glideReq.b_4);
                        glideCaller.v = glideModel;
                        glideCaller.x = true;

                        // Two options are applied in sequence on the builder; the later call's
                        // cast gives back the concrete builder type.
                        com.bumptech.glide.f configured = (com.bumptech.glide.f) glideCaller.k(com.bumptech.glide.load.resource.bitmap.l.f_3)
                                .k(com.bumptech.glide.load.resource.gif.h.a);

                        PlayerHolder imageHolder = new PlayerHolder(imageLoader, configured);
                        com.google.firebase.inappmessaging.model.h msgRef = display.j;
                        E inMsg = display.k;
                        com.google.firebase.inappmessaging.display.internal.j requestListener = new com.google.firebase.inappmessaging.display.internal.j(msgRef, inMsg);
                        // The request listener list is created on first use, and a listener tied
                        // to the message and its event source is added so load results are
                        // reported.
                        if (configured.w == null) {
                            configured.w = new ArrayList<>();
                        }
                        configured.w.add(requestListener);

                        String className = activity.getClass().getSimpleName();
                        imageHolder.c_3 = className;
                        // The holder is tagged with the activity's simple class name before
                        // loading starts.
                        imageHolder.e();

                        // A placeholder drawable is set before loading so the view shows something
                        // until the download finishes.
                        int placeholder = com.google.firebase.inappmessaging.display.g.image_placeholder;
                        configured.g(placeholder);
                        com.google.firebase.inappmessaging.display.internal.d.a("Downloading Image Placeholder : " + placeholder);

                        ImageView contentView = current.h();
                        com.google.firebase.inappmessaging.display.internal.d.a("Downloading Image Callback : " + callback);
                        // The callback gets the target image view before being handed to Glide and
                        // to the holder, so it knows where to put the loaded image.
                        callback.d_3 = contentView;
                        configured.r(callback);
                        imageHolder.b = callback;
                        imageHolder.e();
                    } else {
                        // With no image to load, the callback's d method is called directly so the
                        // message still goes on to its next step.
                        callback.d();
                    }
                }
                break;
            }

            case 11: {
                t4 controller = (t4) b;
                K3 tester = (K3) d_3;
                // The stop flag and monitor come from the tester and are shared by every upload
                // thread that tester starts.
                AtomicBoolean stopper = tester.H;
                Y monitor = tester.L;
                Y2[] pdArray = new Y2[]{new Y2("THREAD_NAME", Thread.currentThread().getName())};
                DataOutputStream dos = null;
                HttpURLConnection connection = null;
                try {
                    // The thread registers with the monitor first and unregisters in the finally
                    // block, so it never stays registered after an error.
                    monitor.m(Thread.currentThread());
                    // Waits on the tester's barrier so all upload threads start together; a broken
                    // barrier lands in the catch for BrokenBarrierException.
                    tester.n.await();
                    tester.d("THREAD_STARTED", pdArray);
                    connection = controller.a();
                    // Block size is 1 MiB (1048576) when tester.i() is true and 1 KiB otherwise;
                    // the same choice is given to tester.n.
                    int blockSize = tester.i() ? 1048576 : 1024;
                    tester.n(connection, tester.i() ? 1048576 : 1024);
                    tester.p(connection);
                    tester.o(connection);
                    // getAndSet lets only the first thread to get here record the start time
                    // tester.i, even with several threads running.
                    if (!tester.v.getAndSet(true)) {
                        tester.i = SystemClock.elapsedRealtime();
                    }
                    dos = K3.j(connection);
                    K3.l(controller, dos);
                    tester.m(dos, blockSize, (W6) c);
                    // If the stop flag is already set when writing ends, the threshold event is
                    // reported and K3.k is not called.
                    if (stopper.get()) {
                        tester.d("UPLOAD_THRESHOLD_REACHED", pdArray);
                    } else {
                        K3.k(tester, controller, connection);
                    }
                } catch (IllegalArgumentException ex) {
                    tester.c(ex);
                } catch (InterruptedException | InterruptedIOException ex) {
                    tester.c(ex);
                } catch (BrokenBarrierException | IOException ex) {
                    tester.c(ex);
                } catch (Exception ex) {
                    // For unexpected exceptions a pool object is read from the quality holder when
                    // one exists; the exception is then handed to tester.c like the others.
                    C1 searchQuality = tester.N;
                    if (searchQuality != null) {
                        com.bumptech.glide.util.pool.a_2 pool = (com.bumptech.glide.util.pool.a_2) searchQuality.G;
                        ex.toString();
                        pool.getClass();
                    }
                    tester.c(ex);
                } finally {
                    // Cleanup runs on every path: unregister from the monitor, close the stream
                    // through C0.E and disconnect the connection when one was opened.
                    monitor.r(Thread.currentThread());
                    C0.E(dos);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // THREAD_FINISHED is reported after cleanup, including after an error.
                tester.d("THREAD_FINISHED", pdArray);
                // When the stop flag is set, a follow-up task wrapping this runnable runs on a new
                // Timer thread with no delay.
                if (stopper.get()) {
                    new Timer().schedule(new com.obrazo.sdk.trafficprofile.b(this, 2), 0L);
                }
                break;
            }

            case 12: {
                C7 ctrl = (C7) d_3;
                String videoSource = ctrl.H;
                // The information step runs only when a video source is set and ctrl.U.u() is
                // true.
                if (!TextUtils.isEmpty(videoSource) && ctrl.U.u()) {
                    ctrl.s("GETTING_INFORMATION", null);
                    long tm = ctrl.O_2;
                    // A positive ctrl.O_2 is a timeout in milliseconds for the lookup; zero or
                    // negative runs both steps inline with no limit.
                    if (tm > 0L) {
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        // The lookup runs on its own single-thread executor so that this thread
                        // can wait for it with a time limit.
                        Future<?> future = executor.submit(new p_2(ctrl, videoSource, false, 22));
                        try {
                            future.get(ctrl.O_2, TimeUnit.MILLISECONDS);
                        } catch (TimeoutException e) {
                            // On timeout the task is cancelled with interruption and a timeout
                            // event is raised; execution errors and interrupts are swallowed.
                            future.cancel(true);
                            ctrl.s("TIMEOUT_GETTING_VIDEO_INFORMATION", null);
                        } catch (ExecutionException | InterruptedException e) {
                            Thread.currentThread().getName();
                        } finally {
                            // shutdownNow always runs, so the temporary executor's thread does not
                            // outlive this job.
                            executor.shutdownNow();
                        }
                    } else {
                        ctrl.v(ctrl.H);
                        ctrl.q(ctrl.H);
                    }
                }
                // Whether or not the lookup ran, seven values are copied from the controller into
                // the label in b, which is then passed with c to C7.m.
                long now = ctrl.y_2;
                U5 label = (U5) b;
                label.n = now;
                label.p = ctrl.A_2;
                label.q = ctrl.B;
                label.o = ctrl.z;
                label.r = ctrl.C_2;
                label.s = ctrl.D;
                label.t = ctrl.E_2;
                C7.m((com.facebook.internal.r) c, label);
                break;
            }

            case 13: {
                Object req = b;
                E4 owner1 = (E4) d_3;
                try {
                    // The VAST XML is built from the request in b, and the result is posted
                    // through E4.a as a p_2 of kind 23.
                    String vastXml = E4.b(owner1).b((TappxVastGeneratorRequest) req);
                    E4.a(owner1).b(new p_2(this, vastXml, false, 23));
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any failure the stack trace is printed and a different callback is posted
                    // through the same path, so the caller still gets an answer.
                    E4.a(owner1).b(new com.google.firebase.perf.metrics.c(this, 8));
                }
                break;
            }

            case 14: {
                com.tappx.icons.Y2 request2 = (com.tappx.icons.Y2) b;
                // Same delivery rules as kind 5: a cancelled request is finished with
                // "canceled-at-delivery" and gets nothing else.
                if (request2.q()) {
                    request2.c("canceled-at-delivery");
                } else {
                    i3 response1 = (i3) c;
                    // response1.a() chooses between delivering the result a and the error c.
                    if (response1.a()) {
                        request2.a(response1.a);
                    } else {
                        request2.a(response1.c);
                    }
                    // Intermediate responses only add a marker; others finish the request with
                    // "done", and then the optional runnable in d_3 runs.
                    if (response1.d) {
                        request2.a("intermediate-response");
                    } else {
                        request2.c("done");
                    }
                    Runnable runnable2 = (Runnable) d_3;
                    if (runnable2 != null) {
                        runnable2.run();
                    }
                }
                break;
            }

            case 15: {
                N1 owner = (N1) d_3;
                Context ctx = N1.a(owner);
                // The first rectangle is the whole screen, from the context's display metrics.
                DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
                G7 helper = N1.d(owner);
                int screenW = metrics.widthPixels;
                int screenH = metrics.heightPixels;
                // Each rectangle is set in screen pixels and then passed to helper.a together with
                // a companion field (c, e, i, g) that it fills in.
                helper.b.set(0, 0, screenW, screenH);
                Rect screenRect = helper.b;
                helper.a(screenRect, helper.c);
                int[] loc = new int[2];
                View mediaView2 = N1.m(owner);
                // One loc array is reused for each view: getLocationOnScreen overwrites both
                // entries before they are read.
                mediaView2.getLocationOnScreen(loc);
                G7 helper2 = N1.d(owner);
                int mediaX = loc[0];
                int mediaY = loc[1];
                int mediaW = mediaView2.getWidth();
                int mediaH = mediaView2.getHeight();
                helper2.d.set(mediaX, mediaY, mediaX + mediaW, mediaY + mediaH);
                helper2.a(helper2.d, helper2.e);

                // The third rectangle is the on-screen bounds of the view from N1.c.
                N1.c(owner).getLocationOnScreen(loc);
                G7 helper3 = N1.d(owner);
                int windowX = loc[0];
                int windowY = loc[1];
                int windowW = N1.c(owner).getWidth();
                int windowH = N1.c(owner).getHeight();
                helper3.h.set(windowX, windowY, windowX + windowW, windowY + windowH);
                helper3.a(helper3.h, helper3.i);

                ((View) b).getLocationOnScreen(loc);
                // The fourth rectangle is the view passed in b; for example, a 100×40 view at (20,
                // 30) gives bounds (20, 30, 120, 70).
                G7 helper4 = N1.d(owner);
                int buttonX = loc[0];
                int buttonY = loc[1];
                int buttonW = ((View) b).getWidth();
                int buttonH = ((View) b).getHeight();
                helper4.f.set(buttonX, buttonY, buttonX + buttonW, buttonY + buttonH);
                helper4.a(helper4.f, helper4.g);

                // Once all four rectangles are set, the G7 holder is given to N1.g, and also to
                // N1.h when its d() returns true.
                N1.g(owner).a(N1.d(owner));

                if (N1.h(owner).d()) {
                    N1.h(owner).a(N1.d(owner));
                }

                // The optional completion runnable in c runs last, after the geometry has been
                // handed on.
                Runnable callback = (Runnable) c;
                if (callback != null) {
                    callback.run();
                }
                break;
            }

            case 16: {
                WeakReference windowRef = (WeakReference) b;
                O2 dialogField = (O2) d_3;
                // The weak window reference is handed to the owner first, and only then is the
                // optional action passed on.
                O2.e(dialogField, windowRef);
                Runnable action = (Runnable) c;
                if (action != null) {
                    O2.b(dialogField).a(action);
                }
                break;
            }

            case 17: {
                // Execute the AsyncTask on its executor
                Object asyncTask = b;
                Object exec = c;
                // Parameters stored by the AsyncTask constructor; executeOnExecutor starts the
                // task on the executor kept in c.
                Object[] params = (Object[]) d_3;
                ((AsyncTask) asyncTask).executeOnExecutor((Executor) exec, params);
                break;
            }

            case 18: {
                Object tracker = b;
                Object params2 = c;
                // Calls the static r.a with the owner from d_3, the string in b and the map in c.
                r.a((r) d_3, (String) tracker, (Map) params2);
                break;
            }

            case 19: {
                Object call = b;
                // Kinds 19 to 22 each wrap this runnable in a callback object and register it with
                // the ad object in b through its b method.
                com.facebook.internal.r wrapCb = new com.facebook.internal.r(this, 24);
                ((com.unity3d.scar.adapter.v2100.scarads.e) call).b(wrapCb);
                break;
            }

            case 20: {
                Object call1 = b;
                com.google.firebase.inappmessaging.display.b wrapCb1 = new com.google.firebase.inappmessaging.display.b(this);
                ((com.unity3d.scar.adapter.v2100.scarads.e) call1).b(wrapCb1);
                break;
            }

            case 21: {
                Object obj1 = b;
                com.facebook.l obs = new com.facebook.l(this);
                ((com.unity3d.scar.adapter.v2300.scarads.c) obj1).b(obs);
                break;
            }

            case 22: {
                Object obj2 = b;
                com.google.firebase.inappmessaging.display.internal.g cbWrap = new com.google.firebase.inappmessaging.display.internal.g(this, 10);
                ((com.unity3d.scar.adapter.v2300.scarads.c) obj2).b(cbWrap);
                break;
            }

            case 23: {
                // The call in b is run by the executor in d_3, which toString describes as a
                // SynchronizationContext.
                Object call2 = b;
                ((k0) d_3).execute((j0) call2);
                break;
            }

            case 24: {
                Object methodObj = b;
                Object params3 = c;
                // The stream in d_3 gets the value in b and the metadata in c through its i
                // field's q method.
                Object stream = d_3;
                ((D0) stream).i.q((io.grpc.w) methodObj, (Z) params3);
                break;
            }

            case 25: {
                Object methodObj2 = b;
                Object headersObj = c;
                F scopeRun = (F) d_3;
                // Passes the status in b and the metadata in c to f on the listener held in the F
                // object's a field.
                scopeRun.a.f((i0) methodObj2, (Z) headersObj);
                break;
            }

            case 26: {
                A0 info = (A0) d_3;
                Object pickerState = b;
                Object readyState = c;

                H0 scopeSlot = info.b_4;
                // The update applies only if info is still the current one stored in scopeSlot.x,
                // so updates from a replaced instance are ignored.
                if (info == scopeSlot.x) {
                    K result2 = (K) pickerState;
                    scopeSlot.y = result2;
                    scopeSlot.E.h(result2);

                    io.grpc.l moved = (io.grpc.l) readyState;
                    // A SHUTDOWN state is never logged or passed on to the state holder r; any
                    // other state is logged and recorded.
                    if (moved != io.grpc.l.SHUTDOWN) {
                        info.b_4.N.j(2, "Entering {0} state with picker: {1}", moved, result2);
                        info.b_4.r.f(moved);
                    }
                }
                break;
            }

            case 27: {
                CountDownLatch latch = (CountDownLatch) b;
                try {
                    // Waits until the latch opens before any network work; an interrupt restores
                    // the thread's flag and goes on.
                    latch.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // This buffer is a placeholder until the socket exists; if connecting fails, the
                // finally block builds the frame reader on it.
                BufferedSource buf = Okio.buffer(new io.grpc.okhttp.k());
                SSLSession session = null;
                try {
                    // Open the socket directly or through the proxy, then wrap it in TLS if configured
                    io.grpc.okhttp.m client = (io.grpc.okhttp.m) d_3;
                    // With no proxy set, the socket factory connects straight to the target host
                    // and port.
                    x proxyAddr = client.N;
                    Socket sock;
                    if (proxyAddr == null) {
                        sock = client.A.createSocket(client.a.getAddress(), ((io.grpc.okhttp.m) d_3).a.getPort());
                    } else {
                        InetSocketAddress targetAddr = proxyAddr.a;
                        // A proxy entry with no InetSocketAddress gets a status error naming the
                        // address's class instead of a connection attempt.
                        if (targetAddr == null) {
                            Class<?> cls = ((io.grpc.okhttp.m) d_3).N.a.getClass();
                            i0 status = i0.l.h("Unsupported SocketAddress implementation " + String.valueOf(cls));
                            throw new StatusException(status);
                        }
                        // m.g opens the tunnel through the proxy, using the proxy fields b_4, c
                        // and d together with the target address.
                        sock = io.grpc.okhttp.m.g(client, proxyAddr.b_4, targetAddr, proxyAddr.c, proxyAddr.d);
                    }
                    SSLSocketFactory ssl1 = ((io.grpc.okhttp.m) d_3).B;
                    // TLS is added only when an SSL socket factory is configured; otherwise the
                    // plain socket is used and session stays null.
                    if (ssl1 != null) {
                        String hostEntry = ((io.grpc.okhttp.m) d_3).b_4;
                        // The authority is parsed as a URI, and its host is used for the TLS
                        // handshake when one can be extracted; otherwise the raw authority string
                        // is used.
                        URI uri = io.grpc.internal.Z.a(hostEntry);
                        String host = uri.getHost();
                        if (host != null) {
                            hostEntry = uri.getHost();
                        }
                        SSLSocket sslSocket = s.a(ssl1, sock, hostEntry, ((io.grpc.okhttp.m) d_3).k(), ((io.grpc.okhttp.m) d_3).E);
                        sock = sslSocket;
                        session = sslSocket.getSession();
                    }
                    // Nagle's algorithm is turned off on the final socket, TLS or plain, before
                    // streams are wrapped.
                    sock.setTcpNoDelay(true);
                    buf = Okio.buffer(Okio.source(sock));
                    // The reading buffer and the transport's sink are both attached to the same
                    // socket.
                    io.grpc.okhttp.c transport = (io.grpc.okhttp.c) c;
                    transport.a(Okio.sink(sock), sock);
                    io.grpc.okhttp.m updatedClient = (io.grpc.okhttp.m) d_3;
                    // The transport's attributes are rebuilt with the remote and local addresses
                    // and the SSL session, which may be null.
                    io.grpc.b attributes = updatedClient.u;
                    attributes.getClass();
                    com.google.firebase.crashlytics.internal.settings.b attrBuilder = new com.google.firebase.crashlytics.internal.settings.b(attributes);
                    attrBuilder.O(io.grpc.e.a, sock.getRemoteSocketAddress());
                    attrBuilder.O(io.grpc.e.b_4, sock.getLocalSocketAddress());
                    attrBuilder.O(io.grpc.e.c_3, session);
                    // Security level is NONE for a plain socket and PRIVACY_AND_INTEGRITY when a
                    // TLS session exists.
                    f0 secReg = session == null ? f0.NONE : f0.PRIVACY_AND_INTEGRITY;
                    attrBuilder.O(O1.a, secReg);
                    updatedClient.u = attrBuilder.x();
                } catch (StatusException ex) {
                    ((io.grpc.okhttp.m) d_3).s(0, io.grpc.okhttp.internal.framed.a_2.INTERNAL_ERROR, ex.a);
                    // A status error closes the transport with INTERNAL_ERROR using its status;
                    // any other exception goes to o. In both cases the finally block still runs
                    // before the branch ends.
                    break;
                } catch (Exception ex) {
                    ((io.grpc.okhttp.m) d_3).o(ex);
                    break;
                } finally {
                    // The finally block runs on both success and failure, so field t always gets a
                    // new frame reader over whichever buffer is current.
                    io.grpc.okhttp.m client = (io.grpc.okhttp.m) d_3;
                    client.g.getClass();
                    io.grpc.okhttp.internal.framed.g readerImpl = new io.grpc.okhttp.internal.framed.g(buf);
                    client.t = new io.grpc.okhttp.l(client, readerImpl);
                }
                // After a successful connect the session is checked while holding the transport's
                // lock k.
                Object locker = ((io.grpc.okhttp.m) d_3).k;
                synchronized (locker) {
                    ((io.grpc.okhttp.m) d_3).getClass();
                    if (session != null) {
                        io.grpc.okhttp.m lockedClient = (io.grpc.okhttp.m) d_3;
                        // security info is built from the session but not stored
                        new io.grpc.i(session);
                        lockedClient.getClass();
                    }
                }
                break;
            }

            default: {
                // Outlier detection pass: swap call counters, run the configured algorithms, then update ejections
                io.grpc.util.r detector = (io.grpc.util.r) d_3;
                // The detection time for this pass is read from the clock in i and kept in l;
                // later ejection and release checks use it.
                detector.l = detector.i.q();
                // For each tracker the standby counter pair is zeroed and swapped with the active
                // one, so new calls count from zero while field c holds the interval that just
                // ended.
                for (io.grpc.util.k tracker : (Collection<io.grpc.util.k>) ((HashMap) ((io.grpc.util.r) d_3).f.c).values()) {
                    Y inactive = tracker.c;
                    ((AtomicLong) inactive.b_4).set(0L);
                    ((AtomicLong) inactive.c).set(0L);
                    Y active = tracker.b_4;
                    tracker.b_4 = tracker.c;
                    tracker.c = active;
                }
                io.grpc.util.m config = (io.grpc.util.m) b;
                io.grpc.e logger = (io.grpc.e) c;
                com.google.common.collect.F algorithmsBuilder = com.google.common.collect.J.p();
                // A non-null config.e adds the success-rate algorithm (kind 1) and a non-null
                // config.f adds failure-percentage (kind 0); success-rate goes in first and so
                // runs first.
                if (config.e != null) {
                    algorithmsBuilder.a(new io.grpc.util.l(config, logger, 1));
                }
                if (config.f != null) {
                    algorithmsBuilder.a(new io.grpc.util.l(config, logger, 0));
                }
                G algorithms = algorithmsBuilder.g().listIterator(0);
                while (algorithms.hasNext()) {
                    io.grpc.util.l algorithm = (io.grpc.util.l) algorithms.next();
                    io.grpc.util.r current = (io.grpc.util.r) d_3;
                    androidx.media3.datasource.l trackers = current.f;
                    long detectionTime = current.l;
                    switch (algorithm.a) {
                        case 0: {
                            io.grpc.util.m algorithmConfig = algorithm.b_4;
                            // Candidates come from r.h using the configured threshold
                            // failureConfig.e, and the algorithm runs only if there are at least
                            // failureConfig.d of them.
                            ArrayList candidates = io.grpc.util.r.h(trackers, (Integer) algorithmConfig.f.e);
                            int size = candidates.size();
                            com.criteo.publisher.csm.s failureConfig = algorithmConfig.f;
                            if (size >= ((Integer) failureConfig.d).intValue() && candidates.size() != 0) {
                                for (io.grpc.util.k tracker : (ArrayList<io.grpc.util.k>) candidates) {
                                    // Both algorithms stop ejecting once trackers.A() reaches
                                    // algorithmConfig.d.
                                    if (trackers.A() >= algorithmConfig.d.intValue()) {
                                        break;
                                    }
                                    // Trackers whose call volume tracker.c() is below
                                    // failureConfig.e are skipped.
                                    if (tracker.c() < ((Integer) failureConfig.e).intValue()) {
                                        continue;
                                    }
                                    // failureConfig.c is a percentage; for example 85 gives a
                                    // threshold of 0.85, so 90 failures out of 100 calls (0.9)
                                    // counts as an outlier.
                                    double threshold = ((Integer) failureConfig.c).intValue() / 100.0;
                                    if ((double) ((AtomicLong) tracker.c.c).get() / tracker.c() > threshold) {
                                        Object[] args = new Object[2];
                                        Y counter = tracker.c;
                                        args[0] = tracker;
                                        args[1] = (double) ((AtomicLong) counter.c).get() / tracker.c();
                                        algorithm.c.j(1,
                                                "FailurePercentage algorithm detected outlier: {0}, failureRate={1}",
                                                args);
                                        // A detected outlier is ejected only with probability
                                        // failureConfig.b percent; for example 100 always ejects
                                        // and 0 never does.
                                        if (new Random().nextInt(100) < ((Integer) failureConfig.b).intValue()) {
                                            tracker.b(detectionTime);
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        default: {
                            io.grpc.util.m algorithmConfig = algorithm.b_4;
                            ArrayList candidates = io.grpc.util.r.h(trackers, (Integer) algorithmConfig.e.e_3);
                            int size = candidates.size();
                            com.google.firebase.messaging.n successConfig = algorithmConfig.e;
                            if (size >= ((Integer) successConfig.d).intValue() && candidates.size() != 0) {
                                // Success rate per candidate is successes (counter b_4) divided by
                                // total calls, from the interval just ended.
                                ArrayList rates = new ArrayList<>();
                                for (io.grpc.util.k tracker : (ArrayList<io.grpc.util.k>) candidates) {
                                    rates.add(Double.valueOf((double) ((AtomicLong) tracker.c.b_4).get() / tracker.c()));
                                }
                                double squaredDeviations = 0.0;
                                double sum = 0.0;
                                for (Double rate : (ArrayList<Double>) rates) {
                                    sum = rate + sum;
                                }
                                // Mean and population standard deviation over the candidates;
                                // rates 0.9, 1.0 and 0.8 give a mean of 0.9 and a stdev of about
                                // 0.0816.
                                double mean = sum / rates.size();
                                for (Double rate : (ArrayList<Double>) rates) {
                                    double deviation = rate - mean;
                                    squaredDeviations = deviation * deviation + squaredDeviations;
                                }
                                double stdev = Math.sqrt(squaredDeviations / rates.size());
                                // successConfig.b is a factor in thousandths: 1900 means 1.9
                                // stdevs, so the example above needs at least 0.9 − 0.155 ≈ 0.745.
                                double requiredSuccessRate = mean - ((Integer) successConfig.b).intValue() / 1000.0F * stdev;
                                for (io.grpc.util.k tracker : (ArrayList<io.grpc.util.k>) candidates) {
                                    if (trackers.A() >= algorithmConfig.d.intValue()) {
                                        break;
                                    }
                                    if ((double) ((AtomicLong) tracker.c.b_4).get() / tracker.c() < requiredSuccessRate) {
                                        Object[] args = new Object[5];
                                        Y counter = tracker.c;
                                        args[0] = tracker;
                                        args[1] = (double) ((AtomicLong) counter.b_4).get() / tracker.c();
                                        args[2] = mean;
                                        args[3] = stdev;
                                        args[4] = requiredSuccessRate;
                                        algorithm.c.j(1,
                                                "SuccessRate algorithm detected outlier: {0}. Parameters: successRate={1}, mean={2}, stdev={3}, requiredSuccessRate={4}",
                                                args);
                                        // As with failure-percentage, an outlier is ejected only
                                        // with probability successConfig.c percent.
                                        if (new Random().nextInt(100) < ((Integer) successConfig.c).intValue()) {
                                            tracker.b(detectionTime);
                                        }
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
                io.grpc.util.r afterDetection = (io.grpc.util.r) d_3;
                androidx.media3.datasource.l trackerMap = afterDetection.f;
                Long detectionTimestamp = afterDetection.l;
                // For trackers that are not ejected, the ejection count goes down by one but never
                // below zero.
                for (io.grpc.util.k tracker : (Collection<io.grpc.util.k>) ((HashMap) trackerMap.c).values()) {
                    if (!tracker.d()) {
                        int ejectionCount = tracker.e;
                        if (ejectionCount == 0) {
                            ejectionCount = 0;
                        } else {
                            ejectionCount--;
                        }
                        tracker.e = ejectionCount;
                    }
                    if (tracker.d()) {
                        long now = detectionTimestamp;
                        long max = Math.max(tracker.a.b.longValue(), tracker.a.c.longValue());
                        long ejectedAt = tracker.d;
                        // An ejected tracker is released once detection time exceeds the ejection
                        // time plus min(base × count, max(base, cap)); with base 30 s, count 3 and
                        // cap 300 s, it is released after 90 s.
                        if (now > Math.min(tracker.a.b.longValue() * tracker.e, max) + ejectedAt) {
                            tracker.e();
                        }
                    }
                }
                break;
            }
        }
        } catch (Throwable t) {
            throw t;
        }
    }

    @Override
    public String toString() {
        // Only kind 23 overrides the description; every other kind uses Object's default.
        switch (a) {
            case 23:
                // Kind 23 describes the task it schedules
                return ((Runnable) c).toString() + "(scheduled in SynchronizationContext)";
            default:
                return super.toString();
        }
    }
}
