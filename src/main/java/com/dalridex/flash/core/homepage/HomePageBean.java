package com.dalridex.flash.core.homepage;

import com.dalridex.flash.http.BaseBean;

import java.util.Collections;
import java.util.List;

/**
 * Answer of welcome: one page of a category's articles and its top articles.
 */
public class HomePageBean extends BaseBean<HomePageBean.HomePageData> {

    public static class HomePageData {
        private List<HomePageModel> list;
        private List<HomePageModel> topList;

        // An answer may leave out either list (the top list comes with the first page only); a
        // missing list reads as empty.
        public List<HomePageModel> getList() {
            return list == null ? Collections.<HomePageModel>emptyList() : list;
        }

        public List<HomePageModel> getTopList() {
            return topList == null ? Collections.<HomePageModel>emptyList() : topList;
        }

        public static class HomePageModel {
            private int news_id;
            private int user_id;
            private String title;
            private String content;
            private String cate_name;
            private int comment_count;
            private long create_time;
            private String[] img;
            /**
             * Local flag: the item came from topList.
             */
            private transient boolean isTopList;

            public int getNews_id() {
                return news_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCate_name() {
                return cate_name;
            }

            public int getComment_count() {
                return comment_count;
            }

            public long getCreate_time() {
                return create_time;
            }

            public String[] getImg() {
                return img;
            }

            public void setIsTopList(boolean isTopList) {
                this.isTopList = isTopList;
            }
        }
    }
}
