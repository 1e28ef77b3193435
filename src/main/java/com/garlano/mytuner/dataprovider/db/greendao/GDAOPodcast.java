package com.garlano.mytuner.dataprovider.db.greendao;

/**
 * A podcast the user keeps (favourite or recent).
 */
public class GDAOPodcast {

    private Long id;
    private String title;
    private String description;
    private String author;
    private String image_url;

    public GDAOPodcast() {
    }

    public GDAOPodcast(Long id) {
        this.id = id;
    }

    public GDAOPodcast(Long id, String title, String description, String author, String image_url) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.author = author;
        this.image_url = image_url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

}
