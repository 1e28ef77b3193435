package com.garlano.mytuner.dataprovider.db.objects;

import java.util.LinkedList;

/**
 * A stored stream of a station with the addresses still to try for it; the player takes them from
 * the queue one by one.
 */
public class StationStream {

    private final long streamId;
    private final LinkedList<StreamUrl> streamUrls = new LinkedList<>();

    public StationStream(Stream stream) {
        streamId = stream.getId();
        streamUrls.add(new StreamUrl(stream.getUrl()));
    }

    public long getStreamId() {
        return streamId;
    }

    public LinkedList<StreamUrl> getStreamUrls() {
        return streamUrls;
    }
}
