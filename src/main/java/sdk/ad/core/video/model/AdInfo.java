/*
 * A record with public fields that callers fill directly. closeTime is in seconds, since the
 * full-screen progress listener multiplies it by 1000.
 */
package sdk.ad.core.video.model;

/**
 * The ad a video screen or its download dialog shows.
 */
public class AdInfo {
    public String path;
    public String gameName;
    public String url;
    public String iconPath;
    public String introduction;
    public String packageName;
    public String productId;
    public String md5;
    public String planId;
    public String advId;
    public int closeTime;
}
