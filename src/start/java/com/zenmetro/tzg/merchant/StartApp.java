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

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> screen = null;
        String user = System.getProperty("login.user");
        while (next != null) {
            if (next.getComponent() != null) {
                if (screen != null && screen.get().isFinishing()) {
                    screen.pause().stop().destroy();
                }
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(cls, next).setup();
                System.out.println("Screen: " + cls.getSimpleName() + " " + texts(screen.get().getWindow().getDecorView(), new ArrayList<>()));
            }
            next = waitForNextActivity(app);
            if (next == null && user != null && screen.get() instanceof LoginActivity) {
                List<EditText> fields = editTexts(screen.get().getWindow().getDecorView(), new ArrayList<>());
                fields.get(0).setText(user);
                fields.get(1).setText(System.getProperty("login.pwd", ""));
                screen.get().findViewById(R.id.login).performClick();
                System.out.println("Typed user " + user + " and tapped login");
                user = null;
                next = waitForNextActivity(app);
            }
        }
        View root = screen.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Waiting for the user on " + screen.get().getClass().getSimpleName() + "; screen saved to " + png);
    }

    /** Lets the main looper run (delays included) and the app's IO finish, for up to 5 s. */
    private static Intent waitForNextActivity(Application app) throws InterruptedException {
        String toast = ShadowToast.getTextOfLatestToast();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)) {
                toast = ShadowToast.getTextOfLatestToast();
                System.out.println("Toast: " + toast);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof android.widget.TextView && view.isShown()) {
            android.widget.TextView text = (android.widget.TextView) view;
            out.add(text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static List<EditText> editTexts(View view, List<EditText> out) {
        if (view instanceof EditText) {
            out.add((EditText) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            editTexts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
