/*
 * Caches cell information for each telephony manager under a key that is either its subscription
 * id or its hash code, and refreshes an entry once it is maxAgeMillis old. getCellInfos checks the
 * timestamp map while holding the instance lock. When the entry is missing or expired, it calls
 * fetchCellInfos and then cacheCellInfos, which store the list and the current time under the same
 * key. fetchCellInfos reads the platform cell list when permission allows it, and a non-empty list
 * from a secondary provider can replace that list.
 */
package com.garlano.mytunerlib.cell2;

import android.content.Context;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import androidx.appcompat.app.k;
import androidx.constraintlayout.core.parser.h;
import androidx.datastore.core.O;
import androidx.datastore.core.X;

import com.garlano.mytunerlib.core.ScanOptions;
import com.garlano.mytunerlib.ble.scan.ScanBatch;
import com.garlano.mytunerlib.database.update.ScanCapability;
import com.garlano.mytunerlib.util.system.async.manager.ops.impl.SecondaryExecutor;
import com.facebook.internal.d;
import com.google.firebase.messaging.n;
import com.cyleren.K;
import com.cyleren.X4;
import com.cyleren.e2;
import com.cyleren.g3;
import com.cyleren.j6;
import kotlin.collections.EmptyList;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

/**
 * TelephonyManager별로 셀 정보를 캐시하고, maxAgeMillis가 지나면 [fetchCellInfos]로 새로 가져온다.
 */
public final class CellInfoCache {
    public static volatile ScanBatch latestBatch;
    /**
     * Volatile, so a write from one thread is visible to readers on other threads without locking.
     */
    public static volatile long lastLogTime;

    public final Object cellCache;
    public final Object timestamps;
    public final Object config;
    public final Object clock;
    public final Object permissions;
    public final Object locationProvider;
    /**
     * An entry saved at time T stays valid while now minus T is less than this value; with 60000,
     * an entry saved at 10000 is valid up to 69999.
     */
    public final long maxAgeMillis;
    public final Object scanTypes;

    public CellInfoCache(Context config, long maxAgeMillis, ScanOptions locationProvider, O permissions, List<ScanCapability> scanTypes) {
        this.config = config;
        this.maxAgeMillis = maxAgeMillis;
        this.locationProvider = locationProvider;
        this.permissions = permissions;
        this.scanTypes = scanTypes;
        // Unlike the other constructor, this one fills clock and cellCache with helper objects,
        // and it stores an IntentFilter in the timestamps field instead of a map.
        clock = new X(this, 11);
        cellCache = new d(this, 7);
        // 요청된 스캔 종류에 맞는 브로드캐스트 액션만 등록한다.
        IntentFilter filter = new IntentFilter();
        if (scanTypes.contains(ScanCapability.BLUETOOTH)) {
            filter.addAction("android.bluetooth.device.action.FOUND");
        }
        if (scanTypes.contains(ScanCapability.WIFI)) {
            filter.addAction("android.net.wifi.SCAN_RESULTS");
        }
        timestamps = filter;
    }

    /**
     * [getCellInfos]로 가져온 셀 정보의 저장 시각을 추적해 만료를 체크한다. 만료됐다면 [fetchCellInfos]로 새로고침한다.
     */
    public CellInfoCache(h config, X4 locationProvider,
        k permissions, n scanTypes, com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b clock, e2 logger
    ) {
        this.config = config;
        this.locationProvider = locationProvider;
        this.permissions = permissions;
        this.scanTypes = scanTypes;
        this.clock = clock;
        // The age limit comes from the logger's c field, not from a parameter.
        this.maxAgeMillis = logger.c;
        // Both maps use the same Integer key, so a list and its save time always stay paired.
        this.cellCache = new HashMap<>();
        this.timestamps = new HashMap<>();
    }

