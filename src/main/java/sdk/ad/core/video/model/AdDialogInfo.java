/*
 * A constructor-only subclass that fills the inherited fields it is given. path stays null and
 * closeTime stays 0, so a dialog ad has no close delay of its own.
 */
package sdk.ad.core.video.model;

/**
 * The ad the reward download dialog shows.
 */
public class AdDialogInfo extends AdInfo {
    public AdDialogInfo(String gameName, String introduction, String iconPath, String url, String advId,
                        String planId, String productId, String md5, String packageName) {
        this.gameName = gameName;
        this.introduction = introduction;
        this.iconPath = iconPath;
        this.url = url;
        this.advId = advId;
        this.planId = planId;
        this.productId = productId;
        this.md5 = md5;
        this.packageName = packageName;
    }
}
