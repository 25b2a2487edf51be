package ru.melvilor.dmbonus.reviews.presentation.writequestion;

/**
 * Injects dependencies into {@link WriteQuestionFragment}.
 */
public interface WriteQuestionComponent {
    /**
     * Called once per fragment instance, from the base fragment's first onAttach.
     */
    void injectFragment(WriteQuestionFragment fragment);
}
