package com.dalridex.flash.core.homepage;

import java.util.List;

/**
 * Answer of getCate: the category tabs.
 */
public class CateBean {

    private int code;
    private String message;
    private CateData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public CateData getData() {
        return data;
    }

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

            public boolean getSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
