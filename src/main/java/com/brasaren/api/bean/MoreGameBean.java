/*
 * Gson target for the more-games reply: a code plus a list of games, in which installed is false
 * unless the JSON sets it.
 */
package com.brasaren.api.bean;

import java.util.List;

/**
 * The backend's more-games list for the banner dialog.
 */
public class MoreGameBean {
    public String code;
    public List<DataBean> data;

    public static class DataBean {
        public String _id;
        public String productId;
        public String name;
        public String code;
        public String introduction;
        public String icon;
        public String bigIcon;
        public String url;
        public String packageName;
        public boolean installed;
    }
}
