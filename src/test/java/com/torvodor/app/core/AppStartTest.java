/*
 * Lets Robolectric start the application from the manifest and checks the statics onCreate fills
 * in. It then opens the launcher activity, lays it out on a 1080 × 1920 screen, draws it to a PNG,
 * and lists its visible texts. Native graphics mode lets the draw render real pixels into the
 * bitmap.
 */
package com.torvodor.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvodor.app.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.AgreementType;
import unnamed.ConfigKey;
import unnamed.AppPreferences;

/**
 * The app's start as Android runs it: the manifest's App through onCreate, then the launcher
 * screen. Leaves target/screen.png and target/screen.txt (the screen's texts).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void startsAndShowsTheLauncherScreen() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // Robolectric has already run onCreate before the test body, so these statics are checked
        // without calling it here.
        assertSame(app, App.instance);
        assertEquals("AR", App.countryConfig.getValue(ConfigKey.CountryCode));
        assertNotNull(App.dependencyGraph);
        assertEquals(1, App.agreementManager.find(AgreementType.TERMS_OF_USE).currentVersion);
        assertTrue(AppPreferences.getPreferences(app, false).getBoolean("agreement_infra_did_migrate", false));

        AppCompatActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Measured and laid out at exactly the bitmap's size, so the drawing fills the 1080 × 1920
        // bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the test run's working directory; mkdirs changes nothing if the
        // directory already exists.
        File dir = new File("target");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        // The action bar title goes in first, then the view texts in tree order.
        texts.add(String.valueOf(activity.getSupportActionBar().getTitle()));
        collectTexts(root, texts);
        Files.write(new File(dir, "screen.txt").toPath(), String.join("\n", texts).getBytes(StandardCharsets.UTF_8));
        assertTrue(texts.contains("Torvo Dor"));
        assertTrue(texts.contains("No sensor started"));
    }

    private static void collectTexts(View view, List<String> texts) {
        // Only shown, non-empty TextViews count. isShown is false if the view or any ancestor is
        // not visible, so hidden texts are left out.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            // Keeps only the first occurrence of each text, including the title, so screen.txt
            // holds no duplicates.
            if (!texts.contains(text)) {
                texts.add(text);
            }
        }
        // Walks children depth-first in index order, and TextView subclasses such as buttons pass
        // the instanceof check.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
