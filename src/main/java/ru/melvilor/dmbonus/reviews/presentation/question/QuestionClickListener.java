/*
 * Forwards a click on any view to the bottom sheet's close button.
 */
package ru.melvilor.dmbonus.reviews.presentation.question;

import android.view.View;

public final class QuestionClickListener implements View.OnClickListener {
    public final QuestionBottomSheetFragment $fragment;

    public QuestionClickListener(QuestionBottomSheetFragment questionBottomSheetFragment) {
        this.$fragment = questionBottomSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        View closeButton = this.$fragment.getCloseButton();
        // When the sheet has no close button, the click is dropped. Otherwise performClick runs
        // the button's own click handling.
        if (closeButton != null) {
            closeButton.performClick();
        }
    }
}
