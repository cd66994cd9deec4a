/*
 * Checks ConfigActivity. The launcher intent must open it, and on setup it must start
 * BatteryService, add one AdView banner and label the Start button; its battery-info button must
 * open the power usage summary. Its static helpers store three flags as files holding exactly 1 or
 * 0 and read them back, with missing or empty files giving defaults.
 */
package com.mimevan.gauge_fuel_widgetS1_ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Button;
import android.widget.LinearLayout;
import com.google.ads.AdView;
import java.io.FileOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void launcherOpensSettingsWithServiceBannerAndBatteryUsage() {
        final Intent launch = host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName());
        assertEquals(ConfigActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume with the launcher intent.
        final ConfigActivity screen = Robolectric.buildActivity(ConfigActivity.class, launch).setup().get();

        // The start is only recorded on the activity, not run.
        assertEquals(BatteryService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
        final LinearLayout adLayer = screen.findViewById(R.id.ad_layer);
        assertEquals(1, adLayer.getChildCount());
        assertTrue(adLayer.getChildAt(0) instanceof AdView);
        assertEquals(screen.getText(R.string.start_service), ((Button) screen.findViewById(R.id.notifyStart)).getText());

        screen.findViewById(R.id.goto_batt_info).performClick();
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void flagsAreSavedAsOneOrZeroAndReadBack() throws Exception {
        // From N on, the platform refuses files that other apps may read.
        host.app.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
        ConfigActivity.SaveCheck(host.app, false);
        ConfigActivity.save_activated_1(host.app, true);
        ConfigActivity.save_activated_2(host.app, true);
        // Contents are compared exactly: one character, with no newline.
        assertEquals("0", host.file("show_notify.txt"));
        assertEquals("1", host.file("activated_1.txt"));
        assertEquals("1", host.file("activated_2.txt"));
        assertFalse(ConfigActivity.CheckShowNotify(host.app));
        assertTrue(ConfigActivity.load_activated_1(host.app));
        assertTrue(ConfigActivity.load_activated_2(host.app));

        // Each flag is flipped, so each loader must follow the latest write and not give a fixed
        // answer.
        ConfigActivity.SaveCheck(host.app, true);
        ConfigActivity.save_activated_1(host.app, false);
        ConfigActivity.save_activated_2(host.app, false);
        assertTrue(ConfigActivity.CheckShowNotify(host.app));
        assertFalse(ConfigActivity.load_activated_1(host.app));
        assertFalse(ConfigActivity.load_activated_2(host.app));
    }

    private void writeFlags(final String content) throws Exception {
        for (final String name : new String[] {"show_notify.txt", "activated_1.txt", "activated_2.txt"}) {
            // The same content goes into all three files, so one call sets every flag for the case
            // tested.
            try (FileOutputStream out = host.app.openFileOutput(name, Context.MODE_PRIVATE)) {
                out.write(content.getBytes());
            }
        }
    }

    @Test
    public void missingOrEmptyFlagFilesGiveTheDefaultsAndOnlyAnExactOneIsTrue() throws Exception {
        // With no files, the notification defaults to shown and both widgets to inactive.
        assertTrue(ConfigActivity.CheckShowNotify(host.app));
        assertFalse(ConfigActivity.load_activated_1(host.app));
        assertFalse(ConfigActivity.load_activated_2(host.app));

        writeFlags("");
        assertTrue(ConfigActivity.CheckShowNotify(host.app));
        assertFalse(ConfigActivity.load_activated_1(host.app));
        assertFalse(ConfigActivity.load_activated_2(host.app));

        // A 1 followed by a newline is not exactly 1, so every loader reads false, even
        // show_notify, whose true default holds only for a missing or empty file.
        writeFlags("1\n");
        assertFalse(ConfigActivity.CheckShowNotify(host.app));
        assertFalse(ConfigActivity.load_activated_1(host.app));
        assertFalse(ConfigActivity.load_activated_2(host.app));
    }
}
