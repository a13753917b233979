// Stand-in for the Baidu map SDK (not served by any registry here): only what the project calls.
package com.baidu.mapapi.map;

import android.view.View;

public final class Marker {

    final View view;

    Marker(View view) {
        this.view = view;
    }
}
