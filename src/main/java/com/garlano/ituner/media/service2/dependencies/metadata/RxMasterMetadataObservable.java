/*
 * Builds one metadata stream for a station by polling the server source, mapping each result to a
 * MetadataResponse and dropping consecutive equal ones. Server polling stops when the server
 * reports no metadata or the retries run out. Concat then switches to the icy metadata read from
 * the player. Any error reaching the end becomes one empty response tagged MASTER_ERROR.
 */
package com.garlano.ituner.media.service2.dependencies.metadata;

import com.garlano.ituner.media.player.LocalRemotePlayer;
import com.garlano.ituner.utils.Utils;
import com.garlano.mytuner.dataprovider.api.APIResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

public class RxMasterMetadataObservable {
    /**
     * Seconds between metadata requests
     */
    private static final long SERVER_METADATA_REPEAT_SECONDS = 15;

    /**
     * Server failures that get a delayed resubscribe before the server stream gives up.
     */
    private static final int SERVER_FAILED_RETRIES = 2;

    /**
     * Each completed request is resubscribed after the repeat interval, so a new request goes out
     * every 15 seconds.
     */
    private static ObservableSource delayRepeat(Observable completed) throws Exception {
        return completed.delay(SERVER_METADATA_REPEAT_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * A null payload counts as available, so polling goes on and the map step turns it into a
     * MASTER_API_NULL response; only the noMetadataAvailable flag ends the server stream.
     */
    private static boolean isMetadataAvailable(RxServerMetadataResult metadata) throws Exception {
        return metadata.getApiMetadata() == null || !metadata.getApiMetadata().noMetadataAvailable;
    }

    private static MetadataResponse toMetadataResponse(String stationId, RxServerMetadataResult metadataResponse) throws Exception {
        return parseApiMetadata(metadataResponse, stationId);
    }

    private static ObservableSource retryServerFailures(Observable<Throwable> f) throws Exception {
        return retryAttemptsWithDelay(f, SERVER_METADATA_REPEAT_SECONDS, SERVER_FAILED_RETRIES);
    }

    /**
     * Zip combiner that drops the Throwable and keeps the attempt index.
     */
    private static Integer keepCount(Object ignored, Integer count) throws Exception {
        return count;
    }

    public static Observable<MetadataResponse> observeMetadata(
            LocalRemotePlayer player,
            long initialDelaySeconds,
            String stationId,
            String streamUrl,
            String extraStreamInfo) {
        // retryWhen sits last so a failure resubscribes the whole repeat chain; when its handler
        // completes, the server stream completes instead of failing, letting concat move on.
        Observable<MetadataResponse> serverObservable =
                RxServerMetadataObservable.getObservable(initialDelaySeconds, streamUrl, extraStreamInfo)
                        .repeatWhen(RxMasterMetadataObservable::delayRepeat)
                        .takeWhile(RxMasterMetadataObservable::isMetadataAvailable)
                        .map(s -> RxMasterMetadataObservable.toMetadataResponse(stationId, s))
                        .distinctUntilChanged()
                        .retryWhen(RxMasterMetadataObservable::retryServerFailures);

        Observable<MetadataResponse> icyObservable = RxIcyMetadataObservable.getObservable(player, stationId);

         /*
           Concat server and icy
         */
        Observable<MetadataResponse> allObs = Observable.concat(serverObservable, icyObservable);


        /*
          If something failed, emit an empty response.
         */
        return allObs.onErrorReturnItem(MetadataResponse.emptyResponse(stationId, Utils.getCurrentDate(), "MASTER_ERROR"));
    }


    /**
     * Both branches stamp the response with the result's request date rather than the current
     * time.
     */
    private static MetadataResponse parseApiMetadata(RxServerMetadataResult result, String stationId) {
        APIResponse.RadioMetadata metadata = result.getApiMetadata();

        if (metadata == null) {
            return MetadataResponse.emptyResponse(stationId, result.getRequestDate(), "MASTER_API_NULL");
        }

        return new MetadataResponse(
                metadata.artistName,
                metadata.trackName,
                metadata.artworkUrlLarge,
                metadata.metadata,
                metadata.itunesSongId,
                metadata.previewUrl,

                stationId,
                result.getRequestDate(),
                "MASTER_API_PARSE"
        );
    }


    /**
     * Emits a delayed retry signal for each of at most count failures.
     */
    private static Observable<?> retryAttemptsWithDelay(final Observable<?> source, final long time, final int count) {
        if (count < 0) throw new IllegalArgumentException("count >= 0 required but it was " + count);
        Observable<Integer> zipWith;
        // Retry tokens are none for 0, one for 1, else 0..count-1; for count 2 the first two
        // failures each pair with a token, then the zip completes and retrying ends.
        if (count == 0) {
            zipWith = Observable.empty();
        } else if (count == 1) {
            zipWith = Observable.just(0);
        } else {
            zipWith = Observable.range(0, count);
        }
        return source
                .zipWith(zipWith, RxMasterMetadataObservable::keepCount).flatMap(i -> Observable.timer(time, TimeUnit.SECONDS));
    }

}
