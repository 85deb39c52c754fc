/*
 * Category tabs arrive one level down, as data.cateList, each with an int id and a name, and each
 * entry also carries a local selected flag.
 */
package com.dalridex.flash.core.homepage;

import com.dalridex.flash.http.BaseBean;

import java.util.List;

/**
 * Answer of getCate: the category tabs.
 */
public class CateBean extends BaseBean<CateBean.CateData> {

    public static class CateData {
        private List<CateModel> cateList;

        public List<CateModel> getCateList() {
            return cateList;
        }

        public static class CateModel {
            private int cateId;
            private String cateName;
            /**
             * Local tab state, not sent by the server.
             */
            private transient boolean selected;

            public int getCateId() {
                return cateId;
            }

            public String getCateName() {
                return cateName;
            }

            /**
             * Named getSelected, not isSelected. Gson skips transient fields by default, so each
             * freshly parsed entry starts unselected.
             */
            public boolean getSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
