package com.garlano.mytuner.dataprovider.api;

/**
 * A podcast found by a search, with its rank among the podcasts found.
 */
public final class PodcastResult {
    private long id;
    private String title;
    private String author;
    private String description;
    private int relevancy;

    public PodcastResult(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getRelevancy() {
        return relevancy;
    }

    public void setRelevancy(int relevancy) {
        this.relevancy = relevancy;
    }
}
