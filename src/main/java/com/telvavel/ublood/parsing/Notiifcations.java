package com.telvavel.ublood.parsing;

/**
 * One entry of the user's notification list. The class name keeps the spelling its callers use.
 */
public class Notiifcations {
    /**
     * The id is a String, unlike the int ids of the other models, so compare it with equals().
     */
    String id;
    String title;
    String description;
    /**
     * The date stays the server's text and is not parsed here.
     */
    String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
