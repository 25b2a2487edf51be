/*
 * Injection entry point the UI-state Hilt base fragment calls once per instance.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate;

public interface UiStateComponent {
    void inject(GoldenFeatureFragment goldenFeatureFragment);
}
