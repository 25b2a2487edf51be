package ru.melvilor.dmbonus.reviews.presentation.reviewbottomsheet;

import android.view.View;

// Forwards the click to the sheet's close button, if it exists.
public final class ReviewBottomSheetClickListener implements View.OnClickListener {

    public final WriteReviewBottomSheet sheet;

    public ReviewBottomSheetClickListener(WriteReviewBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        // The field is read on every click, so a button set after construction is used. If it is
        // null, the click does nothing.
        View closeButton = sheet.getCloseButton();
        if (closeButton != null) {
            closeButton.performClick();
        }
    }
}
