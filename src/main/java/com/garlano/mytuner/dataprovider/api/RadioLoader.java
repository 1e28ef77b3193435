package com.garlano.mytuner.dataprovider.api;

import com.google.common.cache.CacheLoader;

import java.util.concurrent.TimeUnit;

/**
 * Loads a station's details for MyTunerApi.detailCache. A station the server does not know
 * throws, so nothing is cached for it.
 */
final class RadioLoader extends CacheLoader<Long, RadioDetail> {
    @Override
    public RadioDetail load(Long id) throws Exception {
        RadioDetail radio = MyTunerApi.radioService.getRadio(String.valueOf(id)).get(30, TimeUnit.SECONDS).getRadio();
        if (radio == null) {
            throw new IllegalArgumentException("No radio with id=" + id);
        }
        return radio;
    }
}
