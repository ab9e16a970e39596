package ru.raltavel.engine;

import android.app.Activity;

/** The activity that hosts the engine; the engine reports its events as a mask of bits. */
public abstract class EngineActivity extends Activity {
    protected int controllerId;

    public void handleNativeEvents(long events) {}

    protected abstract String getBuildVersionName();
    protected abstract boolean isDebugBuild();
    protected abstract void sendAnalyticsEvent(AnalyticsEvent event);
    public abstract void sendAnalyticsException(String description, boolean fatal);
}
