/*
 * Checks the URLs seen in an ad's WebView against an AdBlockingManager and tells an
 * AdBlockCallback listener whether the ad should be blocked or reported. URLs arrive as a Set
 * (processUrls), a JSON string (processUrlJson) or a JSONArray, and the first two are converted
 * and funnelled into processUrlArray, which drops already-checked URLs, evaluates the rest and
 * gathers block and report samples. The fields checkedUrls, sentUrls, blockingResult,
 * reportingResult and adResult persist across calls, so once a block sample is recorded every
 * later entry point short-circuits. Block notification is deferred: the listener receives an
 * AdTask wrapping notifyResults or notifyBlocked, which moves adResult to BLOCKED and passes the
 * reasons on. processAdBlockData does a single evaluation of a RequestParam along the same lines.
 */
package p.haeg.adnetwork;

import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mibefen.sdk.engine.AdBlockReason;
import com.mibefen.sdk.engine.AdResult;
import com.mibefen.sdk.engine.AdStateResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Controller for processing ad blocking URLs and delegating results to the listener.
 *
 * <p>Parses network/JS URL payloads, de-duplicates them, checks them via {@link AdBlockingManager}
 * and routes aggregated results.
 */
public class AdBlockController {

    /**
     * URLs whose evaluation produced an action (block, report or block-only); a URL found here
     * again in processUrlArray counts as detected without being evaluated a second time.
     */
    public final AdResult2<String> sentUrls = new AdResult2<>();
    /**
     * URLs already queued for evaluation; processUrls and processUrlArray drop plain entries whose
     * URL is in here before evaluating.
     */
    public AdResult2<String> checkedUrls = new AdResult2<>();
    /**
     * Aggregate outcome whose block and report reason sets grow across calls; its state only moves
     * through changeAdStateIfNeeded to REPORTED or BLOCKED.
     */
    public AdResult adResult = new AdResult(AdStateResult.UNKNOWN);
    /**
     * First BLOCK_AND_SEND sample; once non-null, processUrls and processUrlArray return true at
     * once and processUrlJson and processAdBlockData do nothing.
     */
    public AdSample blockingResult = null;
    /**
     * First REPORT_AND_SEND sample; processUrlArray reads it on entry to decide whether a report
     * was already sent.
     */
    public AdSample reportingResult = null;
    /**
     * HTML taken from the args of the most recently parsed Amazon-type entry; handleAmazon
     * forwards it only when it is non-empty.
     */
    public String adBlockMessage;
    public AdBlockingManager blockingManager;
    /**
     * Set by processAdBlockData before it evaluates and cleared only by reset, so that method
     * evaluates at most once between resets.
     */
    public boolean processing;
    public AdBlockCallback listener;

    /** Creates controller. */
    public AdBlockController(@Nullable AdBlockingManager blockingManager, @NonNull AdBlockCallback listener) {
        // A null manager is replaced by a default instance; after reset nulls it,
        // processAdBlockData returns early and processUrlArray returns false when it reaches
        // evaluation.
        this.blockingManager = blockingManager == null ? new AdBlockingManager() : blockingManager;
        this.listener = listener;
    }

    /** Resets state. */
    public void reset() {
        // Unlike release, reset also drops the listener and the manager, so no further URL is
        // evaluated and no callback fires until both are set again.
        this.listener = null;
        sentUrls.clear();
        checkedUrls.clear();
        if (blockingManager != null) {
            blockingManager.release();
            blockingManager = null;
        }
        this.processing = false;
        adResult.releaseResources();
    }

    /** Returns current aggregated adResult. */
    @NonNull
    public AdResult getAdResult() {
        return adResult;
    }

    /** Releases held resources. */
    public void release() {
        sentUrls.clear();
        checkedUrls.clear();
        if (blockingManager != null) blockingManager.clear();
        adResult.releaseResources();
    }

