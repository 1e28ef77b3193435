// Moved aside from m.java, unchanged, and left out of the build: the pieces of the first commit's
// m.java that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 3-21
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.lifecycle.U;
import androidx.media3.exoplayer.J;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.room.InvalidationTracker;
import androidx.work.ListenableFutureKt;

import com.amazon.aps.ads.activity.ApsInterstitialActivity;
// lines 28-40
import com.garlano.coreprovider.cast.CastPlayer;
import com.garlano.coreprovider.consent.ConsentManager2;
import com.garlano.ituner.MainApplication;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.google.android.gms.ads.BaseAdView;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.Locale;
import java.util.concurrent.Semaphore;

import kotlinx.coroutines.j0;
// lines 57-154
    }

    private final void a() {
        androidx.media3.common.util.s listenerHolder = (androidx.media3.common.util.s) this.b_4;
        androidx.media3.exoplayer.upstream.h listener = (androidx.media3.exoplayer.upstream.h) listenerHolder.a.get();
        if (listener != null) {
            final int networkType = listenerHolder.c.b();
            final androidx.media3.exoplayer.upstream.j meter = listener.a;
            synchronized (meter) {
                int previousType = meter.n;
                // When a type is already recorded and e is false, the first type sticks and later
                // changes are ignored.
                if (previousType != 0) {
                    if (!meter.e) {
                        return;
                    }
                }
                // Work is needed when the network type changed or the country has not yet been
                // resolved.
                if (previousType != networkType || meter.o == null) {
                    // The new type is stored before the early return. For types 0, 1 and 8 it is
                    // remembered, but the estimate, counters and samples are left as they were.
                    meter.n = networkType;
                    if (networkType == 1 || networkType == 0 || networkType == 8) {
                        return;
                    }
                    if (meter.o == null) {
                        Context context = meter.a;
                        int sdkInt = androidx.media3.common.util.E.a;
                        String country = null;
                        TelephonyManager telephonyManager = context == null ? null : (TelephonyManager) context.getSystemService("phone");
                        if (telephonyManager != null) {
                            String networkCountryIso = telephonyManager.getNetworkCountryIso();
                            if (!TextUtils.isEmpty(networkCountryIso)) {
                                country = com.google.common.base.b.x(networkCountryIso);
                            }
                        }
                        // Falls back to the default locale's country when there is no telephony
                        // service or the network ISO is empty.
                        if (country == null) {
                            country = com.google.common.base.b.x(Locale.getDefault().getCountry());
                        }
                        meter.o = country;
                    }
                    meter.l = meter.g(networkType);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long streamCount = meter.g;
                    // Elapsed time counts only while streams are open. For example, with g = 1, h
                    // = 1000 and now = 4000, elapsedMs is 3000.
                    int elapsedMs = streamCount > 0 ? (int) (elapsedRealtime - meter.h) : 0;
                    long bytesTransferred = meter.i;
                    long bitrateEstimate = meter.l;
                    // The report to c is skipped only when nothing elapsed, no bytes moved and the
                    // estimate equals the last reported m.
                    if (elapsedMs != 0 || bytesTransferred != 0 || bitrateEstimate != meter.m) {
                        meter.m = bitrateEstimate;
                        meter.c.m(elapsedMs, bytesTransferred, bitrateEstimate);
                    }
                    // The window restarts at this moment with zeroed byte counters and an emptied
                    // sample statistic.
                    meter.h = elapsedRealtime;
                    meter.i = 0L;
                    meter.k = 0L;
                    meter.j = 0L;
                    androidx.media3.exoplayer.upstream.z statistic = meter.f;
                    statistic.b.clear();
                    statistic.d = -1;
                    statistic.e = 0;
                    statistic.f = 0;
                }
            }
        }
    }

    private final void b() {
        androidx.media3.exoplayer.mediacodec.g callback = (androidx.media3.exoplayer.mediacodec.g) this.b_4;
        synchronized (callback.a) {
            // Once m is set, later runs return without touching the counter.
            if (callback.m) {
                return;
            }
            // Each run takes one from the pending count, and only the run that brings it exactly
            // to zero calls callback.a(). Going below zero stores an IllegalStateException in n
            // instead of throwing, so the caller never sees an exception from this task.
            long pendingCount = callback.l - 1;
            callback.l = pendingCount;
            if (pendingCount > 0) {
                return;
            }
            if (pendingCount < 0) {
                IllegalStateException illegalStateException = new IllegalStateException();
                synchronized (callback.a) {
                    callback.n = illegalStateException;
                }
                return;
            }
            callback.a();
        }
// lines 179-424
            case 0:
                n host = (n) this.b_4;
                Runnable pending = host.b;
                if (pending != null) {
                    pending.run();
                    // b is cleared only after run() returns normally. If it throws, b stays set
                    // and the next run calls it again.
                    host.b = null;
                    return;
                }
                return;
            case 1:
                u.a((u) this.b_4);
                return;
            case 2:
                Activity activity = (Activity) this.b_4;
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 28) {
                        Class<?> recreatorClass = androidx.core.app.e.a;
                        activity.recreate();
                    } else {
                        Class<?> recreatorClass = androidx.core.app.e.a;
                        // API 26 and 27 relaunch through the activity thread instead of recreate()
                        boolean needsRelaunchCall = sdkInt == 26 || sdkInt == 27;
                        Method relaunchMethod = androidx.core.app.e.f;
                        // The reflective relaunch runs only when the needed handles were resolved.
                        // On API 26 and 27 the relaunch method must exist, and at least one of the
                        // other two handles must be non-null. Otherwise control falls through to
                        // the plain recreate below.
                        if ((!needsRelaunchCall || relaunchMethod != null)
                                && (androidx.core.app.e.e != null || androidx.core.app.e.d != null)) {
                            try {
                                Object token = androidx.core.app.e.c.get(activity);
                                if (token != null) {
                                    Object activityThread = androidx.core.app.e.b.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        androidx.core.app.d callbacks = new androidx.core.app.d(activity);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler mainHandler = androidx.core.app.e.g;
                                        // The lifecycle callbacks are registered and a task is
                                        // posted before the relaunch. The finally block queues a
                                        // second task with the same application and callbacks, so
                                        // it is posted even when invoke throws.
                                        mainHandler.post(new androidx.concurrent.futures.p_2(1, callbacks, token));
                                        try {
                                            if (needsRelaunchCall) {
                                                // These arguments go to the reflected method by
                                                // position, so their count and order must match its
                                                // signature. If invoke throws, the outer catch
                                                // swallows it and the plain recreate below still
                                                // runs.
                                                relaunchMethod.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            mainHandler.post(new androidx.concurrent.futures.p_2(2, application, callbacks));
                                        }
                                        // Returning here keeps a successful relaunch from also
                                        // reaching the fallback recreate.
                                        return;
                                    }
                                }
                            } catch (Throwable ignored) {
                                // falls back to a plain recreate below
                            }
                        }
                        activity.recreate();
                    }
                }
                return;
            case 3:
                androidx.emoji2.text.s loader = (androidx.emoji2.text.s) this.b_4;
                synchronized (loader.d_3) {
                    // Without a load callback there is no one to deliver to, so the font is not
                    // fetched.
                    if (loader.h == null) {
                        return;
                    }
                }
                Throwable failure;
                try {
                    androidx.core.provider.k fontInfo = loader.c();
                    int resultCode = fontInfo.e;
                    if (resultCode == 2) {
                        synchronized (loader.d_3) {
                        }
                    }
                    // Any non-zero result is turned into a RuntimeException, which the catch below
                    // hands to the callback's failure path.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    com.google.firebase.messaging.n metadataRepo;
                    Method traceMethod = androidx.core.os.h.b;
                    // Every beginSection is closed in a finally block, so the trace nesting stays
                    // balanced when a step throws.
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                    try {
                        Context loaderContext = loader.a;
                        Typeface typeface;
                        Trace.beginSection(androidx.versionedparcelable.a_2.y("TypefaceCompat.createFromFontInfo"));
                        try {
                            typeface = androidx.core.graphics.e.a.d(loaderContext, new androidx.core.provider.k[]{fontInfo}, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer fontBuffer = com.facebook.appevents.ml.e.w(loader.a, fontInfo.a);
                        // A missing buffer or typeface is reported as a failure, just like a bad
                        // fetch result.
                        if (fontBuffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        Trace.beginSection("EmojiCompat.MetadataRepo.create");
                        try {
                            metadataRepo = new com.google.firebase.messaging.n(typeface, com.facebook.appevents.ml.e.z(fontBuffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // h is read again under the lock. If it is null by now, the result is dropped.
                    synchronized (loader.d_3) {
                        com.facebook.appevents.iap.s loadCallback = loader.h;
                        if (loadCallback != null) {
                            loadCallback.A(metadataRepo);
                        }
                    }
                    // loader.b() runs after both delivery and failure.
                    loader.b();
                    return;
                } catch (Throwable th) {
                    failure = th;
                }
                synchronized (loader.d_3) {
                    com.facebook.appevents.iap.s loadCallback = loader.h;
                    if (loadCallback != null) {
                        loadCallback.z(failure);
                    }
                }
                loader.b();
                return;
            case 4:
                U processOwner = (U) this.b_4;
                int resumedCount = processOwner.b;
                androidx.lifecycle.C registry = processOwner.f;
                // Pause is dispatched when nothing is resumed. Stop follows only when a is also
                // zero and pause has been recorded in c.
                if (resumedCount == 0) {
                    processOwner.c = true;
                    registry.e(androidx.lifecycle.p_2.ON_PAUSE);
                }
                if (processOwner.a == 0 && processOwner.c) {
                    registry.e(androidx.lifecycle.p_2.ON_STOP);
                    processOwner.d = true;
                    return;
                }
                return;
            case 5:
                a();
                return;
            case 6:
                androidx.media3.exoplayer.b receiver = (androidx.media3.exoplayer.b) this.b_4;
                if (receiver.c.b) {
                    receiver.a.a.P1(3, false);
                    return;
                }
                return;
            case 7:
                J player = (J) this.b_4;
                Context playerContext = player.f;
                int sdkLevel = androidx.media3.common.util.E.a;
                Integer audioSessionId = androidx.media3.common.audio.c.k(playerContext).generateAudioSessionId();
                androidx.media3.common.util.c listeners = player.G_2;
                // The new session id is stored in f before the listener notification is queued.
                listeners.f = audioSessionId;
                ((androidx.media3.common.util.A) listeners.c).e(new androidx.media3.common.util.b(listeners, audioSessionId, 0));
                return;
            case 8:
                DefaultAnalyticsCollector.R((DefaultAnalyticsCollector) this.b_4);
                return;
            case 9:
                androidx.media3.exoplayer.audio.C audioSink = (androidx.media3.exoplayer.audio.C) this.b_4;
                // When h0 reaches 300000, flag O0 is set and h0 restarts from zero, so the flag is
                // raised once per accumulation.
                if (audioSink.h0 >= 300000L) {
                    ((androidx.media3.exoplayer.audio.E) audioSink.r.b_4).O0 = true;
                    audioSink.h0 = 0L;
                    return;
                }
                return;
            case 10:
                ((com.airbnb.lottie.network.d) this.b_4).v();
                return;
            case 11:
                b();
                return;
            case 12:
                ((HandlerThread) this.b_4).quit();
                return;
            case 13:
                ((androidx.media3.exoplayer.smoothstreaming.c) this.b_4).startLoadingManifest();
                return;
            case 14:
                ((androidx.mediarouter.media.d) this.b_4).m();
                return;
            case 15:
                ((androidx.mediarouter.media.g) this.b_4).n = -1;
                return;
            case 16:
                ((androidx.mediarouter.media.A) this.b_4).b();
                return;
            case 17:
                InvalidationTracker.a((InvalidationTracker) this.b_4);
                return;
            case 18:
                ListenableFutureKt.e((j0) this.b_4);
                return;
            case 19:
                com.airbnb.lottie.utils.k.b((ByteArrayInputStream) this.b_4);
                return;
            case 20:
                com.airbnb.lottie.x drawable = (com.airbnb.lottie.x) this.b_4;
                Semaphore semaphore = drawable.M;
                com.airbnb.lottie.model.layer.c compositionLayer = drawable.o;
                if (compositionLayer != null) {
                    try {
                        semaphore.acquire();
                        compositionLayer.q(drawable.b.a());
                        return;
                    } catch (InterruptedException interrupted) {
                        return;
                    } finally {
                        semaphore.release();
                    }
                }
                return;
            case 21:
                ((com.airbnb.lottie.E) this.b_4).c();
                return;
            case 22:
                ApsInterstitialActivity.b((ApsInterstitialActivity) this.b_4);
                return;
// lines 445-461
                ((InterstitialManager) this.b_4).listener.onAdClosed();
                return;
            case 27:
                CastPlayer castPlayer = (CastPlayer) this.b_4;
                if (castPlayer.castEnabled) {
                    // Runs only when casting is enabled. Passing true to endCurrentSession also
                    // stops casting on the receiver.
                    castPlayer.castContext.getSessionManager().endCurrentSession(true);
                    return;
                }
                return;
            case 28:
                ConsentManager2 consentManager2 = ((MainApplication) this.b_4).consentManager;
                if (consentManager2 == null) {
                    consentManager2 = null;
                }
                consentManager2.update(true);
