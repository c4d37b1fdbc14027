/*
 * Checks under Robolectric that asking the launcher to open an address starts a view intent
 * carrying that exact address.
 */
package com.dratefen.azorusiv.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void goToUrlOpensTheAddressInTheBrowser() {
        // get() returns the activity without running its lifecycle, so no onCreate happens before
        // goToUrl.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).get();
        launcher.goToUrl("http://www.studio.example/");
        // The shadow records started intents instead of launching them; null here means nothing
        // started.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://www.studio.example/", started.getDataString());
    }
}
