package com.dalridex.flash.core.list;

/**
 * An article in one of the user's lists (collections, likes, history, commented articles).
 */
public class ArticleListItem {

    protected int news_id;
    /**
     * Public because two adapters read it directly.
     */
    public String title;
    private String content;
    private long create_time;
    private String[] img;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String[] getImg() {
        return img;
    }
}
