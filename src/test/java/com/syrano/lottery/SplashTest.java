/*
 * Checks where SplashActivity leads, driven by the app record that app() returns from the test
 * server's data and that each test edits before building the splash. With show_url set and a url,
 * the first launch shows the guide banner and the next launch goes straight to the web page. With
 * no url, no record, a stopped server or no show_url, it opens the operation home. With no
 * network, it shows a toast and starts nothing.
 */
package com.syrano.lottery;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.syrano.lottery.activity.OperationHomeActivity;
import com.syrano.lottery.activity.SplashActivity;
import com.syrano.lottery.activity.WebViewActivity;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash screen's switch between the web page and the operation home.
 */
public class SplashTest extends AppTest {

    private JsonObject app() {
        return server.data.getAsJsonObject("apps").getAsJsonObject("YOUR_APP_ID");
    }

    private String shownUrl(WebViewActivity activity) {
        // The WebView is the first child of the WebViewActivity's content, and its Robolectric
        // shadow reports the last URL loaded.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void guideOnFirstLaunchThenWebPageAtOnce() throws Exception {
        app().addProperty("show_url", "1");
        app().addProperty("url", "http://127.0.0.1:18931/page.html");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        BGABanner banner = splash.findViewById(R.id.banner_guide_content);
        // The guide's three pages arrive asynchronously, so the test waits for them.
        waitUntil(() -> banner.getItemCount() == 3);
        View enter = splash.findViewById(R.id.btn_guide_enter);
        // Ten seconds of main-looper time pass and the banner must still be on its first page, so
        // it does not advance by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, banner.getCurrentItem());
        banner.setCurrentItem(1);
        idle();
        // The enter button is gone on the middle page and visible only on the last.
        assertEquals(View.GONE, enter.getVisibility());
        banner.setCurrentItem(2);
        idle();
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals("http://127.0.0.1:18931/page.html", shownUrl(next(WebViewActivity.class)));

        // A second launch skips the guide and opens the same page at once.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("http://127.0.0.1:18931/page.html", shownUrl(next(WebViewActivity.class)));
    }

    @Test
    public void emptyUrlOpensTheOperationHome() throws Exception {
        app().addProperty("show_url", "1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(OperationHomeActivity.class);
    }

    @Test
    public void unknownAppOrServerDownOpensTheOperationHome() throws Exception {
        server.data.getAsJsonObject("apps").remove("YOUR_APP_ID");
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(OperationHomeActivity.class);

        server.stop();
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(OperationHomeActivity.class);
    }

    @Test
    public void answerWithoutTheShowFlagOpensTheOperationHome() throws Exception {
        app().remove("show_url");
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(OperationHomeActivity.class);
    }

    @Test
    public void noNetworkIsSaid() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connection: the splash must toast and start no other
        // activity.
        shadowOf(manager).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("请检查网络！", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
