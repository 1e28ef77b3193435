package com.garlano.ituner.ad.natives;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlano.coreprovider.ads.natives.data.NativeAdViewInflater;
import com.garlano.coreprovider.ads.natives.data.NativeAdViews;
import com.garlano.coreprovider.consent.ConsentManager;
import com.garlano.ituner.ConsentUpdateHandler;
import com.garlano.ituner.MainApplication;
import com.garlano.ituner.ad.AdManager;
import com.tordato.radios.mx.R;
import com.criteo.publisher.adview.l;
import com.criteo.publisher.util.p_2;
import com.google.firebase.messaging.n;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.e;
import io.reactivex.h;
import io.reactivex.internal.fuseable.f;
import io.reactivex.internal.operators.maybe.o;
import io.reactivex.internal.operators.observable.g;
import io.reactivex.internal.operators.observable.i;
import io.reactivex.j;

import java.util.List;
import java.util.UUID;

/**
 * Shows a random promo app at once, then replaces it with a native ad if one loads. On error or no
 * fill, the promo stays in place.
 */
public final class NativeAdView2 extends FrameLayout {
    public boolean loading;
    public boolean loaded;
    public ConsentUpdateHandler consentListener;
    /**
     * Masking with Long.MAX_VALUE clears the sign bit, so the id is never negative: for example,
     * -1 becomes 9223372036854775807.
     */
    public final long id = UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
    public int layoutResource = R.layout.native_ad;
    public final io.reactivex.disposables.a_2 disposables = new io.reactivex.disposables.a_2(0);

    public NativeAdView2(Context context) {
        super(context);
    }

    public final void loadAd(l adLoader) {
        NativeAdViewInflater nativeAdViewInflater = new NativeAdViewInflater(this.layoutResource);
        Boolean consent = MainApplication.instance.consentManager.hasConsent();
        Context context = getContext();
        // The loader's source list is wrapped and each source is mapped through loadFunction.
        // loadFunction receives the context, the consent flag and the inflater.
        Iterable sources = (Iterable) (List) ((n) adLoader.a).d;
        io.reactivex.internal.functions.b.a(sources, "source is null");
        io.reactivex.internal.operators.maybe.s sourceObservable = new io.reactivex.internal.operators.maybe.s(sources, 1);
        androidx.navigation.internal.d loadFunction = new androidx.navigation.internal.d(adLoader, context, consent, nativeAdViewInflater, 1);
        androidx.core.view.inputmethod.a_2 mapper = new androidx.core.view.inputmethod.a_2(loadFunction, 25);
        io.reactivex.internal.functions.b.b(2, "prefetch");
        j mapped;
        if ((Object) sourceObservable instanceof f) {
            Object value = ((f) (Object) sourceObservable).call();
            mapped = value == null ? io.reactivex.internal.operators.observable.j.a
                    : new io.reactivex.internal.operators.mixed.a_2(value, mapper, 1);
        } else {
            mapped = new g(sourceObservable, mapper);
        }
        i firstResult = new i(mapped);
        io.reactivex.n workScheduler = io.reactivex.schedulers.f.b;
        io.reactivex.internal.functions.b.a(workScheduler, "scheduler is null");
        e mainScheduler = io.reactivex.android.schedulers.b.a;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Types 2 and 1 both take the success branch of accept, type 0 the error branch, and run()
        // handles no fill.
        NativeAdCallback nativeAdCallback = new NativeAdCallback(this, 2);
        NativeAdCallback nativeAdCallback2 = new NativeAdCallback(this, 0);
        NativeAdCallback nativeAdCallback3 = new NativeAdCallback(this, 1);
        io.reactivex.internal.operators.maybe.b observer = new io.reactivex.internal.operators.maybe.b(nativeAdCallback, nativeAdCallback2, nativeAdCallback3);
        try {
            h observeOnObserver = new o(observer, mainScheduler);
            try {
                io.reactivex.internal.operators.completable.a_2 parent = new io.reactivex.internal.operators.completable.a_2(observeOnObserver);
                observeOnObserver.a(parent);
                io.reactivex.disposables.b task = workScheduler.b(new com.unity3d.scar.adapter.common.h(parent, firstResult, false, 2));
                io.reactivex.disposables.c upstream = (io.reactivex.disposables.c) parent.b_4;
                upstream.getClass();
                io.reactivex.internal.disposables.a_2.d(upstream, task);
            } catch (NullPointerException ex) {
                throw ex;
            } catch (Throwable th) {
                p_2.v(th);
                NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
                nullPointerException.initCause(th);
                throw nullPointerException;
            }
        } catch (NullPointerException ex2) {
            throw ex2;
        } catch (Throwable th2) {
            p_2.v(th2);
            NullPointerException nullPointerException2 = new NullPointerException("subscribeActual failed");
            nullPointerException2.initCause(th2);
            throw nullPointerException2;
        }
        this.disposables.a(observer);
    }

