/*
 * Models one podcast episode as a playable item, built from an API response plus its podcast id
 * and artwork address. It supplies the title, a publish-date subtitle, an artwork address resized
 * to 400 pixels, a media id and a single stream for the media address. Play results are handed to
 * AppPodcastEvent. Equality and hashing both use the media address.
 */
package com.garlano.mytuner.dataprovider.db.objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlano.mytuner.dataprovider.api.APIResponse;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PodcastEpisode extends Playable {
    /**
     * Shared by all instances and built with the default locale's medium date style.
     */
    private static final DateFormat DATE_FORMAT = DateFormat.getDateInstance(DateFormat.MEDIUM);

    /**
     * Matches a size token such as "100x100b" inside the artwork address.
     */
    private static final String SIZE_REGEX = "\\d+x\\d+b";
    private static final String SIZE_TARGET_FORMAT = "%1$dx%1$db";

    private final long episodeId;
    private final String title;
    private final long parsedDateSeconds;
    private final String mediaUrl;
    private final long podcastId;
    private final String artworkUrl;

    /**
     * Filled on the first getSubTitle call and reused afterwards.
     */
    private String formattedPublishDate;

    public PodcastEpisode(APIResponse.APIPodcastEpisode episode, long podcastId, String artworkUrl) {
        episodeId = episode.mId;
        title = episode.mTitle;
        parsedDateSeconds = episode.mParsedDateSeconds;
        mediaUrl = episode.mMediaUrl;

        this.podcastId = podcastId;
        this.artworkUrl = artworkUrl;
    }

    @Override
    public boolean equals(Object other) {
        // Two episodes are equal when their media addresses match, whatever their episode or
        // podcast ids.
        return other instanceof PodcastEpisode && mediaUrl.equals(((PodcastEpisode) other).mediaUrl);
    }

    public long getEpisodeId() {
        return episodeId;
    }

    @NonNull
    @Override
    public String getImageURL() {
        String formattedSize = String.format(Locale.US, SIZE_TARGET_FORMAT, 400);
        // Every size token is replaced, so "100x100b" becomes "400x400b"; a null artwork address
        // yields an empty string.
        return artworkUrl != null ? artworkUrl.replaceAll(SIZE_REGEX, formattedSize) : "";
    }

    @NonNull
    @Override
    public String getMediaID() {
        // For episode 12 of podcast 7 this gives "PodcastEpisode:12/Podcast:7".
        return "PodcastEpisode:" + episodeId + "/Podcast:" + podcastId;
    }

    @Override
    public long getObjectId() {
        return episodeId;
    }

    public long getPodcastId() {
        return podcastId;
    }

    @Override
    @NonNull
    public UserSelectedEntity.MediaType getSelectedEntityType() {
        return UserSelectedEntity.MediaType.PODCAST;
    }

    @NonNull
    @Override
    public String getSubTitle(@Nullable UserLocation currentLocation) {
        if (formattedPublishDate == null) {
            // The publish time is held in seconds, so it is multiplied by 1000 for Date; the
            // location argument is not used.
            Date date = new Date(parsedDateSeconds * 1000);
            formattedPublishDate = DATE_FORMAT.format(date);
        }
        return formattedPublishDate;
    }

    @NonNull
    @Override
    public String getTitle() {
        return title;
    }

    /** Stores this episode's failed play for the stats upload. */
    public void reportError(com.garlano.mytuner.dataprovider.db.greendao.DaoSession daoSession) {
        AppPodcastEvent.reportPodcastError(this, daoSession);
    }

    /** Stores this episode's play for the stats upload. */
    public void reportSuccess(com.garlano.mytuner.dataprovider.db.greendao.DaoSession daoSession, long timePlayed) {
        AppPodcastEvent.reportPodcastSuccess(this, daoSession, timePlayed);
    }

    @Override
    public List<StreamWrapper> getUrls() {
        List<StreamWrapper> ret = new ArrayList<>();
        URLWrapper urlWrapper = new URLWrapper(mediaUrl);
        // Always a single stream built from the media address.
        ret.add(new StreamWrapper(urlWrapper));

        return ret;
    }

    @Override
    public int hashCode() {
        // Uses the same field as equals, so equal episodes share a hash; a null address hashes to
        // 0.
        return mediaUrl != null ? mediaUrl.hashCode() : 0;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

}
