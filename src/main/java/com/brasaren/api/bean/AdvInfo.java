/*
 * Extends the backend's ad with a planId and derives local paths from it. The APK's cache name
 * comes from md5, and the icon and big-picture files are named by the MD5 of the ad's id plus the
 * picture URL. AdvListCallback downloads into those paths, and Builder fills the fields one by one
 * for ads made in code.
 */
package com.brasaren.api.bean;

import com.brasaren.api.HRApplication;
import com.brasaren.api.util.FileUtil;
import com.brasaren.api.util.MD5Util;

import java.io.File;

/**
 * One ad as the SDK keeps it: the backend's ad with its plan. Its icon and big picture are cached
 * under hrAdvIcon.
 */
public class AdvInfo extends AdvInfoBean {
    public String planId;

    public String getAdvId() {
        return _id;
    }

    public String getPlanId() {
        return planId;
    }

    /**
     * The APK's file name in the download cache.
     */
    public String getApkName() {
        // Named after the ad's md5 field, so two ads with the same md5 share one file, and a null
        // md5 gives null.apk.
        return md5 + ".apk";
    }

    public File getIconPath() {
        // Hashing the id with the URL gives each picture its own file, and a changed URL gives a
        // new file. The method needs HRApplication.Application to be set first.
        return new File(FileUtil.getCacheDir(HRApplication.Application, "hrAdvIcon"), MD5Util.getStrMD5(_id + icon));
    }

    public File getBigIconPath() {
        return new File(FileUtil.getCacheDir(HRApplication.Application, "hrAdvIcon"), MD5Util.getStrMD5(_id + bigIcon));
    }

    public static class Builder {
        /**
         * build returns this same instance, so a Builder that is used again keeps changing an
         * AdvInfo it has already handed out.
         */
        private final AdvInfo info = new AdvInfo();

        public Builder advId(String advId) {
            info._id = advId;
            return this;
        }

        public Builder planId(String planId) {
            info.planId = planId;
            return this;
        }

        public Builder name(String name) {
            info.name = name;
            return this;
        }

        public Builder productId(String productId) {
            info.productId = productId;
            return this;
        }

        public Builder introduction(String introduction) {
            info.introduction = introduction;
            return this;
        }

        public Builder icon(String icon) {
            info.icon = icon;
            return this;
        }

        public Builder bigIcon(String bigIcon) {
            info.bigIcon = bigIcon;
            return this;
        }

        public Builder url(String url) {
            info.url = url;
            return this;
        }

        public Builder md5(String md5) {
            info.md5 = md5;
            return this;
        }

        public Builder packageName(String packageName) {
            info.packageName = packageName;
            return this;
        }

        public Builder videosUrl(String videosUrl) {
            info.videosUrl = videosUrl;
            return this;
        }

        public Builder advType(int advType) {
            info.advType = advType;
            return this;
        }

        public Builder sort(int sort) {
            info.sort = sort;
            return this;
        }

        public Builder closeTime(int closeTime) {
            info.closeTime = closeTime;
            return this;
        }

        public Builder frequency(int frequency) {
            info.frequency = frequency;
            return this;
        }

        public AdvInfo build() {
            return info;
        }
    }
}
