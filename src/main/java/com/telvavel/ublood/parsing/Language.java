package com.telvavel.ublood.parsing;

/**
 * One selectable app language in the language list. The id and code together pick the language
 * file that the server sends.
 */
public class Language {
    int id;
    String name;
    /**
     * URL of the language's picture, loaded with Picasso.
     */
    String images;
    String languageCode;
    /**
     * Set per entry, and nothing here clears the other languages. Whoever selects one must reset
     * the rest to keep a single choice.
     */
    boolean languageSelected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public boolean isLanguageSelected() {
        return languageSelected;
    }

    public void setLanguageSelected(boolean languageSelected) {
        this.languageSelected = languageSelected;
    }
}
