/*
 * Resolves the manifest's launcher activity by class name, builds it and prints its visible texts,
 * then lets seven seconds of main-looper time pass so its delayed start fires. The intent that
 * start produced is built into the next activity, whose texts print next, followed by those of a
 * dialog if one is still showing. print writes a header and hands the decor view to printTexts,
 * which walks the view tree depth first.
 */
package com.android.gamepiano;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app in its host, Robolectric: the launcher activity of the manifest, then the screen
 * it opens after its timer, whose texts (and those of a dialog over it) are printed.
 * Run it with the command in README.md; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // and this line then throws; the cast is unchecked because Class.forName returns Class<?>.
        Class<? extends Activity> splashClass = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its layout
        // exists before it is printed.
        Activity splash = Robolectric.buildActivity(splashClass, launcher).setup().get();
        print(splash.getWindow().getDecorView(), splashClass.getSimpleName());
        // Only tasks due within these seven seconds of looper time run; anything posted with a
        // longer delay stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        // This is null if the splash started nothing in that time, and the next line then throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> nextClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(nextClass, next).setup().get();
        print(screen.getWindow().getDecorView(), nextClass.getSimpleName());
        // Robolectric records the last dialog shown; isShowing skips one that was already
        // dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView(), "dialog over it");
        }
    }

    private static void print(View root, String title) {
        System.out.println("== " + title);
        printTexts(root, "");
    }

    private static void printTexts(View view, String indent) {
        // A hidden or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Indent grows only under a group with two or more children, so single-child wrappers
            // add no depth: root, then a FrameLayout with one child, then a LinearLayout with two
            // TextViews prints both at two spaces.
            String childIndent = group.getChildCount() > 1 ? indent + "  " : indent;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), childIndent);
            }
        }
    }
}
