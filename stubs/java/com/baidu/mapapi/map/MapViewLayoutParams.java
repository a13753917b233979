// Stand-in for the Baidu map SDK (not served by any registry here): only what the project calls.
package com.baidu.mapapi.map;

import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

/**
 * Places a child of MapView with its bottom centre at a map position, moved down by yOffset px.
 */
public final class MapViewLayoutParams extends ViewGroup.LayoutParams {

    public enum ELayoutMode {
        mapMode
    }

    final LatLng position;
    final int yOffset;

    MapViewLayoutParams(LatLng position, int yOffset) {
        super(WRAP_CONTENT, WRAP_CONTENT);
        this.position = position;
        this.yOffset = yOffset;
    }

    public static final class Builder {

        private LatLng position;
        private int yOffset;

        public Builder layoutMode(ELayoutMode mode) {
            return this;
        }

        public Builder position(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder yOffset(int yOffset) {
            this.yOffset = yOffset;
            return this;
        }

        public MapViewLayoutParams build() {
            return new MapViewLayoutParams(position, yOffset);
        }
    }
}
