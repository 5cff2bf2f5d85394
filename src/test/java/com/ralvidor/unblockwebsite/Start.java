/*
 * Finds the launcher activity through the package manager instead of naming it, takes it through
 * create, start and resume, and then polls until it has started another activity or shown a
 * dialog. The printed line names the launcher class and then either the started screen's simple
 * name or the dialog's message.
 */
package com.ralvidor.unblockwebsite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ralvidor.unblockwebsite.util.AppConfig;

import configserver.ConfigServer;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: launches the app under Robolectric as the launcher icon would, against the config
 * stand-in serving stubs/config.json, and prints what the app then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        ConfigServer server = new ConfigServer(new String(Files.readAllBytes(Paths.get("stubs/config.json")), "UTF-8"));
        // Set before the activity is built, so that its fetch goes to this server.
        AppConfig.decryptedSecret = server.url();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        final Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Await.until(() -> shadowOf(splash).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The regex drops everything up to the last dot, leaving the simple class name.
        System.out.println(splash.getClass().getSimpleName() + (next != null
                ? " opened " + next.getComponent().getClassName().replaceAll(".*\\.", "")
                : " shows: " + Await.message(ShadowDialog.getLatestDialog())));
        server.stop();
    }
}
