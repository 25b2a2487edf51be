package ru.melvilor.dmbonus.feedback.presentation;

// Внедряет зависимости во фрагмент; реализуется сгенерированным компонентом Hilt.
public interface FeedbackInjector {

    /**
     * The base fragment calls this at most once per instance, guarded by its injected flag.
     */
    void inject(FeedbackFragment fragment);
}
