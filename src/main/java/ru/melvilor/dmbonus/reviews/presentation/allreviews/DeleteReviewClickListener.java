/*
 * Click handler for a review's delete button. It opens the confirmation dialog only while the view
 * model reports that the review is not yet deleted. The fragment only supplies the view model,
 * which owns the deleted flag, the strings, the dialog navigator and the deletion itself.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews;

import android.view.View;

import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator;
import ru.melvilor.dmbonus.utils.resources.ResourceProvider;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Shows a delete or cancel alert for the current review. Confirming calls deleteReview() on the
 * view model through DeleteReviewFunction.
 */
public final class DeleteReviewClickListener implements View.OnClickListener {
    public final AllReviewsBottomSheet fragment;

    public DeleteReviewClickListener(AllReviewsBottomSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The strings are resolved on every click, before the deleted check, so a click on an
        // already deleted review does nothing visible.
        AllReviewsViewModel value = fragment.getViewModel();
        ResourceProvider resManager = value.getResManager();
        String title = resManager.getString(R.string.all_review_bottom_sheet_delete_review_alert_dialog_title);
        String deleteText = resManager.getString(R.string.delete);
        String cancelText = resManager.getString(R.string.cancel);
        // Asks for confirmation before deleting the review
        if (!value.getReviewDeleted()) {
            // Only the delete button gets a callback here; the message and the remaining callbacks
            // are passed as null.
            value.getNavDialog().showDialog(title, null, deleteText, cancelText,
                    (kotlin.jvm.functions.Function0) new DeleteReviewFunction(0, value, AllReviewsViewModel.class, "deleteReview", "deleteReview()V", 0), null, null, null, null);
        }
    }
}
