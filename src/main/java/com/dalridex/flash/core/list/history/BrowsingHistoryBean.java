package com.dalridex.flash.core.list.history;

import com.dalridex.flash.core.list.ArticleListItem;
import com.dalridex.flash.http.BaseBean;

import java.util.List;

/**
 * Answer of myArticleList with flag mark: a page of the user's browsing history.
 */
public class BrowsingHistoryBean extends BaseBean<BrowsingHistoryBean.BrowsingHistoryData> {

    public static class BrowsingHistoryData {
        /**
         * Absent when the page holds no item.
         */
        private List<BrowsingHistoryModel> markList;

        public List<BrowsingHistoryModel> getMarkList() {
            return markList;
        }

        public static class BrowsingHistoryModel extends ArticleListItem {
            public int getNews_id() {
                return news_id;
            }
        }
    }
}
