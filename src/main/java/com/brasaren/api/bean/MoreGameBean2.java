/*
 * Gson target for the second more-games reply: one page with its text, top picture and background,
 * plus games that each carry topMoney. The nested classes mirror the JSON nesting, which Gson
 * needs to fill them.
 */
package com.brasaren.api.bean;

import java.util.List;

/**
 * The backend's more-games page for the list dialog.
 */
public class MoreGameBean2 {
    public String code;
    public DataBean data;

    public static class DataBean {
        public String text;
        public String topPic;
        public String bg;
        public List<AdvsBean> advs;

        public static class AdvsBean {
            public String _id;
            public String productId;
            public String name;
            public String code;
            public String introduction;
            public String icon;
            public String url;
            public String packageName;
            public String topMoney;
            public boolean installed;
        }
    }
}