    public List getCellInfos(TelephonyManager tmgr) {
        List list;
        // Holding the instance lock across the check, fetch and store lets a second caller for the
        // same key see the fresh entry instead of fetching again.
        synchronized (this) {
             // A null manager returns an empty list and leaves the cache untouched.
             if (tmgr == null) {
                 return EmptyList.INSTANCE;
             }

            // The key choice must match the one in cacheCellInfos, or stored entries would never
            // be found.
            int subscriptionId = ((h) config).j()
                    ? tmgr.getSubscriptionId()
                    : tmgr.hashCode();

             ((com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b) clock).getClass();
             long currentTime = System.currentTimeMillis();
             Long lastUpdatedMs = (Long) ((HashMap) timestamps).get(subscriptionId);
             // A missing timestamp becomes 0, and the lastUpdated > 0 test then always treats it
             // as stale.
             if (lastUpdatedMs == null) {
                 lastUpdatedMs = (long) 0;
             }
             long lastUpdated = lastUpdatedMs.longValue();
             // With maxAgeMillis 30000 and a save at 1000, now = 20000 gives 19000 < 30000, so the
             // entry is valid; now = 40000 makes it stale.
             boolean stillValid = lastUpdated > 0 && currentTime - lastUpdated < maxAgeMillis;

             if (!stillValid) {
                 // fetchCellInfos never returns null, so its result is always stored; an empty
                 // list is cached with a fresh time and stays for the whole window.
                 List cellInfos = fetchCellInfos(tmgr);
                 cacheCellInfos(cellInfos, tmgr);
                 List cached = (List) ((HashMap) cellCache).get(subscriptionId);
                 return cached != null ? cached : EmptyList.INSTANCE;
             }
             list = (List) ((HashMap) cellCache).get(subscriptionId);
             return list != null ? list : EmptyList.INSTANCE;
        }
    }

    public void cacheCellInfos(List cellInfos, TelephonyManager tmgr) {
        synchronized (this) {
             int subscriptionId;
             Objects.toString(cellInfos);
             // A null list leaves the old entry and its old timestamp as they were.
             if (cellInfos != null) {
                 subscriptionId = ((h) config).j()
                         ? tmgr.getSubscriptionId() : tmgr.hashCode();
                 ((HashMap) cellCache).put(subscriptionId, cellInfos);
                 ((com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b) clock).getClass();
                 ((HashMap) timestamps).put(subscriptionId, System.currentTimeMillis());
             }
        }
    }

    // 권한이 있으면 TelephonyManager에서 셀 정보를 읽고, 보조 공급자가 결과를 주면 그것으로 대체한다.
    public List fetchCellInfos(TelephonyManager tmgr) {
        h settings = (h) this.config;
        k permissionChecker = (k) this.permissions;
        // When settings.h() is true, the fine-location permission is checked; otherwise
        // permissionChecker.e() decides.
        boolean canReadCells = settings.h()
                ? permissionChecker.c("android.permission.ACCESS_FINE_LOCATION")
                : permissionChecker.e();

        List fallback = EmptyList.INSTANCE;
        List primaryList = null;
        if (canReadCells && tmgr != null) {
            // A SecurityException is treated the same as no data, so callers get an empty list
            // rather than an exception.
            try {
                primaryList = tmgr.getAllCellInfo();
            } catch (SecurityException e) {
                primaryList = null;
            }
        }
        if (primaryList == null) {
            primaryList = fallback;
        }

        // The secondary provider is consulted only when h() holds, the provider flag e is set and
        // fine location is granted.
        if (settings.h() && ((X4) this.locationProvider).e
                && permissionChecker.c("android.permission.ACCESS_FINE_LOCATION")) {
            n scanTypes = (n) this.scanTypes;
            int mode;
            g3 mobileListProvider;
            // Mode 2 selects executor b_4; mode 1 or any other non-zero mode selects executor a;
            // mode 0, or h() being false, uses j6 instead.
            if (((h) scanTypes.e_3).h() && (mode = ((K) scanTypes.b).f) != 0) {
                com.google.firebase.crashlytics.internal.settings.b executors = (com.google.firebase.crashlytics.internal.settings.b) scanTypes.d;
                Object executor = mode != 1
                        ? mode != 2 ? (ExecutorService) executors.a : (SecondaryExecutor) executors.b_4
                        : (ExecutorService) executors.a;
                mobileListProvider = new com.google.firebase.crashlytics.internal.settings.b((k) scanTypes.c, executor, false);
            } else {
                mobileListProvider = new j6(2);
            }
            List fromProvider = mobileListProvider.a(tmgr);
            // A non-empty provider list replaces the platform list; an empty one keeps the
            // platform result, which may itself be empty.
            if (!fromProvider.isEmpty()) {
                fallback = fromProvider;
            }
            if (!fallback.isEmpty()) {
                primaryList = fallback;
            }
        }
        return primaryList;
    }
}
