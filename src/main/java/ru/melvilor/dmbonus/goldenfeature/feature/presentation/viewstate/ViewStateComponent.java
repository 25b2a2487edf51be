/*
 * Injection entry point the view-state Hilt base fragment calls once per instance.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate;

public interface ViewStateComponent {
    void inject(GoldenFeatureFragment goldenFeatureFragment);
}
