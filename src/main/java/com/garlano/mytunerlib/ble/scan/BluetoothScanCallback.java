/*
 * Forwards Android BLE scan callbacks into coroutines. Each non-null single result or batch
 * launches a coroutine on the channel, which also serves as the coroutine scope, and hands it the
 * shared lock, context, tracker and request id. A single result also gets the wall-clock time at
 * which the callback arrived. A scan failure instead passes a Throwable to the channel's o method.
 */
package com.garlano.mytunerlib.ble.scan;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import androidx.appcompat.widget.w;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.t;
import kotlinx.coroutines.channels.u;

/**
 * Bluetooth LE 스캔 결과를 채널 스코프의 코루틴으로 넘기고, 스캔 실패 시 채널을 오류로 닫는 콜백.
 */
public final class BluetoothScanCallback extends ScanCallback {
    /**
     * Serves two roles: it is the CoroutineScope for every launch, and it is the target that
     * onScanFailed notifies.
     */
    public final u channel;
    /**
     * One lock instance is passed to every coroutine that this callback launches, so concurrent
     * results share it.
     */
    public final kotlinx.coroutines.sync.d lock;
    public final w appContext;
    public final com.android.billingclient.api.f tracker;
    public final long requestId;

    public BluetoothScanCallback(u channel,
        w appContext, kotlinx.coroutines.sync.d lock,
        com.android.billingclient.api.f tracker, long requestId
    ) {
        this.channel = channel;
        this.appContext = appContext;
        this.lock = lock;
        this.tracker = tracker;
        this.requestId = requestId;
    }

    @Override
    public final void onBatchScanResults(List list) {
        super.onBatchScanResults(list);
        // A null batch is dropped and no coroutine is launched.
        if (list == null) {
            return;
        }
        w context = appContext;
        kotlinx.coroutines.sync.d mutex = lock;
        com.android.billingclient.api.f trackerRef = tracker;
        u scope = channel;
        long id = requestId;
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScanBatchCoroutine(context, list, scope, mutex, trackerRef, id, null));
    }

    @Override
    public final void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        // The Throwable's message is only the decimal error code; for example, code 2 gives the
        // message "2".
        Throwable e = new Throwable(String.valueOf(errorCode));
        u target = channel;
        ((t) target).o(e);
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        // A null result is ignored, as in the batch path.
        if (result == null) {
            return;
        }
        // The time is read here on the callback thread, before the launch, so coroutine scheduling
        // does not delay the timestamp.
        long timestamp = System.currentTimeMillis();
        kotlinx.coroutines.sync.d mutex = lock;
        w context = appContext;
        com.android.billingclient.api.f trackerRef = tracker;
        long id = requestId;
        u channel = this.channel;
        BuildersKt.launch(channel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScanResultCoroutine(mutex, result, context, trackerRef, timestamp, id, channel, null));
    }
}
