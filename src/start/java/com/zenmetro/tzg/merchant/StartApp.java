/*
 * The loop holds the current ActivityController and alternates between two steps: opening the
 * activity named by the latest intent, and letting the app run until it starts another activity or
 * falls quiet. An activity that is finishing when the next one opens is taken through pause, stop
 * and destroy; others stay alive underneath. The login is tried at most once, when the app falls
 * quiet on the login screen. The last screen opened is the one drawn to the file.
 */
package com.zenmetro.tzg.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import com.zenmetro.tzg.merchant.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start on Robolectric, its host here (not part of the test run): it starts the manifest's
 * launcher activity and follows each activity the app starts, as Android's activity manager would,
 * until the app waits for the user; then it saves the screen as target/screen.png. With
 * -Dlogin.user and -Dlogin.pwd it types them into the login screen and taps the login view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Counts the toasts already printed, across all waits. Comparing it with Robolectric's running
     * count finds the new ones, so each toast is printed once.
     */
    private static int sToastsShown;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> screen = null;
        String user = System.getProperty("login.user");
        while (next != null) {
            // An intent without a component names no activity class, so nothing opens and the loop
            // just waits again.
            if (next.getComponent() != null) {
                if (screen != null && screen.get().isFinishing()) {
                    screen.pause().stop().destroy();
                }
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // setup() takes the activity through create, start and resume and makes it
                // visible, as a launch by the system would.
                screen = Robolectric.buildActivity(cls, next).setup();
                System.out.println("Screen: " + cls.getSimpleName() + " " + texts(screen.get().getWindow().getDecorView()));
            }
            next = waitForNextActivity(app);
            // Typed only once: user is cleared below, so a failed login that starts nothing ends
            // the loop.
            if (next == null && user != null && screen.get() instanceof LoginActivity) {
                List<EditText> fields = new ArrayList<>();
                for (View view : views(screen.get().getWindow().getDecorView(), new ArrayList<>())) {
                    if (view instanceof EditText) {
                        fields.add((EditText) view);
                    }
                }
                // The first EditText in view-tree order gets the user name, and the second gets
                // the password, which defaults to an empty string.
                fields.get(0).setText(user);
                fields.get(1).setText(System.getProperty("login.pwd", ""));
                screen.get().findViewById(R.id.login).performClick();
                System.out.println("Typed user " + user + " and tapped login");
                user = null;
                next = waitForNextActivity(app);
            }
        }
        View root = screen.get().getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. Under the qualifiers above, the screen
        // is 360 × 640 dp at xhdpi's factor of 2, or 720 × 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect. The target folder, relative to
            // the working directory, must already exist.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Waiting for the user on " + screen.get().getClass().getSimpleName() + "; screen saved to " + png);
    }

    /** Lets the main looper run (delays included) and the app's IO finish, for up to 5 s. */
    private static Intent waitForNextActivity(Application app) throws InterruptedException {
        // 100 rounds with a 50 ms sleep give the 5 s limit. The sleep lets work on background
        // threads finish and post back to the main looper.
        for (int i = 0; i < 100; i++) {
            // Runs every queued main-thread task, delayed ones included, moving the clock forward
            // to reach them.
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            if (ShadowToast.shownToastCount() > sToastsShown) {
                sToastsShown = ShadowToast.shownToastCount();
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Taking the intent removes it from Robolectric's record, so each started activity is
            // returned only once.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** The view and all views below it. */
    private static List<View> views(View view, List<View> out) {
        out.add(view);
        // Depth-first, with each parent before its children and children in order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : views(root, new ArrayList<>())) {
            if (view instanceof TextView && view.isShown()) {
                TextView text = (TextView) view;
                // An empty field shows its hint in brackets, so an empty field without a hint
                // prints "[null]".
                texts.add(text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]");
            }
        }
        return texts;
    }
}
