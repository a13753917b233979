/*
 * Starts the app as its launcher would: the test asks the package manager for the launch intent,
 * loads the activity class named in it and builds it with that intent. It then expects the
 * operation home to follow and the first screen to be finishing, and prints each screen's name,
 * plus the home's title.
 */
package com.syrano.lottery;

import android.app.Activity;
import android.content.Intent;

import com.syrano.lottery.activity.OperationHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/**
 * Starts the app as its launcher does and prints the screens it reaches; the README's start command.
 */
public class StartTest extends AppTest {

    @Test
    public void launcherOpensTheOperationHome() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.syrano.lottery");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Screen: " + splash.getClass().getSimpleName());
        OperationHomeActivity home = next(OperationHomeActivity.class);
        System.out.println("Screen: " + home.getClass().getSimpleName() + " \"" + home.getTitle() + "\"");
        assertTrue(splash.isFinishing());
    }
}
