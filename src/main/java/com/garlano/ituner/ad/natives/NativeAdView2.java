/*
 * Ad slot view that shows a random promoted app at once and then tries to replace it with a native
 * ad. populate inflates the layout, fills it with the promo app and marks loading. It then either
 * calls loadAd or, when consent is needed or no loader exists, registers a consent listener and
 * waits. loadAd runs the loader's sources on an IO thread and hands the result to NativeAdCallback
 * on the main thread, which updates loading and loaded.
 */
package com.garlano.ituner.ad.natives;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlano.coreprovider.ads.natives.data.NativeAdViewFinder;
import com.garlano.coreprovider.ads.natives.data.NativeAdViewInflater;
import com.garlano.coreprovider.consent.ConsentManager;
import com.garlano.ituner.ConsentUpdateHandler;
import com.garlano.ituner.MainApplication;
import com.garlano.ituner.ad.AdManager;
import com.tordato.radios.mx.R;
import com.criteo.publisher.adview.l;
import com.google.firebase.messaging.n;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;
import timber.log.Timber;

public final class NativeAdView2 extends FrameLayout {
    public boolean loading;
    public boolean loaded;
    public ConsentUpdateHandler consentListener;
    /**
     * Random non-negative id: the mask clears the sign bit, so the value lies between 0 and
     * Long.MAX_VALUE. hashCode is derived from it.
     */
    public final long id = UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
    public int layoutResource = R.layout.native_ad;
    /**
     * Cleared at the start of each populate, so a second call cancels the previous load before
     * starting another.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public NativeAdView2(Context context) {
        super(context);
    }

    public final void loadAd(l adLoader) {
        NativeAdViewInflater nativeAdViewInflater = new NativeAdViewInflater(this.layoutResource);
        // Consent is read once here and handed to each source's load, so a later consent change
        // does not alter this request.
        Boolean consent = MainApplication.instance.consentManager.hasConsent();
        Context context = getContext();
        Iterable sources = (Iterable) (List) ((n) adLoader.a).d;
        androidx.navigation.internal.d loadFunction = new androidx.navigation.internal.d(adLoader, context, consent, nativeAdViewInflater, 1);
        androidx.core.view.inputmethod.a_2 mapper = new androidx.core.view.inputmethod.a_2(loadFunction, 25);
        // Types 2 and 1 both take the success branch of accept, type 0 the error branch, and run()
        // handles no fill. The sources are tried one at a time (prefetch 2) and the first ad wins.
        NativeAdCallback nativeAdCallback = new NativeAdCallback(this, 2);
        NativeAdCallback nativeAdCallback2 = new NativeAdCallback(this, 0);
        NativeAdCallback nativeAdCallback3 = new NativeAdCallback(this, 1);
        this.disposables.add(Observable.fromIterable(sources).concatMap(mapper, 2).firstElement()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(nativeAdCallback, nativeAdCallback2, nativeAdCallback3));
    }

    public final void detachConsentListener() {
        ConsentUpdateHandler listener = this.consentListener;
        // Returns at once when no listener is registered, so repeat calls do nothing; the field is
        // cleared before the removal.
        if (listener == null) {
            return;
        }
        this.consentListener = null;
        MainApplication.instance.consentManager.listeners.remove(listener);
    }

    public final void populate() {
        if (getContext() == null) {
            Timber.e("context and parent view must not be null!");
            return;
        }
        this.disposables.clear();
        removeAllViews();
        int layout = this.layoutResource;
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(layout, this, false);
        NativeAdViewFinder nativeAdViews = new NativeAdViewFinder(viewGroup, (FrameLayout) viewGroup.findViewById(R.id.ad_icon_container), (ImageView) viewGroup.findViewById(R.id.appinstall_app_icon), (FrameLayout) viewGroup.findViewById(R.id.ad_media_view_container), (TextView) viewGroup.findViewById(R.id.appinstall_headline), viewGroup.findViewById(R.id.appinstall_call_to_action), (TextView) viewGroup.findViewById(R.id.appinstall_price));
        // A random promo app fills the slot until a native ad arrives
        PromoApp promoApp = PromoApp.APPS[kotlin.random.Random.Default.nextInt(3)];
        String str = promoApp.name;
        nativeAdViews.getHeadlineView().setText(str);
        View view = nativeAdViews.getCallToActionView();
        if (view != null) {
            if (view instanceof Button) {
                ((Button) view).setText("INSTALL");
            }
            // Made non-clickable so a tap on the button reaches the root view's listener, which
            // opens the promo app.
            view.setClickable(false);
        }
        ImageView imageView = nativeAdViews.getIconView();
        if (imageView != null) {
            // Cleared first so a previous image does not show while Picasso loads the icon.
            imageView.setImageResource(0);
            Picasso.get().load(promoApp.iconRes).into(imageView);
        }
        removeAllViews();
        View rootView = nativeAdViews.getInflatedView();
        addView(rootView);
        rootView.setOnClickListener(new ActionClickListener(0, promoApp, this));
        // loading stays true while waiting for consent; only NativeAdCallback sets it back to
        // false.
        this.loading = true;
        l adLoader;
        // A loader is used only when consent is not needed and the legacy loader exists; otherwise
        // the load waits for a consent update.
        if (AdManager.needsConsent) {
            adLoader = null;
        } else {
            adLoader = AdManager.legacyAdLoader;
        }
        if (adLoader == null) {
            ConsentManager consentManager = MainApplication.instance.consentManager;
            // Any earlier listener is dropped, so repeated populate calls keep at most one
            // registered.
            detachConsentListener();
            ConsentUpdateHandler listener = new ConsentUpdateHandler(this, 5);
            this.consentListener = listener;
            consentManager.addListener(listener);
            return;
        }
        loadAd(adLoader);
    }

    @Override // android.view.View
    public final int hashCode() {
        return Long.valueOf(this.id).hashCode();
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the consent listener so the consent manager stops holding this view once it
        // leaves the window.
        detachConsentListener();
    }

    public final void setLayoutResource(int layoutResource) {
        this.layoutResource = layoutResource;
    }
}
