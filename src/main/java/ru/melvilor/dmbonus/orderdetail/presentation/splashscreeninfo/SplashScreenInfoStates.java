/*
 * Declares two public int state constants, each initialized to 0.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.splashscreeninfo;

public final class SplashScreenInfoStates {

    public static final int DEFAULT_STATE = 0;
    public static final int ALTERNATE_STATE = 0;
}
