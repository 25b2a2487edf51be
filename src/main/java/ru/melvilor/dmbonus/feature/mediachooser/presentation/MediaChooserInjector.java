package ru.melvilor.dmbonus.feature.mediachooser.presentation;

// Внедряет зависимости во фрагмент; реализуется сгенерированным компонентом Hilt.
public interface MediaChooserInjector {

    /**
     * The base dialog calls this at most once per instance, guarded by its injected flag.
     */
    void inject(MediaChooserFragment fragment);
}
