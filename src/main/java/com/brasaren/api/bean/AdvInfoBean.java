/*
 * Gson target for one backend ad. Gson maps by field name, so a renamed field is left null or 0
 * without any error. AdvListCallback uses advType, from 1 to 5, to choose the AdvCache list.
 */
package com.brasaren.api.bean;

/**
 * One ad as the backend sends it.
 */
public class AdvInfoBean {
    /**
     * The name matches the JSON key; AdvInfo also exposes it as getAdvId.
     */
    public String _id;
    public String name;
    public String productId;
    public String introduction;
    public String icon;
    public String bigIcon;
    public String url;
    public String md5;
    public String packageName;
    public String videosUrl;
    public int advType;
    public int sort;
    public int closeTime;
    public int frequency;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIcon() {
        return icon;
    }

    public String getBigIcon() {
        return bigIcon;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVideosUrl() {
        return videosUrl;
    }

    public int getAdvType() {
        return advType;
    }

    public int getSort() {
        return sort;
    }

    public int getCloseTime() {
        return closeTime;
    }

    public int getFrequency() {
        return frequency;
    }
}
