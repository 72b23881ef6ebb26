/*
 * Resolves the package's launcher activity through the package manager, builds it with that launch
 * intent and runs it through setup. The store is opened first so the activity's update check can
 * reach it, and the test then waits for the check's result on the main thread. Only after that
 * does it draw the window and any recorded dialog to PNG files under target, printing each file's
 * absolute path.
 */
package com.jalbetia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import store.AppStore;

/**
 * The start: launches the manifest's MAIN/LAUNCHER activity as Android does, with the store
 * stand-in publishing -Dstore.version, and saves the window and any dialog over it as PNGs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // With no store.version property, the store publishes 1.0.
        AppStore store = NewsActivityTest.openStore(System.getProperty("store.version", "1.0"));
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        // An explicit class name, so the intent reaches the resolved activity itself.
        launch.setClassName(context, launcher.activityInfo.name);
        // asSubclass throws a ClassCastException if the resolved class is not an Activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // Waits so that a dialog posted by the check is already showing when the screens are
        // captured.
        NewsActivityTest.awaitUpdateCheck();
        Save(activity.getWindow().getDecorView(), "target/start-window.png");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            Save(dialog.getWindow().getDecorView(), "target/start-dialog.png");
        }
        store.Stop();
    }

    static void Save(View view, String path) throws Exception {
        // The size comes from the layout that setup made; createBitmap throws if the width or
        // height is zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Under the class's NATIVE graphics mode the drawing produces real pixels.
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(new File(path).getAbsolutePath());
    }
}
