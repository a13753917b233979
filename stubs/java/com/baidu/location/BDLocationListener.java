// Stand-in for the Baidu location SDK (not served by any registry here): only what the project calls.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String hotSpotMessage, int hotSpotState);
}
