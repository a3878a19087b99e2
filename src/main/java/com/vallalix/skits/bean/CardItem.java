/*
 * Holds one drama's card data: title, cover image, id and description are fixed at construction,
 * and the getters expose title, cover and description, while status and total are public fields
 * callers can change later.
 */
package com.vallalix.skits.bean;

/**
 * One recommended drama as a card.
 */
public class CardItem {
    private final String title;
    private final String coverImage;
    private final long id;
    public int status;
    public int total;
    private final String desc;

    public CardItem(String title, String coverImage, long id, int status, int total, String desc) {
        this.title = title;
        this.coverImage = coverImage;
        this.id = id;
        this.status = status;
        this.total = total;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getDesc() {
        return desc;
    }
}
