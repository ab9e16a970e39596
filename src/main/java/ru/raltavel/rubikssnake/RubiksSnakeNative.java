/*
 * Declares JNI entry points into the RubiksSnake library, each addressed by the activity's
 * controllerId.
 */
package ru.raltavel.rubikssnake;

public class RubiksSnakeNative {
    public static native String getShareFigureText(int controllerId);
    public static native void openFigureUrl(int controllerId, String url);
    public static native String getFigureArUrl(int controllerId);
}
