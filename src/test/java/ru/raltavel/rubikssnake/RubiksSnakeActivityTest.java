/*
 * Tests, under Robolectric, that RubiksSnakeActivity turns launch and new intents plus engine
 * event masks into started intents. The helpers build and set up the activity from an intent, wrap
 * a URL in an ACTION_VIEW intent and pop the next intent the activity started. Each check reads
 * those started intents in the order they were recorded. Bit 0x100 is expected to share the
 * current figure link and bit 0x400 to open it in the AR app.
 */
package ru.raltavel.rubikssnake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RubiksSnakeActivityTest {
    /**
     * setup() runs the activity through creation and resume, so the launch intent is handled
     * before any event is sent.
     */
    private static ActivityController<RubiksSnakeActivity> launch(Intent intent) {
        return Robolectric.buildActivity(RubiksSnakeActivity.class, intent).setup();
    }

    private static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /**
     * Each call removes the intent it returns, so repeated calls walk through the started intents
     * in order.
     */
    private static Intent next(RubiksSnakeActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchWithFigureLinkThenShareIt() {
        RubiksSnakeActivity activity = launch(view("rubikssnake://figure/1R2L3")).get();
        activity.handleNativeEvents(0x100);
        Intent chooser = next(activity);
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the real SEND intent as a parcelable extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("My Rubik's Snake figure", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("rubikssnake://figure/1R2L3", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void runningActivityTakesOnlyViewLinksWithData() {
        ActivityController<RubiksSnakeActivity> controller = launch(new Intent(Intent.ACTION_MAIN));
        // Only this intent, a VIEW with data, should replace the figure; the next two lack data or
        // the VIEW action.
        controller.newIntent(view("rubikssnake://figure/4L4R"));
        controller.newIntent(new Intent(Intent.ACTION_VIEW));
        controller.newIntent(new Intent(Intent.ACTION_MAIN, Uri.parse("rubikssnake://figure/9")));
        controller.get().handleNativeEvents(0x100);
        Intent send = next(controller.get()).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("rubikssnake://figure/4L4R", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void showArOpensFigureWhenArAppIsInstalledElseItsStorePage() {
        RubiksSnakeActivity activity = launch(view("rubikssnake://figure/2L")).get();
        // No AR package is installed yet, so the store page is expected.
        activity.handleNativeEvents(0x400);
        assertEquals("https://play.google.com/apps/testing/ru.raltavel.arrubikssnake",
                next(activity).getDataString());

        PackageInfo ar = new PackageInfo();
        ar.packageName = "ru.raltavel.arrubikssnake";
        shadowOf(activity.getPackageManager()).installPackage(ar);
        // With both bits set, the AR link is expected to start before the share chooser.
        activity.handleNativeEvents(0x100 | 0x400);
        assertEquals("arrubikssnake://figure/2L", next(activity).getDataString());
        assertEquals(Intent.ACTION_CHOOSER, next(activity).getAction());
    }
}