    public final void detachConsentListener() {
        ConsentUpdateHandler listener = this.consentListener;
        if (listener == null) {
            return;
        }
        // The field is cleared before removal, so a repeated call returns early.
        this.consentListener = null;
        MainApplication.instance.consentManager.listeners.remove(listener);
    }

    public final void populate() {
        if (getContext() == null) {
            timber.log.d.a.c("context and parent view must not be null!");
            return;
        }
        // Any previous load held in disposables is handled before the slot is rebuilt.
        this.disposables.b();
        removeAllViews();
        int layout = this.layoutResource;
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(layout, this, false);
        NativeAdViews nativeAdViews = new NativeAdViews(viewGroup, (ViewGroup) viewGroup.findViewById(R.id.ad_icon_container), (ImageView) viewGroup.findViewById(R.id.appinstall_app_icon), (ViewGroup) viewGroup.findViewById(R.id.ad_media_view_container), (TextView) viewGroup.findViewById(R.id.appinstall_headline), viewGroup.findViewById(R.id.appinstall_call_to_action), (TextView) viewGroup.findViewById(R.id.appinstall_price));
        // A random promo app fills the slot until a native ad arrives
        PromoApp promoApp = PromoApp.APPS[kotlin.random.e.b.g(3)];
        String str = promoApp.name;
        nativeAdViews.headlineView.setText(str);
        View view = nativeAdViews.callToActionView;
        if (view != null) {
            if (view instanceof Button) {
                ((Button) view).setText("INSTALL");
            }
            // The call-to-action is not clickable by itself, so taps on it reach the root view's
            // promo listener set below.
            view.setClickable(false);
        }
        ImageView imageView = nativeAdViews.iconView;
        if (imageView != null) {
            // The old icon is cleared first so it does not show while Picasso loads the promo
            // icon.
            imageView.setImageResource(0);
            Picasso.get().load(promoApp.iconRes).into(imageView);
        }
        removeAllViews();
        View rootView = nativeAdViews.rootView;
        addView(rootView);
        rootView.setOnClickListener(new ActionClickListener(0, promoApp, this));
        // loading stays true until a callback clears it. When the load waits on consent, it stays
        // true until then.
        this.loading = true;
        l adLoader;
        // While consent is needed, or when there is no legacy loader, no load starts. Instead a
        // consent listener is registered and kept so it can be removed later.
        if (AdManager.needsConsent) {
            adLoader = null;
        } else {
            adLoader = AdManager.legacyAdLoader;
        }
        if (adLoader == null) {
            ConsentManager consentManager = MainApplication.instance.consentManager;
            ConsentUpdateHandler listener = new ConsentUpdateHandler(this, 5);
            this.consentListener = listener;
            consentManager.addListener(listener);
            return;
        }
        loadAd(adLoader);
    }

    @Override // android.view.View
    public final int hashCode() {
        // Hashing uses the random id; equals is not overridden, so equality stays by identity.
        return Long.valueOf(this.id).hashCode();
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the listener on detach stops the application-wide consent manager's list from
        // referring to this view through its handler.
        detachConsentListener();
    }

    public final void setLayoutResource(int layoutResource) {
        this.layoutResource = layoutResource;
    }
}
