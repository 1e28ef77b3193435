/*
 * Tracks one ad shown in a WebView from page load to stop. It fills a shared AdResponse from the
 * AdViewHolder and reads html, tag and URL out of the page with JavaScript on the UI thread. It
 * then posts the resulting requests and events to an EventBus. Requests are held in
 * pendingRequests while consent gating applies, or until a communicator result arrives, and are
 * posted later by flushPendingRequests. Concurrent html or tag lookups are merged: the first
 * caller sets a flag and runs the script, later callers queue their AdTask, and the result handler
 * runs them all. Most steps take an AdTask continuation that is executed on early-exit paths so
 * the chain keeps moving.
 */
package p.haeg.adnetwork;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.mibefen.sdk.engine.features.samplead.SampleAdDataHandler;
import com.inmobi.media.Se;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public class AdViewController implements AdViewListener {

	public final long timeoutMs = 150;
	public AdResponse adResponse;
	public AdViewHolder adViewHolder;
	/**
	 * Read from the settings flag in loadConsentSetting. Together with userConsumed it decides
	 * whether requests are held instead of posted.
	 */
	public AtomicBoolean consentEnabled;
	public final AtomicBoolean loaded = new AtomicBoolean(false);
	public final AtomicBoolean readyPending = new AtomicBoolean(false);
	public final AtomicBoolean sampleRequested = new AtomicBoolean(false);
	public final AtomicBoolean stopRequested =  new AtomicBoolean(false);
	/**
	 * True while a page html lookup is in flight. Later resolveHtml callers park their task in
	 * htmlCallbacks until onHtmlResult runs them and clears this flag.
	 */
	public final AtomicBoolean htmlRequested = new AtomicBoolean(false);
	/**
	 * Same role as htmlRequested, but for the tag lookup and tagCallbacks, cleared in onTagResult.
	 */
	public final AtomicBoolean tagRequested = new AtomicBoolean(false);
	public PendingQueue<AdTask> tagCallbacks = new PendingQueue();
	public PendingQueue<AdTask> htmlCallbacks = new PendingQueue();
	/**
	 * Requests held back by consent gating or by a missing communicator result.
	 * flushPendingRequests posts them in insertion order.
	 */
	public PendingQueue<PendingRequest> pendingRequests = new PendingQueue<>();
	public BlockingListener<Object> eventSubscription;
	public AtomicBoolean userConsumed = new AtomicBoolean(false);
	public AdCallback adCallback;
	/**
	 * Set once a communicator message arrives. Until then queueAdRequest holds non-discarded ad
	 * requests.
	 */
	public AtomicBoolean resultReceived;
	public final AdFormat adFormat;
	public Object adViewObject;
	public AdEventHandler eventBus;
	public AdEventListener2 adListener;
	public final boolean jsEnabled;
	public final AtomicBoolean reportEnabled;
	public final Boolean showOnLoad;
	public final JSONObject extraParams;
	public AdPreprocessor preprocessor;

	/**
	 * Example: consent gating on and user not yet consumed gives true. After onUserConsumed, or
	 * with gating off, it gives false.
	 */
	public boolean shouldDeferRequests() {
		return consentEnabled.get() && !userConsumed.get();
	}

	@Override
	public void setAdListener(@NonNull AdEventListener2 adListener) {
		this.adListener = adListener;
	}

	@Override
	public void renewResponse() {
		// Replaces the response with one built from the current response rather than mutating it
		// in place.
		adResponse = new AdResponse(adResponse);
	}

	@Override
	public void resetState() {
		// Clearing stopRequested lets the next stopAd take its full path again instead of only
		// running its task.
		readyPending.set(false);
		sampleRequested.set(false);
		stopRequested.set(false);
	}

	public void setRequestParam(RequestParam param) {
		if (adResponse != null) {
			adResponse.setRequestParam(param);
		}
	}

	private void stopAdIfNeeded(boolean stopAd, WeakReference<WebView> weakReference, AdTask task) {
		if(stopAd) {
			stopAd(weakReference, task);
			checkBannerVisibility();
		}
	}

	/**
	 * Runs after each page load. Relies on initialize having created adResponse, since the URL is
	 * written to it without a null check.
	 */
	@Override
	public void onPageLoaded(@Nullable WeakReference<WebView> webView, @Nullable String url, boolean verifySuccessfulResponse) {
		if (!TextUtils.isEmpty(url)) {
			adResponse.setUrl(url);
		}

		// The loaded flag makes response preparation happen only for the first page load until
		// release resets it.
		if (!loaded.get()) {
			loaded.set(true);
			prepareResponse(webView);
		}

		if(verifySuccessfulResponse) {
			// With JavaScript enabled, the html and tag lookups start independently and the sample
			// check is left to the tag task's continuation. Otherwise the sample check and the
			// reporting task run right away.
			if(jsEnabled) {
				resolveHtml(webView, new AdTask(new Se(16)));

				resolveTag(webView, new AdTask(new AdLoadTask(this, webView, 2)));
				return;
			}

			checkSample(webView);

			if(reportEnabled.get()) {
				AdTask task = new AdTask(new AdLoadTask(this, webView, 3));
				TaskExecutor.getInstance().execute(task);
			}
		}
	}

	@Override
	public void onSamplesReceived(@Nullable WeakReference<WebView> webViewWeakReference, @NonNull List<AdSample> samples, @NonNull AdTask task) {
		// Marking samples as requested first makes a later onAdStop skip stopping the ad.
		sampleRequested.set(true);
		processSamples(webViewWeakReference, samples, true, false, task);
	}


	@Override
	public void onAdStop(@Nullable WeakReference<WebView> webViewWeakReference) {
		if (!sampleRequested.get()) {
			stopAd(webViewWeakReference, null);
		}
	}

	@Override
	public void release() {

		// Held requests are posted only when gating no longer applies. Otherwise the clear at the
		// end discards them.
		if(pendingRequests.size() > 0) {
			if(!shouldDeferRequests()) {
				flushPendingRequests();
			}
		}

		adViewObject = null;
		adListener = null;
		adViewHolder = null;
		readyPending.set(false);
		sampleRequested.set(false);
		adResponse= null;
		preprocessor = null;
		loaded.set(false);
		// Unsubscribes before the reference is nulled so the dispatcher receives the same listener
		// that initialize registered.
		AdSdkInstance.INSTANCE.getEventDispatcher().unsubscribe(eventSubscription);
		eventSubscription = null;
		if(eventBus != null) {
			eventBus = null;
		}
		pendingRequests.clear();

	}

	@Override
	public void updateResponse() {
		adResponse.update();
	}

	/**
	 * Consent gating is loaded immediately and resultReceived starts false, so ad requests are
	 * held until a communicator result or a discard flag lets them through.
	 */
	public AdViewController(
			@NonNull AdFormat adFormat,
			@Nullable Object adViewObject,
			@NonNull AdEventHandler eventBus,
			boolean jsEnabled,
			boolean reportEnabled,
			boolean showOnLoad,
			@Nullable JSONObject extraParams
			) {
		this.adFormat = adFormat;
		this.adViewObject = adViewObject;
		this.eventBus = eventBus;
		this.jsEnabled = jsEnabled;
		this.reportEnabled = new AtomicBoolean(reportEnabled);
		resultReceived = new AtomicBoolean(false);
		this.showOnLoad = showOnLoad;
		this.extraParams = extraParams;

		loadConsentSetting();

	}

	public void loadConsentSetting() {
		this.consentEnabled = new AtomicBoolean(ConfigStore.INSTANCE.getSettings().getBoolean("duc"));
	}

	@Override
	public void onCommunicatorMessage(@NonNull CommunicatorMessage<String> communicatorMessage) {
		// Stores the message data on the response when one exists. It then marks the result
		// received and flushes held requests unless consent gating still applies.
		if(adResponse != null) {
			adResponse.setUserData(communicatorMessage.getData());
		}
		resultReceived.set(true);

		if(shouldDeferRequests()) {
			return;
		}

		flushPendingRequests();
	}

	public void reloadConsentSetting() {
		loadConsentSetting();
	}

	/**
	 * Posts every held request through the EventBus in the order added, then empties the queue.
	 */
	public void flushPendingRequests() {
		pendingRequests.size();
		for (int i = 0; i < pendingRequests.size(); i++) {
			PendingRequest request = pendingRequests.get(i);
			EventBus.getInstance().post(request);
		}
		pendingRequests.clear();
	}

	public void setAdViewHolder(@NonNull AdViewHolder adViewHolder) {
		this.adViewHolder = adViewHolder;
	}

	/**
	 * Only the first call after a reset performs the stop and notifies the listener. Later calls
	 * just run the continuation. Non-banner formats stop through the holder. Banners with a live
	 * WebView hand off to an AdCheckTask on the UI thread. This class uses that task with mode 0
	 * from resolveHtml, 1 from resolveUrl, 2 here and 3 from resolveTag.
	 */
	public final void stopAd(@Nullable WeakReference<WebView> weakReference, @Nullable AdTask task) {

		if(stopRequested.get()) {
			TaskExecutor.getInstance().execute(task);
			return;
		}

		stopRequested.set(true);

		if (adListener != null) {
			adListener.onStop();
		}

		if(adFormat != AdFormat.BANNER) {
			if(adViewHolder != null) {
				adViewHolder.stop();
			}
			TaskExecutor.getInstance().execute(task);
			return;
		}

		if(weakReference == null || weakReference.get() == null) {
			TaskExecutor.getInstance().execute(task);
			return;
		}

		ClassPresenceChecker.runOnUiThread(new AdCheckTask(this, weakReference, task, 2));
	}

	/**
	 * Acts only for banners while the app is not visible, posting BannerCheckTask mode 1.
	 * updateBannerVisibility posts mode 0.
	 */
	public void checkBannerVisibility() {
		if (adFormat != AdFormat.BANNER) {
			return;
		}

		if(AdSdkInstance.INSTANCE.isAppVisible()) {
			return;
		}

		ClassPresenceChecker.runOnUiThread(new BannerCheckTask(this,1));

	}

	public void reportRevenueData() {
		// Copies the field to a local so a concurrent release cannot null it between the check and
		// its use.
		AdResponse adResponse = this.adResponse;
		if(adResponse != null && extraParams != null) {
			RevenueDataType dataType;
			// Only two mediation values map to a revenue data type. Any other mediation SDK
			// returns without reporting. The extra params are sent as their JSON string.
			switch (adResponse.getMediationSdk()) {
				case MAX:
					dataType = RevenueDataType.MAX_REV_DATA;
					break;
				case LEVELPLAY:
					dataType = RevenueDataType.LP_REV_DATA;
					break;
				default: return;
			}
			RevenueReporter.report(dataType, extraParams.toString(), adResponse, true);
		}
	}

	/**
	 *
	 * @param adUnitId ad unit id
	 * @param adViewHolder ad view holder
	 * @param adCallback ad callback stored on the ad response
	 * @param preprocessor processes the ad response before it is reported
	 */
	public void initialize(@NonNull String adUnitId, @NonNull AdViewHolder adViewHolder, @Nullable AdCallback adCallback, AdPreprocessor preprocessor) {
		// The holder must be set first because the new response takes its mediation SDK and ad SDK
		// from it. The subscription created here is the one release later unsubscribes.
		setAdViewHolder(adViewHolder);
		adResponse = new AdResponse(adUnitId, adViewHolder.getMediationSdk());
		adResponse.setRequestedAdFormat(adFormat);
		adResponse.setAdSdk(adViewHolder.getAdSdk());
		this.adCallback = adCallback;
		this.preprocessor = preprocessor;
		this.eventSubscription = new BlockingListener<>(AdEvent.APP_ON_USER_CONSUMED,
				new kotlinx.serialization.json.internal.b(this, 3)
		);

		AdSdkInstance sdkInstance = AdSdkInstance.INSTANCE;
		sdkInstance.getEventDispatcher().subscribe(eventSubscription);

		// Banner visibility is updated immediately only when the app is already visible.
		if(sdkInstance.isAppVisible()) {
			updateBannerVisibility();
		}
	}

	public void refreshBannerVisibility() { updateBannerVisibility(); }


	public void updateBannerVisibility() {
		if ((adFormat == AdFormat.BANNER) && showOnLoad) {
			ClassPresenceChecker.runOnUiThread(new BannerCheckTask(this,0));
		}
	}

	private void stopAdIfDiscarded(boolean discardAdLoadStatus, WeakReference<WebView> weakReference, AdTask task) {
		if(discardAdLoadStatus) {
			stopAd(weakReference, task);
			checkBannerVisibility();
		}
	}

	/**
	 * Announces the load, copies holder data into the response, and schedules the params update
	 * unless the creative is excluded.
	 */
	public final void prepareResponse(@Nullable WeakReference<WebView> webViewWeakReference){
		AdSdkInstance adSdkInstance = AdSdkInstance.INSTANCE;
		adSdkInstance.notifyAdLoad();
		fillResponse();

		if (!isExcludedCreative()) {
			scheduleParamsUpdate(webViewWeakReference);
		}
	}

	/**
	 * True only when the holder reports the ad SDK checked here, a config is present, and the
	 * response's creative id is in the config's excluded list. Any missing piece gives false.
	 */
	public boolean isExcludedCreative(){
		if(adViewHolder != null) {
			if ((adViewHolder.getAdSdk() == AdSdk.GAM)) {
				if (AdSdkInstance.INSTANCE.getConfig() != null && adResponse != null && AdSdkInstance.INSTANCE.getConfig().getExcludedCreativeIds().contains(adResponse.getCreativeId())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Expects adViewHolder to be set whenever adResponse exists, since it is read without a null
	 * check.
	 */
	public final void fillResponse() {
		if (adResponse == null) return;

		adResponse.setPrimaryClass(adViewHolder.getPrimaryClass());
		adResponse.setAdListener(adViewHolder.getAdListener());
		adResponse.setAdCallback(adCallback);
		adResponse.setAdFormat(adFormat);
		adResponse.setRequestedAdFormat(adFormat);
		adResponse.setAdSdk(adViewHolder.getAdSdk());
		adResponse.setAdViewObject(adViewHolder.getAdViewObject());
		adResponse.setMediationSdk(adViewHolder.getMediationSdk());
		adResponse.setExtraParams(extraParams);
	}

	/**
	 * Needs a live WebView and a response. It then runs AdLoadTask mode 1 on the executor; other
	 * modes are 0 from checkSample, 2 and 3 from onPageLoaded.
	 */
	public final void scheduleParamsUpdate(@Nullable WeakReference<WebView> webViewWeakReference) {
		if(webViewWeakReference == null || webViewWeakReference.get() == null || adResponse == null) {
			return;
		}

		AdTask adEventTask = new AdTask(new AdLoadTask(this, webViewWeakReference,1));
		TaskExecutor.getInstance().execute(adEventTask);

	}

	private void sendSampleIfNeeded(@Nullable WeakReference<WebView> weakReference) {
		if (SampleAdDataHandler.getInstance().shouldSendSample(adResponse)) {
			// Passes an empty sample list with the discard flag set, the restrict flag clear and
			// no continuation.
			processSamples(weakReference, new ArrayList<>(), false, true, null);
		}
	}

	/**
	 * Returns silently, without running any task, when the WebView, response or holder is gone,
	 * when the holder ignores this response or is disabled, or when the format is unavailable.
	 */
	public final void checkSample(@Nullable WeakReference<WebView> webViewWeakReference) {
		if (webViewWeakReference == null || webViewWeakReference.get() == null || adResponse == null || adViewHolder == null) {
			return;
		}

		if (adViewHolder.isIgnored(adResponse) || !adViewHolder.isEnabled()) {
			return;
		}

		if(!ClassPresenceChecker.isAvailable(adFormat)) {
			return;
		}

		AdLoadTask adLoadTask = new AdLoadTask(this, webViewWeakReference,0);
		AdTask adEventTask = new AdTask(adLoadTask);
		TaskExecutor.getInstance().execute(adEventTask);
	}

	private void recheckSample(@Nullable WeakReference<WebView> webViewWeakReference) {
		checkSample(webViewWeakReference);
	}

	private void resolveHtmlAndTag(@Nullable WeakReference<WebView> webViewWeakReference) {
		resolveHtml(webViewWeakReference, new AdTask(new Se(13)));
		resolveTag(webViewWeakReference, new AdTask(new Se(14)));
	}

	/**
	 * Dispatches ON_PARAMS_READY and queues the params request. Revenue data is reported even when
	 * building the request throws JSONException, because that call sits outside the try.
	 */
	private void onParamsReady(@Nullable WeakReference<WebView> webViewWeakReference) {
		if (webViewWeakReference != null && webViewWeakReference.get() != null) {
			AdViewHolder adViewHolder = this.adViewHolder;
			if (adViewHolder != null) {
				adResponse.setWebViewInfo(adViewHolder.getWebViewInfo(webViewWeakReference.get()));
				try {
					eventBus.dispatch(AdEvent.ON_PARAMS_READY, adResponse);
					queueParamsRequest(adResponse);
				} catch (JSONException e) {
					AdLogger.logException(e);
				}
				reportRevenueData();
			}
		}
	}

	private void hideAdView() {
		if (adViewHolder != null && adViewHolder.getAdView() != null) {
			adViewHolder.getAdView().setVisibility(View.INVISIBLE);
		}
	}

	private void showAdView() {
		if (adViewHolder != null && adViewHolder.getAdView() != null) {
			// Only INVISIBLE is turned back to VISIBLE, so a view set to GONE stays hidden.
			if (adViewHolder.getAdView().getVisibility() == View.INVISIBLE) {
				adViewHolder.getAdView().setVisibility(View.VISIBLE);
			}
		}
	}

	private void resolveTagAndLoad(@Nullable WeakReference<WebView> webViewWeakReference, @NonNull List<AdSample> samples, boolean discardAdLoadStatus, boolean restrictSetupUpdate, AdTask task) {
		resolveTag(webViewWeakReference, new AdTask(new AdLoadCallback2(this, webViewWeakReference, samples, discardAdLoadStatus, restrictSetupUpdate, task, 0)));
	}

	private void loadWithCurrentResponse(@Nullable WeakReference<WebView> webViewWeakReference, @NonNull List<AdSample> samples, boolean discardAdLoadStatus, boolean restrictSetupUpdate, @Nullable AdTask task) {
		preprocessAndLoad(webViewWeakReference, samples, discardAdLoadStatus, restrictSetupUpdate, adResponse, task);
	}

	private void loadAdFromResponse(@Nullable WeakReference<WebView> webViewWeakReference, @NonNull List<AdSample> samples, boolean discardAdLoadStatus, boolean restrictSetupUpdate, AdTask task, AdResponse adResponse) {
		applyResponseAndLoad(webViewWeakReference, samples, discardAdLoadStatus, restrictSetupUpdate, adResponse, new AdTask(new AdResponseCallback(this, discardAdLoadStatus, webViewWeakReference, task, 0)));
	}

	private void loadAdFromResponse2(@Nullable WeakReference<WebView> webViewWeakReference, @NonNull List<AdSample> samples, boolean discardAdLoadStatus, boolean restrictSetupUpdate, AdTask task, AdResponse adResponse) {
		applyResponseAndLoad(webViewWeakReference, samples, discardAdLoadStatus, restrictSetupUpdate, adResponse, task);

	}

	public final void resolveHtml(@Nullable WeakReference<WebView> webViewWeakReference, @NonNull AdTask task) {
		// Html already on the response, or no response at all, means nothing to fetch, so the
		// continuation runs at once.
		if (adResponse == null || !TextUtils.isEmpty(adResponse.getHtml())) {
			TaskExecutor.getInstance().execute(task);
			return;
		}

		if(webViewWeakReference == null || webViewWeakReference.get() == null || adViewHolder==null) {
			TaskExecutor.getInstance().execute(task);
			return;
		}

		// Checking the flag under the queue's monitor merges concurrent requests. Only the first
		// caller reaches the script evaluation, and others wait in htmlCallbacks.
		synchronized (htmlCallbacks) {
			if(htmlRequested.get()) {
				htmlCallbacks.add(task);
				return;
			}
		}

		// Html the holder already has is used before falling back to evaluating script in the
		// page.
		String html = adViewHolder.getHtml();

		if (!TextUtils.isEmpty(html)) {
			adResponse.setHtml(html);
			TaskExecutor.getInstance().execute(task);
			return;
		}

		htmlRequested.set(true);

		ClassPresenceChecker.runOnUiThread(new AdCheckTask(this, webViewWeakReference, task, 0));
	}

	/**
	 * Evaluates the page location only when the response has no URL yet. It dereferences
	 * adResponse, so a response must exist.
	 */
	public final void resolveUrl(@Nullable WeakReference<WebView> webViewWeakReference, @NonNull AdTask task) {

		if (webViewWeakReference == null || webViewWeakReference.get() == null || !TextUtils.isEmpty(adResponse.getUrl())) {
			TaskExecutor.getInstance().execute(task);
			return;
		}

		ClassPresenceChecker.runOnUiThread(new AdCheckTask(this, webViewWeakReference, task, 1));
	}

	/**
	 * Sources are tried in order: a tag already on the response, the holder's tag, then a script
	 * evaluation in the page.
	 */
	public final void resolveTag(@Nullable WeakReference<WebView> webViewWeakReference, @NonNull AdTask task) {
		if (adResponse == null || !TextUtils.isEmpty(adResponse.getTag())) {
			TaskExecutor.getInstance().execute(task);
			return;
		}

		String adViewLtag = null;

		if (adViewHolder != null) {
			adViewLtag = adViewHolder.getTag();
		}

		if (!TextUtils.isEmpty(adViewLtag)) {
			adResponse.setTag(adViewLtag);
			TaskExecutor.getInstance().execute(task);
			return;
		}

		if(webViewWeakReference == null || webViewWeakReference.get() == null || adViewHolder==null) {
			TaskExecutor.getInstance().execute(task);
			return;
		}

		synchronized (tagCallbacks) {
			if(tagRequested.get()) {
				tagCallbacks.add(task);
				return;
			}
		}

		tagRequested.set(true);
		ClassPresenceChecker.runOnUiThread(new AdCheckTask(this, webViewWeakReference, task, 3));
	}

	public void setAdCallback(AdCallback adCallback) {
		this.adCallback = adCallback;
	}

	@Override
	public void processSamples(@Nullable WeakReference<WebView> webViewWeakReference, @NonNull List<AdSample> samples, boolean discardAdLoadStatus, boolean restrictSetupUpdate, @Nullable AdTask task) {
		// An excluded creative stops the chain without running the continuation. A missing WebView
		// runs it immediately.
		if (isExcludedCreative()) {
			return;
		}

		if (webViewWeakReference == null || webViewWeakReference.get() == null) {
			TaskExecutor.getInstance().execute(task);
			return;
		}

		if (discardAdLoadStatus) {
			updateBannerVisibility();
		}
		// The URL is resolved before AdLoadCallback2 mode 2 continues the load.
		resolveUrl(webViewWeakReference, new AdTask(new AdLoadCallback2(this, webViewWeakReference, samples, discardAdLoadStatus, restrictSetupUpdate, task, 2)));
	}

	public final void preprocessAndLoad(@Nullable WeakReference<WebView> webViewWeakReference, @NonNull List<AdSample> samples, boolean discardAdLoadStatus, boolean restrictSetupUpdate, AdResponse adResponse, @Nullable AdTask task) {
		// With the restrict flag set, the response goes straight to the preprocessor or to
		// applyResponseAndLoad. Otherwise html is resolved first.
		if (restrictSetupUpdate) {
			if (preprocessor != null) {
				preprocessor.process(adResponse, new AdLoadCallback2(this, webViewWeakReference, samples, discardAdLoadStatus, restrictSetupUpdate, task, 3));
				return;
			}
			applyResponseAndLoad(webViewWeakReference, samples, discardAdLoadStatus, restrictSetupUpdate, adResponse, task);
			return;
		}

		resolveHtml(webViewWeakReference, new AdTask(() -> onHtmlResolved(adResponse, webViewWeakReference, samples, discardAdLoadStatus, restrictSetupUpdate, task)));
	}

	private void onHtmlResolved(AdResponse adResponse, @Nullable WeakReference<WebView> webViewWeakReference, @NonNull List<AdSample> samples, boolean discardAdLoadStatus, boolean restrictSetupUpdate, @Nullable AdTask task) {
		// resolveHtml stores html on the controller's response, so it is copied onto the response
		// being loaded.
		if (this.adResponse != null) {
			adResponse.setHtml(this.adResponse.getHtml());
		}

		if (preprocessor != null) {
			preprocessor.process(adResponse, new AdLoadCallback2(this, webViewWeakReference, samples, discardAdLoadStatus, restrictSetupUpdate, task, 1));
			return;
		}

		applyResponseAndLoad(webViewWeakReference, samples, discardAdLoadStatus, restrictSetupUpdate, adResponse, new AdTask(new AdResponseCallback(this, discardAdLoadStatus, webViewWeakReference, task, 1)));
	}

	public final void applyResponseAndLoad(@Nullable WeakReference<WebView> webViewWeakReference, @NonNull List<AdSample> samples, boolean discardAdLoadStatus, boolean restrictSetupUpdate, AdResponse adResponse, @Nullable AdTask task){
		if(isExcludedCreative()) {
			return;
		}

		// Needs a live WebView, a holder and a controller response. Otherwise it runs the
		// continuation and stops.
		if(webViewWeakReference == null || webViewWeakReference.get() == null || adViewHolder==null || this.adResponse==null) {
			TaskExecutor.getInstance().execute( task);
			return;
		}

		// The passed response's tag, ltag, html and url are copied onto the controller's own
		// response, which is the one queued.
		AdResponse response = this.adResponse;
		response.setWebViewInfo(adViewHolder.getWebViewInfo(webViewWeakReference.get()));
		response.setTag(adResponse.getTag());
		response.setLtag(adResponse.getLtag());
		response.setHtml(adResponse.getHtml());
		response.setUrl(adResponse.getUrl());

		try {
			if(restrictSetupUpdate) {
				queueAdRequest(discardAdLoadStatus, restrictSetupUpdate, response);
			}
			// if setup update not required and sample available, duplicate
			else {
				// Without the restrict flag, an empty sample list returns before queueing and
				// without running the continuation. Otherwise a copy keeping the same impression
				// id carries the first sample.
				if (samples.isEmpty()) return;

				AdResponse responseDuplicate = new AdResponse(response, response.getImpressionId());
				AdSample selectedSample = samples.get(0);
				responseDuplicate.setSample(selectedSample);

				queueAdRequest(discardAdLoadStatus, restrictSetupUpdate, responseDuplicate);
			}

			TaskExecutor.getInstance().execute(task);

		} catch (JSONException e) {
			AdLogger.logException(e);
		}

	}

	public final void queueAdRequest(boolean discardAdLoadEvent, boolean restrictSetupUpdate, AdResponse response) throws JSONException {
		// The third argument is false for InterstitialAdViewController instances and true for
		// every other controller.
		AdEventRequest request = new AdEventRequest(discardAdLoadEvent, restrictSetupUpdate, !(this instanceof InterstitialAdViewController), response, SampleAdEvents.class, new AdEventTask(restrictSetupUpdate, response,0));

		// Example: gating off, resultReceived false, discard false leaves the request held until
		// onCommunicatorMessage flushes it. The same state with discard true posts it immediately.
		if(shouldDeferRequests()) {
			pendingRequests.add(request);
			return;
		}

		if(resultReceived.get() || discardAdLoadEvent) {
			EventBus.getInstance().post(request);
			return;
		}

		pendingRequests.add(request);
	}

	/**
	 * Only configImpact and the response are used. The sample is saved or updated when the flag is
	 * set.
	 */
	public static void saveSampleIfEnabled(boolean configImpact, AdResponse response, AdInfo2 adInfo, String key, SampleAdEvents sampleAdEventTask) {
		if (configImpact) {
			SampleAdDataHandler.getInstance().saveOrUpdateSample(response);
		}
	}

	public final void queueParamsRequest(AdResponse response) throws JSONException {
		AdParamsRequest request = new AdParamsRequest(response, SampleAdEvents.class, new Se(15));

		// A held params request skips the impression registration below. Only the immediate path
		// registers before posting.
		if(shouldDeferRequests()) {
			pendingRequests.add(request);
			return;
		}

		registerImpression(response);
		EventBus.getInstance().post(request);
	}

	public final void queueAdEvent(long conditionResultMask, AdResponse response) {
		// Posted right away, with no consent gating.
		TimedAdEvent event = new TimedAdEvent(conditionResultMask, response);

		EventBus.getInstance().post(event);
	}

	private void queueAdEventSafely(long conditionResultMask, AdResponse response) {
		try {
			queueAdEvent(conditionResultMask, response);
		} catch (Exception e) {
			AdLogger.logException(e);
		}
	}

	/**
	 * A new tag triggers another sample check. Nothing happens when no response exists.
	 */
	@Override
	public void updateTag(@Nullable WeakReference<WebView> weakReference, @NonNull String ltag) {
		if (adResponse != null) {
			adResponse.setTag(ltag);
			checkSample(weakReference);
		}
	}

	public void registerImpression(AdResponse adResponse) {
		// The format object is the map key. A null response or format leaves the impression cache
		// unchanged.
		Object adFormat = adResponse != null ? adResponse.getAdFormatObject() : null;

		if(adFormat != null) {
			((ConcurrentHashMap) ImpressionCache.INSTANCE.getImpressions()).put(adFormat, ImpressionStatus.SUCCESS_IMPRESSION);
		}

		// In the debug log a null response prints empty strings instead of throwing.
		if (AdSdkInstance.INSTANCE.isDebugLoggingEnabled()) {
			AdLogger.logDebug("New Ad Response Monitored - \n" +
					" Impression UUID: " + (adResponse != null ? adResponse.getImpressionId() : "") + "\n" +
					" AdNetwork: " + (adResponse != null ? adResponse.getAdNetwork() : "") + "\n" +
					" AdFormat: " + (adFormat == null ? "" : adFormat) + "\n" +
					" AdUnitId: " + (adResponse != null ? adResponse.getAdUnitId() : "") + "\n" +
					" CreativeId: " + (adResponse != null ? adResponse.getCreativeId() : "") + "\n" +
					" AdView Object HashCode: " + (adViewObject != null ? adViewObject.hashCode() : ""));
		}
	}

	/**
	 * Returns Unit so it can serve as a Kotlin function result. Held requests are flushed only if
	 * a communicator result has also arrived. Otherwise onCommunicatorMessage flushes them later.
	 */
	public Unit onUserConsumed(@Nullable Object result) {
		userConsumed.set(true);

		if(resultReceived.get()) {
			flushPendingRequests();
		}

		return Unit.INSTANCE;
	}

	private void onTagResult(AdTask task, String result) {
		try {
			if (adResponse != null) {
				// A JSON null comes back from optString as the text "null", so that text is
				// rejected. The tag must also be non-empty, while an empty ltag is still stored.
				if (!StringUtils.isBlank(result)) {
					JSONObject resultObject = new JSONObject(result);
					String ltag = resultObject.optString("ltag");

					if (!ltag.equalsIgnoreCase("null")) {
						adResponse.setLtag(ltag);
					}

					String adLoadTag = resultObject.optString("tag", "");
					if (!TextUtils.isEmpty(adLoadTag) && !adLoadTag.equalsIgnoreCase("null")) {
						adResponse.setTag(adLoadTag);
					}
				}
			}
		} catch (JSONException e) {
			AdLogger.logException(e);
		}

		// The caller's own task joins the queue, and every queued task is run under the lock.
		// Clearing the flag lets the next resolveTag evaluate the page again.
		synchronized (tagCallbacks) {
			tagCallbacks.add(task);

			for (int i = 0; i < tagCallbacks.size(); i++) {
				TaskExecutor.getInstance().execute(tagCallbacks.get(i));
			}

			tagCallbacks.clear();
			tagRequested.set(false);
		}
	}

	private void evaluateTag(WeakReference<WebView> weakReference, AdTask task) {
		// Expects a live WebView, since the weak reference is dereferenced without a check.
		weakReference.get().evaluateJavascript("window.getTag();", new ResultCallbackWrapper<>(new TagFetchCallback(1, this, task)));
	}

	private void evaluateLocation(WeakReference<WebView> weakReference, AdTask task) {
		weakReference.get().evaluateJavascript("window.location.href", new ResultCallbackWrapper<>(new UrlFetchCallback(weakReference, this, task)));
	}

	/**
	 * Parse failures are logged and the queued tasks still run, so waiting chains continue without
	 * html.
	 */
	private void onHtmlResult(@NonNull AdTask task, String result) {
		try {
			if(!StringUtils.isBlank(result)) {
				JSONObject resultObject = new JSONObject(result);
				String html = resultObject.optString("html");

				if (adResponse != null && !html.equalsIgnoreCase("null")) {
					adResponse.setHtml(html);
				}
			}
		} catch (JSONException e) {
			AdLogger.logException(e);
		}

		synchronized (htmlCallbacks) {
			htmlCallbacks.add(task);

			for (int i = 0; i < htmlCallbacks.size(); i++) {
				TaskExecutor.getInstance().execute(htmlCallbacks.get(i));
			}

			htmlCallbacks.clear();
			htmlRequested.set(false);
		}
	}

	private void evaluateHtml(WeakReference<WebView> weakReference, AdTask task) {
		weakReference.get().evaluateJavascript("window.getHtml();", new ResultCallbackWrapper<>(new TagFetchCallback(0, this, task)));
	}

	private void loadBlankPageIfPresent(@Nullable WeakReference<WebView> webViewReference, AdTask task) {
		if(webViewReference != null && webViewReference.get() != null) {
			loadBlankPage(webViewReference, task);
		}
		else {
			TaskExecutor.getInstance().execute(task);
		}
	}

	/**
	 * An empty script result falls back to the WebView's own current URL.
	 */
	private void onUrlResult(AdTask task, @NonNull WeakReference<WebView> webViewReference, String url) {
		if(adResponse == null) {
			TaskExecutor.getInstance().execute(task);
			return;
		}

		if(!TextUtils.isEmpty(url)) {
			adResponse.setUrl(url);
		}
		else {
			adResponse.setUrl(webViewReference.get().getUrl());
		}

		TaskExecutor.getInstance().execute(task);
	}

	public void loadBlankPage(@NonNull WeakReference<WebView> webViewReference, AdTask task) {
		// Replaces the page with an empty document that defines a stub returning null.
		// loadDataWithBaseURL returns before the page finishes loading, so the continuation runs
		// right after the call.
		webViewReference.get().loadDataWithBaseURL("about:blank", "<!doctype HTML><html>"+
				"<head>"+
				"<script>"+
				"function AFMA_updateActiveView() { return null; }"+
				"</script>"+
				"</head>"+
				"<body></body>"+
				"</html>", "text/html", "UTF-8", null);

		TaskExecutor.getInstance().execute(task);
	}

	@Override
	public void reportConditionResult(long conditionResultMask) {
		// With a preprocessor, the response is processed first and the event is queued from its
		// callback. Otherwise the event is queued directly.
		if(preprocessor != null) {
			preprocessor.process(adResponse, new com.criteo.publisher.csm.c(this, conditionResultMask));
		}
		else {
			queueAdEvent(conditionResultMask, adResponse);
		}
	}

	@Override
	public void onSampleResponse(@Nullable String sampleResponse) {
		// Stores the sample response and posts an update carrying the whole response.
		if(adResponse == null) return;

		adResponse.setSampleResponse(sampleResponse);

		EventBus.getInstance().post(new AdResponseUpdate(adResponse));
	}

	/**
	 * These static forwarders let code outside this class run its private steps with the
	 * controller passed explicitly.
	 */
	public static void runShowAdView(AdViewController controller) {
		controller.showAdView();
	}

	public static void runLoadAdFromResponse(WeakReference<WebView> webViewWeakReference, List<AdSample> samples, AdViewController controller, AdResponse adResponse, AdTask task, boolean discardAdLoadStatus, boolean restrictSetupUpdate) {
		controller.loadAdFromResponse(webViewWeakReference, samples, discardAdLoadStatus, restrictSetupUpdate, task, adResponse);
	}

	public static void runOnHtmlResult(AdViewController controller, AdTask task, String result) {
		controller.onHtmlResult(task, result);
	}

	public static void runOnParamsReady(AdViewController controller, WeakReference<WebView> webViewWeakReference) {
		controller.onParamsReady(webViewWeakReference);
	}

	public static void runHideAdView(AdViewController controller) {
		controller.hideAdView();
	}

	public static void runEvaluateTag(WeakReference<WebView> webViewWeakReference, AdViewController controller, AdTask task) {
		controller.evaluateTag(webViewWeakReference, task);
	}

	public static void runEvaluateHtml(WeakReference<WebView> webViewWeakReference, AdViewController controller, AdTask task) {
		controller.evaluateHtml(webViewWeakReference, task);
	}

	public static void runResolveTagAndLoad(AdViewController controller, WeakReference<WebView> webViewWeakReference, List<AdSample> samples, boolean discardAdLoadStatus, boolean restrictSetupUpdate, AdTask task) {
		controller.resolveTagAndLoad(webViewWeakReference, samples, discardAdLoadStatus, restrictSetupUpdate, task);
	}

	public static void runLoadAdFromResponse2(WeakReference<WebView> webViewWeakReference, List<AdSample> samples, AdViewController controller, AdResponse adResponse, AdTask task, boolean discardAdLoadStatus, boolean restrictSetupUpdate) {
		controller.loadAdFromResponse2(webViewWeakReference, samples, discardAdLoadStatus, restrictSetupUpdate, task, adResponse);
	}

	public static void runOnUrlResult(AdViewController controller, AdTask task, WeakReference<WebView> webViewWeakReference, String url) {
		controller.onUrlResult(task, webViewWeakReference, url);
	}

	public static void runStopAdIfDiscarded(AdViewController controller, boolean discardAdLoadStatus, WeakReference<WebView> webViewWeakReference, AdTask task) {
		controller.stopAdIfDiscarded(discardAdLoadStatus, webViewWeakReference, task);
	}

	public static void runOnTagResult(AdViewController controller, AdTask task, String result) {
		controller.onTagResult(task, result);
	}

	public static void runSendSampleIfNeeded(AdViewController controller, WeakReference<WebView> webViewWeakReference) {
		controller.sendSampleIfNeeded(webViewWeakReference);
	}

	public static void runStopAdIfNeeded(AdViewController controller, boolean stopAd, WeakReference<WebView> webViewWeakReference, AdTask task) {
		controller.stopAdIfNeeded(stopAd, webViewWeakReference, task);
	}

	public static void runQueueAdEventSafely(AdViewController controller, long conditionResultMask, AdResponse response) {
		controller.queueAdEventSafely(conditionResultMask, response);
	}

	public static void runLoadWithCurrentResponse(AdViewController controller, WeakReference<WebView> webViewWeakReference, List<AdSample> samples, boolean discardAdLoadStatus, boolean restrictSetupUpdate, AdTask task) {
		controller.loadWithCurrentResponse(webViewWeakReference, samples, discardAdLoadStatus, restrictSetupUpdate, task);
	}

	public static void runResolveHtmlAndTag(AdViewController controller, WeakReference<WebView> webViewWeakReference) {
		controller.resolveHtmlAndTag(webViewWeakReference);
	}

	public static void runEvaluateLocation(WeakReference<WebView> webViewWeakReference, AdViewController controller, AdTask task) {
		controller.evaluateLocation(webViewWeakReference, task);
	}

	public static void runLoadBlankPageIfPresent(WeakReference<WebView> webViewWeakReference, AdViewController controller, AdTask task) {
		controller.loadBlankPageIfPresent(webViewWeakReference, task);
	}

	public static void runRecheckSample(AdViewController controller, WeakReference<WebView> webViewWeakReference) {
		controller.recheckSample(webViewWeakReference);
	}

	/**
	 * Static no-ops, each with an empty body.
	 */
	public static void ignoreSampleEvent(AdInfo2 adInfo, String key, SampleAdEvents sampleAdEvents) {}

	public static void doNothing() {}

	public static void ignore() {}

	public static void skip() {}
}
