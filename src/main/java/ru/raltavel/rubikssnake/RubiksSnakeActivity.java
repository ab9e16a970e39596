/*
 * Connects the native RubiksSnake game library to Android intents. Figure links that open the
 * activity are passed into native code. Event bits raised by native code become a share chooser or
 * an AR view, started on the UI thread. The library is loaded when the class is initialized,
 * before onCreate runs, and every native call takes the base activity's controllerId.
 */
package ru.raltavel.rubikssnake;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import ru.raltavel.engine.AnalyticsEvent;
import ru.raltavel.engine.EngineActivity;

public class RubiksSnakeActivity extends EngineActivity {
    /**
     * Single-bit masks tested against the events word in handleNativeEvents; bits can combine, so
     * 0x500 triggers both sharing and AR.
     */
    private final static long NATIVE_EVENT_SHARE_FIGURE = 0x100;
    private final static long NATIVE_EVENT_SHOW_INTERSTITIAL_ADS = 0x200;
    private final static long NATIVE_EVENT_SHOW_AR = 0x400;

    private final static String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    private final static String ADMOB_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private final static String SHOW_AR_APP_PACKAGE = "ru.raltavel.arrubikssnake";

    // Native game code
    static {
        // Must run before any RubiksSnakeNative method is called, which the static initializer
        // guarantees.
        System.loadLibrary("RubiksSnake");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate handles a link that starts the activity; onNewIntent handles links delivered to
        // an already running instance.
        checkSharedFigure(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkSharedFigure(intent);
    }

    @Override
    public void handleNativeEvents(long events) {
        // The base class handles its own bits first; each bit below is then checked independently.
        super.handleNativeEvents(events);

        if ((events & NATIVE_EVENT_SHARE_FIGURE) != 0) {
            // Posted with runOnUiThread so the chooser is started on the UI thread whatever thread
            // delivered the events.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareFigure();
                }
            });
        }
        if ((events & NATIVE_EVENT_SHOW_AR) != 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAR();
                }
            });
        }
    }

    private void shareFigure() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_figure_subject));
        sendIntent.putExtra(Intent.EXTRA_TEXT, RubiksSnakeNative.getShareFigureText(controllerId));
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via)));
    }

    private void showAR() {
        boolean arInstalled = false;

        try {
            // Throws NameNotFoundException when the AR app is absent, leaving arInstalled false.
            getPackageManager().getPackageInfo(SHOW_AR_APP_PACKAGE, 0);
            arInstalled = true;
        } catch (PackageManager.NameNotFoundException ignored) {}

        Intent browserIntent;
        // With the AR app present, the native figure URL is opened; otherwise the store testing
        // page is opened so the user can install it.
        if (arInstalled) {
            browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(RubiksSnakeNative.getFigureArUrl(controllerId)));
        } else {
            browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("https://play.google.com/apps/testing/ru.raltavel.arrubikssnake"));
        }
        startActivity(browserIntent);
    }

    private void checkSharedFigure(Intent intent) {
        String action = intent.getAction();
        // Only ACTION_VIEW intents carrying data hold a figure link; plain launcher starts return
        // here.
        if (!Intent.ACTION_VIEW.equals(action)) return;

        Uri data = intent.getData();
        if (data == null) return;

        RubiksSnakeNative.openFigureUrl(controllerId, data.toString());
    }

    @Override
    protected String getBuildVersionName() { return "1.1.6"; }
    @Override
    protected boolean isDebugBuild() { return false;  }
    @Override
    protected void sendAnalyticsEvent(AnalyticsEvent event) {}
    @Override
    public void sendAnalyticsException(String description, boolean fatal) {}
}