    /** Processes the URLs that were not checked yet. */
    public boolean processUrls(
            @NonNull WeakReference<WebView> webView,
            @NonNull Set<String> urlArray) {
        // Already blocked here or by the listener's own state: report true so the caller treats
        // the ad as blocked without new work.
        if ((blockingResult != null)
                || (listener != null && listener.isAdBlocked())) {
            return true;
        }

        if (webView == null || webView.get() == null || urlArray == null || urlArray.isEmpty()) return false;

        // Works on a copy so the caller's set is untouched; for input {a, b} with a already
        // checked, only b remains.
        Set<String> finalUrls = new HashSet<>(urlArray);

        finalUrls.removeAll(checkedUrls.getItems());

        // Every URL was checked before, so there is nothing new to evaluate.
        if (finalUrls.isEmpty()) return false;

        try {
            // Each URL is wrapped as {"url": s} with no type, the shape processUrlArray reads.
            JSONArray array = new JSONArray();
            for (String s : finalUrls) {
                JSONObject o = new JSONObject();
                o.put("url", s);
                array.put(o);
            }

            return processUrlArray(webView, array);
        } catch (JSONException ignore) {
        }
        // Reached only if building the JSON fails.
        return false;
    }

    /** Passes the stored Amazon ad HTML to the listener. */
    public final void handleAmazon(@Nullable WeakReference<WebView> webViewRef) {
        if (!TextUtils.isEmpty(adBlockMessage)
                && listener != null) {
            listener.onAmazonHtml(webViewRef, adBlockMessage);
        }
    }

    /** Parses a JSON URL payload and processes the URLs. */
    public void processUrlJson(@NonNull WeakReference<WebView> webViewRef, @NonNull String urlArray) {
        // Text beginning with "null" is dropped before parsing; malformed JSON is swallowed and
        // the result of processUrlArray is discarded.
        if (webViewRef == null
                || urlArray.startsWith("null")
                || blockingResult != null
                || (listener != null && listener.isAdBlocked())) {
            return;
        }

        try {
            processUrlArray(webViewRef, new JSONArray(urlArray));
        } catch (JSONException ignore) {
        }
    }

    /** Processes ad block check result. */
    public void processAdBlockData(@Nullable WeakReference<WebView> webViewRef, @NonNull RequestParam params) {
        // Any of these conditions means evaluation is already done, impossible, or pointless.
        if (processing
                || blockingResult != null
                || webViewRef == null
                || webViewRef.get() == null
                || blockingManager == null
                || (listener != null && listener.isAdBlocked())) return;

        // Set before evaluating and never cleared here, so even an undetected sample stops further
        // calls until reset.
        processing = true;
        AdSample sample = blockingManager.evaluate(params);
        // Nothing detected: return with no callback and no change to adResult.
        if (!sample.isDetected()) return;
        // The listener API takes lists, so the single sample is wrapped.
        ArrayList<AdSample> samples = new ArrayList<>();
        samples.add(sample);
        switch (sample.getAction()) {
            case BLOCK_AND_SEND:
                if (blockingResult == null) blockingResult = sample;
                adResult.blockReasons.add(sample.getReason());
                if (listener == null) return;
                // notifyBlocked runs only when the listener runs the AdTask; until then adResult
                // stays in its earlier state though the reason is already recorded.
                listener.blockAd(
                        webViewRef,
                        samples,
                        new AdTask(() -> {
                            notifyBlocked(webViewRef);
                            return null;
                        }));
                break;
            case REPORT_AND_SEND:
                if (reportingResult == null) reportingResult = sample;
                adResult.reportReasons.add(sample.getReason());
                // Reporting is not deferred: the state changes now and both reason sets go to the
                // listener right after the report.
                adResult.changeAdStateIfNeeded(AdStateResult.REPORTED);
                if (listener == null) return;
                listener.reportAd(webViewRef, samples, false, false);
                listener.onReasonsUpdated(webViewRef, adResult.blockReasons, adResult.reportReasons);
                break;
            // BLOCK_ONLY and any other action produce no callback here.
            case BLOCK_ONLY:
            default:
        }
    }

