// Stand-in for TwinklingRefreshLayout (not served by any registry here): only what AgentsDetailFragment calls.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {

    View getView();

    void startAnim();

    void onFinish();
}
