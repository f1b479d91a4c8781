/*
 * Stand-in for the TopOn ad SDK's impression info. It describes the one offer a stand-in placement
 * serves: its network firm id (one of the networks the SDK reports: 15, 8, 29 or 22) is derived
 * from the placement id.
 */
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;
    private final int networkFirmId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
        this.networkFirmId = new int[]{15, 8, 29, 22}[Math.floorMod(placementId.hashCode(), 4)];
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getAdsourceId() {
        return "source_" + placementId;
    }

    /**
     * Every ad here reports the same eCPM and currency, while the SDK reports each impression's
     * own.
     */
    public double getEcpm() {
        return 1.5;
    }

    public String getCurrency() {
        return "CNY";
    }

    @Override
    public String toString() {
        return "{\"placementId\":\"" + placementId + "\",\"networkFirmId\":" + networkFirmId
                + ",\"adsourceId\":\"" + getAdsourceId() + "\",\"ecpm\":" + getEcpm()
                + ",\"currency\":\"" + getCurrency() + "\"}";
    }
}
