/*
 * Reads the Wi-Fi information elements of the current connection once per execute and reports them
 * as a WifiResult. It first gets a boolean from wifiStateChecker.k(): when true, the connection's
 * elements are filtered against the settings' wifiElementsConfig and encoded into one string, and
 * when false the result carries null instead. Either way the run is recorded and the listener gets
 * onComplete, with a partial result first only in the true case. Any exception, including one from
 * the check itself, sends onError and marks the task ERROR, with dataLimit as taskId and serverId
 * as label.
 */
package com.cyleren;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import org.json.JSONException;

public final class WifiInfoElementsTask extends BaseWifiTask {
    public WifiResult wifiResult;
    public final androidx.constraintlayout.core.parser.h wifiStateChecker;
    public final com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b timeSource;
    public final WifiManager wifiManager;
    public final com.criteo.mediation.google.advancednative.e elementFilter;
    public final com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b elementEncoder;
    public final String testName;

    public WifiInfoElementsTask(androidx.constraintlayout.core.parser.h wifiStateChecker, com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b timeSource, WifiManager wifiManager, com.criteo.mediation.google.advancednative.e elementFilter, com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b elementEncoder, com.bumptech.glide.util.pool.a_2 taskCallback) {
        super(taskCallback);
        this.wifiStateChecker = wifiStateChecker;
        this.timeSource = timeSource;
        this.wifiManager = wifiManager;
        this.elementFilter = elementFilter;
        this.elementEncoder = elementEncoder;
        this.testName = "WIFI_INFORMATION_ELEMENTS";
    }

    @Override
    public final void execute(String serverId, String networkType, long dataLimit, boolean dataSaverEnabled)
            throws IOException, InterruptedException, InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException, JSONException {

        String testName = this.testName;
        // super.execute runs before anything else, ahead of the taskConfig and getStartTime reads
        // below.
        super.execute(serverId, networkType, dataLimit, dataSaverEnabled);

        boolean wifiEnabled;
        try {
            // An exception here ends the run at once with onError; no WifiResult is built and
            // recordResult is not called.
            wifiEnabled = this.wifiStateChecker.k();
        } catch (Exception e) {
            ResultListener listener = this.listener;
            if (listener != null) {
                listener.onError(testName);
            }

            // dataLimit is stored as taskId and serverId as label, the same two values
            // recordResult receives on the success paths.
            this.taskId = dataLimit;
            this.label = serverId;
            this.status = TestStatus.ERROR;
            return;
        }

        if (wifiEnabled) {
            try {
                WifiElementsConfig wifiElementsConfig = this.taskConfig.settings.wifiElementsConfig;
                WifiInfo connectionInfo = this.wifiManager.getConnectionInfo();
                List<ScanResult.InformationElement> rawElements;
                List informationElements;
                // No connection info, or a null element list, gives kotlin.collections.w.a as
                // input, so filtering and encoding still run and a result is still reported.
                if (connectionInfo != null && (rawElements = connectionInfo.getInformationElements()) != null) {
                    informationElements = kotlin.collections.n.h1(rawElements);
                } else {
                    informationElements = kotlin.collections.w.a;
                }

                // The element list is filtered by wifiElementsConfig through a static call, then
                // encoded into the single string that the result stores.
                ArrayList filteredElements = com.criteo.mediation.google.advancednative.e.f(informationElements, wifiElementsConfig);
                String encodedElements = com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b.h(filteredElements);

                long timestamp = System.currentTimeMillis();
                long startTime = this.getStartTime();
                WifiResult result = this.wifiResult = new WifiResult(serverId, this.targetName, this.testName, startTime, dataLimit, timestamp, encodedElements);

                // The partial result goes out before recordResult, so if recording throws, the
                // listener has already seen the data and then receives onError.
                ResultListener listener = this.listener;
                if (listener != null) {
                    listener.onPartialResult(result);
                }

                this.recordResult(dataLimit, serverId);
                listener = this.listener;
                if (listener != null) {
                    listener.onComplete(testName, this.wifiResult);
                }
            } catch (Exception e) {
                ResultListener listener = this.listener;
                if (listener != null) {
                    listener.onError(testName);
                }

                this.taskId = dataLimit;
                this.label = serverId;
                this.status = TestStatus.ERROR;
            }

        } else {
            // With the check false the result has null elements, and only onComplete is sent, with
            // no partial result.
            try {
                long timestamp = System.currentTimeMillis();
                long startTime = this.getStartTime();
                this.wifiResult = new WifiResult(serverId, this.targetName, this.testName, startTime, dataLimit, timestamp, null);
                this.recordResult(dataLimit, serverId);

                ResultListener listener = this.listener;
                if (listener != null) {
                    listener.onComplete(testName, this.wifiResult);
                }
            } catch (Exception e) {
                ResultListener listener = this.listener;
                if (listener != null) {
                    listener.onError(testName);
                }

                this.taskId = dataLimit;
                this.label = serverId;
                this.status = TestStatus.ERROR;
            }

        }
    }

    /**
     * Returns WIFI_INFORMATION_ELEMENTS, the same name passed to every listener call in execute.
     */
    @Override
    public final String getTestType() {
        return this.testName;
    }
}
