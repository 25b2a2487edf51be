package ru.melvilor.dmbonus.reviews.presentation.writereview3;

/**
 * Injects dependencies into {@link WriteReviewFragment}.
 */
public interface WriteReview3Component {
    /**
     * Called once per fragment instance, on its first onAttach.
     */
    void injectFragment(WriteReviewFragment fragment);
}
