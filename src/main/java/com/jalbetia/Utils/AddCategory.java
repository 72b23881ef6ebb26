package com.jalbetia.Utils;

/**
 * One tile of the category grid: its label, its icon and the page it opens.
 */
public class AddCategory {
    private final String name;
    private final int image;
    private final String url;

    public AddCategory(String name, int image, String url) {
        this.name = name;
        this.image = image;
        this.url = url;
    }

    public String GetName() {
        return name;
    }

    public int GetImage() {
        return image;
    }

    public String GetUrl() {
        return url;
    }
}
