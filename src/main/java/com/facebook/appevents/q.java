package com.facebook.appevents;

import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.DeviceEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's own helpers under this name (no Facebook code): f(session) gives the stored audio
 * devices as the listening-stats upload sends them.
 */
public final class q {

    private q() {
    }

    public static List<Map<String, Object>> f(DaoSession daoSession) {
        List<Map<String, Object>> devices = new ArrayList<>();
        for (DeviceEntity device : daoSession.getDeviceDao().loadAll()) {
            Map<String, Object> entry = new HashMap<>();
            entry.put("name", device.getName());
            entry.put("date", device.getDate());
            devices.add(entry);
        }
        return devices;
    }
}
