/*
 * Three strings with getters only; nothing in the class sets them, so each stays null until it is
 * filled from outside, e.g. by JSON parsing.
 */
package net.zennomex.trimax.android.wordsearch.model;

/** One app of the more-apps list; the JSON keys are the field names. */
public class MoreApp {
    private String title;
    private String link;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
