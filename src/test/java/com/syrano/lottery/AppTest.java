package com.syrano.lottery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syrano.lottery.fragment.OperationCardDataFragment;
import com.syrano.lottery.fragment.OperationHomeFragment;
import com.syrano.lottery.fragment.RandomFragment;
import com.syrano.lottery.manager.DialogManager;
import com.syrano.lottery.server.LotteryServer;
import com.syrano.lottery.utils.PrefHelper;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric with the lottery server stand-in answering; clears the app's
 * singletons between tests, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected LotteryServer server;

    @Before
    public void startServer() throws Exception {
        // view animations advance as the screen is drawn (see waitDrawing)
        ShadowView.setUseRealViewAnimations(true);
        server = LotteryServer.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        setStatic(PrefHelper.class, "mSharedPreferencesHelper", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(OperationHomeFragment.class, "selectDeviceList", new ArrayList<String>());
        for (String list : new String[]{"selectDeviceList", "selectProvinceList", "selectCardDealerList"}) {
            setStatic(OperationCardDataFragment.class, list, new ArrayList<String>());
        }
        setStatic(RandomFragment.class, "localImsi", null);
        Field dialog = DialogManager.class.getDeclaredField("mDialog");
        dialog.setAccessible(true);
        dialog.set(DialogManager.getInstance(), null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper, 50 ms of app time a step, until the condition holds, for up to ten seconds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
        }
        fail("timed out");
    }

    /** As waitUntil, drawing the activity's screen at each step, as a frame would, so that its animations run. */
    protected static void waitDrawing(Activity activity, Callable<Boolean> condition) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        Field attachInfo = View.class.getDeclaredField("mAttachInfo");
        attachInfo.setAccessible(true);
        Object frame = attachInfo.get(screen);
        Field drawingTime = frame.getClass().getDeclaredField("mDrawingTime");
        drawingTime.setAccessible(true);
        waitUntil(() -> {
            drawingTime.setLong(frame, SystemClock.uptimeMillis());
            screen.draw(canvas);
            return condition.call();
        });
    }

    /** Runs the main looper for one frame of app time. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The first view below root that shows exactly this text. */
    protected static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts that a list shows in the given view of each row. */
    protected static List<String> rows(ListView list, int id) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return rows;
    }

    /** A finger dragged from one point to another over the view. */
    protected static void drag(View view, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, toY, 0));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the next activity that the app starts, and starts it as Android would. */
    protected static <T extends Activity> T next(Class<T> type) throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (!started[0].getComponent().getClassName().equals(type.getName())) {
            fail("started " + started[0].getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }
}
