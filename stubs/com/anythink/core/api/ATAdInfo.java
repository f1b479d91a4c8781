/*
 * Stand-in for the TopOn ad SDK's impression info. It describes the one offer a stand-in placement
 * serves: the network firm id (0..46, as the SDK reports them) is derived from the placement id.
 */
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;
    private final int networkFirmId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
        this.networkFirmId = Math.floorMod(placementId.hashCode(), 47);
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getAdsourceId() {
        return "source_" + placementId;
    }

    public String getNetworkPlacementId() {
        return "network_" + placementId;
    }

    public double getEcpm() {
        return 1.5;
    }

    public int getEcpmPrecision() {
        return 1;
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
