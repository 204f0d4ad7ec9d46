/*
 * Walks a first start end to end against the local backend. The splash must show the program
 * dialog, and choosing the debit program saves both preference flags. The splash then fetches a
 * guest token and that program's configuration and starts HomeActivity, which is built from the
 * intent and left to load. Progress and the visible texts are printed to standard output, and
 * native graphics mode renders the window into a PNG under target.
 */
package com.talletor.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.indbrewardz.R;
import com.talletor.common.Preferences.CommonPreference;
import com.talletor.common.model.ProgramConfiguration;
import com.talletor.networking.tokenoperation.TokenOperator;
import com.talletor.utility.ProgramSelectionDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.LocalBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): the replacement server, the splash, the program dialog on a first start,
 * the guest token and the program configuration, then the first screen, printed and saved as
 * target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// a tall screen, so the screenshot holds every home section
@Config(qualifiers = "h800dp")
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        LocalBackend.start();
    }

    @Test
    public void firstStartChoosesTheProgramAndReachesHome() throws Exception {
        // setup() runs the activity through resume, so the first-start dialog is already showing
        // when the latest dialog is read.
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgramSelectionDialog && dialog.isShowing());
        System.out.println("[start] splash shows the program dialog; choosing the second program");
        // The debit entry is the second program, and choosing it must save both flags checked
        // next.
        dialog.findViewById(R.id.tvProgramDebit).performClick();
        assertTrue(CommonPreference.getBoolean("is_dc_selected") && CommonPreference.getBoolean("is_dialog_shown"));

        // guest token, then the chosen program's configuration, then the home screen
        LocalBackend.await(() -> ProgramConfiguration.instance != null && splash.get().isFinishing());
        // The stored token must be one the server issued, which shows it came from the backend.
        assertTrue(LocalBackend.server.tokens.containsKey(TokenOperator.getToken()));
        // 0.2 is the rate the chosen program's configuration must carry, unlike the 0.25 the
        // dashboard tests set by hand.
        assertEquals(0.2, ProgramConfiguration.instance.getRedemptionPointRate(), 0);
        System.out.println("[start] guest token stored, program configuration loaded");
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Advances the main looper's clock two seconds so delayed posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // An always-true condition makes await do a single final idle, flushing what those two
        // seconds posted.
        LocalBackend.await(() -> true);
        StringBuilder shown = new StringBuilder();
        collectTexts(home.getWindow().getDecorView(), shown);
        System.out.println("[start] reached " + home.getClass().getSimpleName() + ", showing:" + shown);

        View decor = home.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size, and native graphics mode makes draw produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must exist or the
        // stream fails to open.
        File png = new File("target", "app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so quality 100 has no effect, and compress returns false if
            // encoding fails.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("[start] screenshot " + png.getAbsolutePath());
    }

    // The texts of the shown text views, in layout order.
    private static void collectTexts(View view, StringBuilder out) {
        // A hidden or gone view is skipped with its whole subtree, so texts inside it never print.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Empty text views are left out, and each text is appended in brackets after a space.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), out);
    }
}
