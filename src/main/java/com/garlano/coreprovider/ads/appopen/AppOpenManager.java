/*
 * Runs app open ad loading through an integer state: 1 at start and after a dismiss, 2 while
 * loading, 3 once the queue is exhausted, 4 when an ad is ready and 5 while showing, set here and
 * by the callbacks. requestAdIfNeeded builds a one-entry network queue from remoteConfig and calls
 * loadAd. loadAd loads through a new AppOpenAdHolder, whose callbacks write these public fields or
 * call onLoadFailed. onLoadFailed moves to the next queue entry and then either stops or posts a
 * delayed runnable on the handler, counting restartAttempts up to three.
 */
package com.garlano.coreprovider.ads.appopen;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.m;
import androidx.lifecycle.c0;
import androidx.webkit.internal.s;

import com.garlano.coreprovider.ads.domain.SimpleAdsConfiguration;
import com.garlano.coreprovider.consent.ConsentManager;
import com.garlano.ituner.ad.AdManager;
import com.criteo.publisher.adview.l;
import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import timber.log.Timber;

public final class AppOpenManager {
    public final Application application;
    public final AdManager adManager;
    public final com.google.firebase.heartbeatinfo.e sessionInfo;
    public final androidx.media3.exoplayer.hls.e remoteConfig;
    public int state;
    public boolean isShowing;
    public boolean isEnabled;

    public final boolean showOnResume;
    public final ConsentManager consentManager;
    public final l preferencesHelper;
    public final c0 lifecycleOwner;
    public Trace loadTrace;

    public AppOpenRemoteParameters parameters;
    public final ArrayList networkQueue;
    /**
     * loadAd reads the queue entry at this index, so it must be valid when loadAd runs;
     * requestAdIfNeeded sets it to 0 right after filling the queue.
     */
    public int queueIndex;
    public AppOpenAdHolderBase currentAdHolder;

    public boolean isFirstLoad;
    public final Handler handler;

    public int restartAttempts;
    public long lastRequestTime;
    public long loadedTimeMillis;

    public AppOpenManager(androidx.media3.exoplayer.hls.e remoteConfig, boolean showOnResume, ConsentManager consentManager, l preferencesHelper, c0 lifecycleOwner, Application application, AdManager adManager, com.google.firebase.heartbeatinfo.e sessionInfo) {
        this.remoteConfig = remoteConfig;
        this.showOnResume = showOnResume;
        this.consentManager = consentManager;
        this.preferencesHelper = preferencesHelper;
        this.lifecycleOwner = lifecycleOwner;
        this.application = application;
        this.adManager = adManager;
        this.sessionInfo = sessionInfo;
        this.isEnabled = true;
        this.parameters = AppOpenRemoteParameters.DEFAULT;
        this.state = 1;
        this.networkQueue = new ArrayList();
        this.queueIndex = -1;
        // The handler is bound to the constructing thread's looper, so the runnable delayed by
        // onLoadFailed runs on that thread.
        this.handler = new Handler(Looper.myLooper());
        this.isFirstLoad = true;
    }
    public final void loadAd() {
        this.currentAdHolder = null;
        // A disabled manager goes straight back to state 1 and does not read the queue.
        if (!this.isEnabled) {
            this.state = 1;
            return;
        }
        this.state = 2;
        String nick = (String) this.networkQueue.get(this.queueIndex);
        try {
            SimpleAdsConfiguration fast = (SimpleAdsConfiguration) this.remoteConfig.d;
            // The configuration in d is used only when it exists and its nickname equals the
            // queued nickname; otherwise the one in c_3 is used.
            AppOpenAdHolder appOpenAd = new AppOpenAdHolder(fast != null && nick.equals(fast.nickname) ? fast : (SimpleAdsConfiguration) this.remoteConfig.c_3);
            if (this.isFirstLoad) {
                // The trace name carries the network nickname, and only a successful first load
                // stops it.
                Trace trace = Trace.create("APP_OPEN_FIRST_SUCCESS_".concat((String) nick));
                trace.start();
                this.loadTrace = trace;
            }
            appOpenAd.load(this.application, this.consentManager.hasConsent(), new s(this, 13), this.adManager);
        } catch (final Throwable error) {
            Timber.d("Error loading network " + nick + " => " + error);
            onLoadFailed(2);
        }
    }
    public final synchronized void requestAdIfNeeded() {
        if (!this.isEnabled) {
            return;
        }
        int i = this.state;
        switch (androidx.constraintlayout.core.g.e(i)) {
            case 3:
                AppOpenAdHolderBase holder = currentAdHolder;
                // A cached ad is kept only if it exists and is under four hours old; for example,
                // an ad loaded five hours ago falls through and is reloaded.
                if (holder != null && ((AppOpenAdHolder) holder).ad != null && System.currentTimeMillis() - this.loadedTimeMillis < TimeUnit.HOURS.toMillis(4)) {
                    break;
                }
                // A missing or expired ad is reloaded like in the idle state
            case 0:
                this.networkQueue.clear();
                ArrayList arrayList1 = this.networkQueue;
                androidx.media3.exoplayer.hls.e serviceNotifier = this.remoteConfig;
                String str = serviceNotifier.d != null ? ((SimpleAdsConfiguration) serviceNotifier.d).nickname : "";
                // The nickname comes from the configuration in d. The one in c_3 is used when the
                // nickname in d is blank or the flag b_4 is off.
                if (kotlin.text.StringsKt.isBlank(str) || !serviceNotifier.b_4) {
                    str = ((SimpleAdsConfiguration) serviceNotifier.c_3).nickname;
                }
                arrayList1.add(str);
                // Exactly one entry was just added, so this always sets the index to 0.
                this.queueIndex = this.networkQueue.isEmpty() ? -1 : 0;
                // Pending delayed runnables are removed so that none of them fires during this
                // fresh load.
                this.handler.removeCallbacksAndMessages((Object) null);
                this.lastRequestTime = System.currentTimeMillis();
                loadAd();
                break;
            case 1:
            case 2:
                break;
            case 4:
            case 5:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void onLoadFailed(int errorType) {
        String errorName;
        Timber.e("Error loading app open ad: ".concat(com.airbnb.lottie.model.layer.e.u(errorType)));
        // With the one-entry queue, the index goes from 0 to 1 and the queue is exhausted
        // immediately.
        this.queueIndex = this.queueIndex + 1;
        if (this.queueIndex < this.networkQueue.size()) {
            loadAd();
            return;
        }
        Timber.w("Reached end of app open ads queue");
        this.state = 3;
        // Types placed in cases 1, 3 and 5 set restartAttempts to 3, so even a later failure in
        // the other group stops at the limit until a success resets the count.
        switch (androidx.constraintlayout.core.g.e(errorType)) {
            case 3:
            case 1:
            case 5:
                this.restartAttempts = 3;
                errorName = com.airbnb.lottie.model.layer.e.u(errorType);
                Timber.d("Will not retry App Open (error = " + errorName + ")");
                return;
            case 4:
            case 2:
            case 0:
                this.restartAttempts = this.restartAttempts + 1;
                // For example, a count of 0 becomes 1 and a runnable is posted for 10 seconds
                // later; the third consecutive failure reaches 3 and nothing more is posted.
                if (this.restartAttempts >= 3) {
                    Timber.d("Reached maximum restart attempts");
                } else {
                    this.handler.removeCallbacksAndMessages((Object) null);
                    this.handler.postDelayed(new m(this, 23), 10000L);
                }
                return;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
