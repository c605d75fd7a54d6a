// Stand-in for the Beldelin platform SDK's game server entry (outside code that can't be had).
package com.beldelin.platform.android;

public class BeldelinServerListEntity {
    private final String mRegionId;
    private final String mServerName;

    BeldelinServerListEntity(String regionId, String serverName) {
        mRegionId = regionId;
        mServerName = serverName;
    }

    public String getRegionId() {
        return mRegionId;
    }

    public String getServerName() {
        return mServerName;
    }
}
