package com.dalridex.flash.core.list.collect;

import com.dalridex.flash.core.list.ArticleListItem;
import com.dalridex.flash.http.BaseBean;

import java.util.List;

/**
 * Answer of myArticleList with flag collect: a page of the user's collections.
 */
public class MyCollectListBean extends BaseBean<MyCollectListBean.MyCollectListData> {

    public static class MyCollectListData {
        /**
         * Absent when the page holds no item.
         */
        private List<MyCollectListModel> collectList;

        public List<MyCollectListModel> getCollectList() {
            return collectList;
        }

        public static class MyCollectListModel extends ArticleListItem {
            public int getNews_id() {
                return news_id;
            }
        }
    }
}
