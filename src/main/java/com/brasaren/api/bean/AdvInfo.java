package com.brasaren.api.bean;

import com.brasaren.api.HRApplication;
import com.brasaren.api.util.FileUtil;
import com.brasaren.api.util.MD5Util;

import java.io.File;

/**
 * One ad as the SDK keeps it. Its icon and big picture are cached under hrAdvIcon.
 */
public class AdvInfo {
    public String advId;
    public String planId;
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

    public String getAdvId() {
        return advId;
    }

    public String getPlanId() {
        return planId;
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

    public int getCloseTime() {
        return closeTime;
    }

    /**
     * The APK's file name in the download cache.
     */
    public String getApkName() {
        return md5 + ".apk";
    }

    public File getIconPath() {
        return new File(FileUtil.getCacheDir(HRApplication.Application, "hrAdvIcon"), MD5Util.getStrMD5(advId + icon));
    }

    public File getBigIconPath() {
        return new File(FileUtil.getCacheDir(HRApplication.Application, "hrAdvIcon"), MD5Util.getStrMD5(advId + bigIcon));
    }

    public static class Builder {
        private final AdvInfo info = new AdvInfo();

        public Builder advId(String advId) {
            info.advId = advId;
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
