package com.garlano.mytuner.dataprovider.db.objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOPodcast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A podcast (the show, not an episode). It is stored only while the user keeps it as a favourite
 * or a recent; its episodes are what plays. The screens hand it to the podcast's page as a
 * navigation argument.
 */
public class Podcast extends Playable implements Serializable {

    private final long id;
    private final String title;
    private final String description;
    private final String author;
    private final String imageUrl;

    public Podcast(long id, String title, String description, String author, String imageUrl) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.author = author;
        this.imageUrl = imageUrl;
    }

    /** The stored podcast with this id, or null. */
    public static Podcast get(DaoSession daoSession, long id) {
        GDAOPodcast dbPodcast = daoSession.getGDAOPodcastDao().load(id);
        if (dbPodcast == null) {
            return null;
        }
        return new Podcast(dbPodcast.getId(), dbPodcast.getTitle(), dbPodcast.getDescription(),
                dbPodcast.getAuthor(), dbPodcast.getImage_url());
    }

    public static void insertOrReplace(DaoSession daoSession, Podcast podcast) {
        daoSession.getGDAOPodcastDao().insertOrReplace(new GDAOPodcast(podcast.id, podcast.title,
                podcast.description, podcast.author, podcast.imageUrl));
    }

    public static void delete(DaoSession daoSession, long id) {
        daoSession.getGDAOPodcastDao().deleteByKey(id);
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public long getObjectId() {
        return id;
    }

    @NonNull
    @Override
    public UserSelectedEntity.MediaType getSelectedEntityType() {
        return UserSelectedEntity.MediaType.PODCAST;
    }

    @NonNull
    @Override
    public String getTitle() {
        return title != null ? title : "";
    }

    @NonNull
    @Override
    public String getImageURL() {
        return imageUrl != null ? imageUrl : "";
    }

    @NonNull
    @Override
    public String getMediaID() {
        return "Podcast:" + id;
    }

    @NonNull
    @Override
    public String getSubTitle(@Nullable UserLocation currentLocation) {
        return author != null ? author : "";
    }

    /** A podcast plays through its episodes, never by itself. */
    @Override
    public List<StreamWrapper> getUrls() {
        return new ArrayList<>();
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Podcast && ((Podcast) other).id == id;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(id).hashCode();
    }
}