    /** Notifies blocked result. */
    private void notifyBlocked(WeakReference<WebView> webViewRef) {
        // With no block reasons there is nothing to announce; otherwise onBeforeBlock precedes the
        // BLOCKED state change, which precedes onAdBlocked.
        if (listener == null || adResult.blockReasons.isEmpty()) return;;

        listener.onBeforeBlock();
        adResult.changeAdStateIfNeeded(AdStateResult.BLOCKED);
        listener.onAdBlocked(webViewRef, adResult.blockReasons);
    }

    /** Processes a JSON array of URL objects and dispatches callbacks. */
    public boolean processUrlArray(
            @NonNull WeakReference<WebView> webViewRef,
            @NonNull JSONArray urlArray) {

        if ((blockingResult != null)
                || (listener != null && listener.isAdBlocked())) {
            return true;
        }

        // Captured before evaluation, so a report sample first found in this call still leads to a
        // reportAd call below.
        boolean reportSet = reportingResult != null;
        if (webViewRef == null || webViewRef.get() == null || urlArray.length() < 1) return false;;

        boolean detectedBlocked = false;
        try {
            // checkSet holds URLs new to this call; finalUrlArray holds the entries that will be
            // evaluated.
            HashSet<String> checkSet = new HashSet<>();
            JSONArray finalUrlArray = new JSONArray();
            // Set when any entry yields BLOCK_ONLY; it triggers onBlockOnly only when no block
            // sample is found.
            boolean hasPlaced = false;

            for (int i = 0; i < urlArray.length(); i++) {
                JSONObject obj = urlArray.getJSONObject(i);
                String url = obj.optString("url");
                String type = obj.optString("type", "");
                boolean isAmazon = type.equalsIgnoreCase("amazon");
                if (isAmazon) {
                    try {
                        // args is itself a JSON string and is parsed separately; if it or the HTML
                        // is missing, the error is logged and the loop moves to the next entry.
                        JSONObject args = new JSONObject(obj.getString("args"));
                        adBlockMessage = args.optString("html");
                        // URLs are pulled from the ad HTML using the configured extraction
                        // settings, and each unchecked one becomes its own {"url"} entry.
                        ArrayList<String> amazonUrls =
                                StringUtils.extractUrls(
                                        adBlockMessage,
                                        SettingsProvider.getInstance().getExtractionSettings());

                        for (String amazonUrl : amazonUrls) {
                            if (!checkedUrls.contains(amazonUrl)) {
                                checkSet.add(amazonUrl);
                                JSONObject o = new JSONObject();
                                o.put("url", amazonUrl);
                                finalUrlArray.put(o);
                            }
                        }

                        // The Amazon entry is appended after its extracted URLs whether or not its
                        // own URL was checked, so it reaches the type handling below.
                        finalUrlArray.put(obj);
                    } catch (JSONException e) {
                        AdLogger.log(e);
                    }
                } else {
                    if (!checkedUrls.contains(url)) {
                        checkSet.add(url);
                        finalUrlArray.put(obj);
                    }
                }
            }

            // Only URLs count as new work, so an Amazon payload whose HTML yields only checked
            // URLs returns false without evaluating anything.
            if (checkSet.isEmpty()) return false;
            // Marked as checked before evaluation, so a later failure in this loop does not cause
            // them to be evaluated again.
            checkedUrls.addAll(checkSet);

            HashSet<AdBlockReason> reasons = new HashSet<>();
            HashSet<AdBlockReason> reportedReasons = new HashSet<>();
            ArrayList<AdSample> samples = new ArrayList<>();
            ArrayList<AdSample> reportSamples = new ArrayList<>();

            for (int j = 0; j < finalUrlArray.length(); j++) {
                JSONObject obj = finalUrlArray.getJSONObject(j);
                String url = obj.optString("url");
                String type = obj.optString("type");
                // A URL that already led to an action counts as detected without adding another
                // sample.
                if (sentUrls.contains(url)) {
                    detectedBlocked = true;
                    continue;
                }

                // After reset the manager is null; samples gathered so far in this call are
                // abandoned without callbacks.
                if (blockingManager == null) return false;


                // An absent type is passed as null here, while the type read above defaults to "".
                AdSample sample = blockingManager.evaluateUrl(url, obj.optString("type", null));
                switch (sample.getAction()) {
                    case BLOCK_AND_SEND:
                        if (blockingResult == null) blockingResult = sample;
                        sentUrls.add(url);
                        samples.add(sample);
                        reasons.add(sample.getReason());
                        detectedBlocked = true;
                        break;
                    case REPORT_AND_SEND:
                        // Reporting does not mark the ad as detected, so a report-only call
                        // returns false.
                        if (reportingResult == null) reportingResult = sample;
                        sentUrls.add(url);
                        reportedReasons.add(sample.getReason());
                        reportSamples.add(sample);
                        break;
                    // Block-only counts as detected but adds no sample and no reason.
                    case BLOCK_ONLY:
                        sentUrls.add(url);
                        detectedBlocked = true;
                        hasPlaced = true;
                        break;
                    default:
                }

                // Type handling runs for every evaluated entry, whatever its action was.
                if (!TextUtils.isEmpty(type)) {
                    if (type.equalsIgnoreCase("autoplay")) {
                        if (listener != null) {
                            listener.onAutoplayUrl(url);
                        }
                    } else if (type.equalsIgnoreCase("amazon")) {
                        // Forwards the HTML stored from the latest Amazon entry, which may come
                        // from an earlier call.
                        handleAmazon(webViewRef);
                    }
                }
            }

            // Reasons are merged into adResult only when a listener exists.
            if (listener != null) {
                adResult.blockReasons.addAll(reasons);
                adResult.reportReasons.addAll(reportedReasons);

                // A block sample takes precedence: reporting then happens only inside the deferred
                // notifyResults, and onBlockOnly is not called.
                if (!samples.isEmpty()) {
                    listener.blockAd(webViewRef, samples, new AdTask((Function0<Unit>) () -> {
                        notifyResults(reasons, webViewRef, reportSamples, reportSet, reportedReasons);
                        return null;
                    }));
                } else {
                    if (!reportSamples.isEmpty()) {
                        adResult.changeAdStateIfNeeded(AdStateResult.REPORTED);
                        // A report goes out only if none existed at entry and the listener has not
                        // sent one.
                        if (!reportSet && !listener.isReportSent())
                            listener.reportAd(webViewRef, reportSamples, false, false);
                    }

                    if (hasPlaced) {
                        listener.onBlockOnly(webViewRef);
                    }

                    if (!reportedReasons.isEmpty()) {
                        // reasons is empty on this branch, since block samples and block reasons
                        // are filled together.
                        listener.onReasonsUpdated(webViewRef, reasons, reportedReasons);
                    }
                }
            }

            // True when any URL was blocked, block-only, or already in sentUrls.
            return detectedBlocked;
        } catch (JSONException e) {
            // A JSON failure skips all callbacks and returns whatever detection was seen before
            // it.
            AdLogger.log(e);
        }

        return detectedBlocked;
    }

    /** Notifies blocked or reported results. */
    private void notifyResults(
            Set<AdBlockReason> reasons,
            final WeakReference<WebView> webViewRef,
            final List<AdSample> sample,
            boolean reportSet,
            final Set<AdBlockReason> reportedReasons) {
        // Run from the AdTask given to blockAd; block reasons take precedence over reporting, and
        // the report branch sends at most one report on the same rule as processUrlArray.
        if (listener == null) return;

        if (!reasons.isEmpty()) {
            listener.onBeforeBlock();
            adResult.changeAdStateIfNeeded(AdStateResult.BLOCKED);
            listener.onAdBlocked(webViewRef, reasons);
        } else if (!sample.isEmpty()) {
            if (!reportSet && !listener.isReportSent())
                listener.reportAd(webViewRef, sample, false, false);

            adResult.changeAdStateIfNeeded(AdStateResult.REPORTED);
            listener.onReasonsUpdated(webViewRef, reasons, reportedReasons);
        }
    }
}
