package com.dalridex.flash.core.other_left;

import com.dalridex.flash.core.list.ArticleListItem;
import com.dalridex.flash.http.BaseBean;

import java.util.List;

/**
 * Answer of myArticleList with flag collect, for the collections tab.
 */
public class OtherLeftBean extends BaseBean<OtherLeftBean.OtherLeftData> {

    public static class OtherLeftData {
        /**
         * Absent when the page holds no item.
         */
        private List<OtherLeftModel> collectList;

        public List<OtherLeftModel> getCollectList() {
            return collectList;
        }

        public static class OtherLeftModel extends ArticleListItem {
            public int getNews_id() {
                return news_id;
            }
        }
    }
}
