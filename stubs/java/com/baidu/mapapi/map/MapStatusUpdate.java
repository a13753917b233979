// Stand-in for the Baidu map SDK (not served by any registry here): only what the project calls.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
