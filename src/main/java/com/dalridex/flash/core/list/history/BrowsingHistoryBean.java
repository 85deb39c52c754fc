package com.dalridex.flash.core.list.history;

import java.util.List;

/**
 * Answer of myArticleList with flag mark: a page of the user's browsing history.
 */
public class BrowsingHistoryBean {

    private int code;
    private String message;
    private BrowsingHistoryData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public BrowsingHistoryData getData() {
        return data;
    }

    public static class BrowsingHistoryData {
        /**
         * Absent when the page holds no item.
         */
        private List<BrowsingHistoryModel> markList;

        public List<BrowsingHistoryModel> getMarkList() {
            return markList;
        }

        public static class BrowsingHistoryModel {
            private int news_id;
            private String title;
            private String content;
            private long create_time;
            private String[] img;

            public int getNews_id() {
                return news_id;
            }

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
    }
}
