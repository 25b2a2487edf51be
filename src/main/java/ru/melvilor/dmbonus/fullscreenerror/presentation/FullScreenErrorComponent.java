/*
 * Declares the injection entry point that supplies dependencies to FullscreenErrorFragment.
 */
package ru.melvilor.dmbonus.fullscreenerror.presentation;

public interface FullScreenErrorComponent {
    void inject(FullscreenErrorFragment fullscreenErrorFragment);
}
