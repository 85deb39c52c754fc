package com.dalridex.flash.core.other_centre;

import java.util.List;

/**
 * Answer of myArticleList with flag like, for the likes tab.
 */
public class OtherCenterBean {

    private int code;
    private String message;
    private OtherCentreData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public OtherCentreData getData() {
        return data;
    }

    public static class OtherCentreData {
        /**
         * Absent when the page holds no item.
         */
        private List<OtherCenterModel> likeList;

        public List<OtherCenterModel> getLikeList() {
            return likeList;
        }

        public static class OtherCenterModel {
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
