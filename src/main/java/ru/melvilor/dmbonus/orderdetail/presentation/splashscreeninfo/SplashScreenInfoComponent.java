/*
 * Injection entry point that fills a SplashScreenInfoFragment's members on attach.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.splashscreeninfo;

public interface SplashScreenInfoComponent {

    void inject(SplashScreenInfoFragment fragment);
}
