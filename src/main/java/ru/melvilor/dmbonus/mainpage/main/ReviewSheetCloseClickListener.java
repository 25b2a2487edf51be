/*
 * Click handler that closes the review bottom sheet. It reaches the ViewModel's
 * PendingReviewsDelegate and, when allowed, tells the trigger controller about the close. It then
 * sets the loading flow to false, marks the delegate busy and updates a close counter kept in
 * AppPreferences. On the third close it starts ReviewsLoader in the delegate's scope instead of
 * storing the count.
 */
package ru.melvilor.dmbonus.mainpage.main;

import android.view.View;


import ru.melvilor.dmbonus.mainpage.main.delegates.PendingReviewsDelegate;
import ru.melvilor.dmbonus.mainpage.main.delegates.ReviewsLoader;
import ru.melvilor.dmbonus.preferences.AppPreferences;
import ru.melvilor.dmbonus.triggercommunication.api.TriggerController;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.MutableStateFlow;

/** Closes the review bottom sheet and counts how often it was closed. */
public final class ReviewSheetCloseClickListener implements View.OnClickListener {
    public final MainPageFragment fragment;

    public ReviewSheetCloseClickListener(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int fragmentCompanion = MainPageFragment.TOOLBAR_HEIGHT;
        PendingReviewsDelegate reviewsDelegate =
                this.fragment.getViewModel()
                        .productForReviewDelegate;
        AppPreferences dmPreferences = reviewsDelegate.dmPreferences;
        boolean canUpdateReview;
        // Unboxes the lazily computed flag. onClose is sent only when this flag is true and a
        // trigger controller is present.
        canUpdateReview = ((Boolean)
                reviewsDelegate.scrollKeepersLazy.getValue());
        if (canUpdateReview) {
            TriggerController triggerController =
                    reviewsDelegate.triggerCommunication;
            if (triggerController != null) {
                triggerController.onClose();
            }
        }
        MutableStateFlow loadingFlow = reviewsDelegate.loadingState;
        Boolean wasBusy = Boolean.FALSE;
        // Throws NullPointerException if the loading flow is null, before any value is set.
        loadingFlow.getClass();
        loadingFlow.setValue(wasBusy);
        boolean areReviewsBusy = true;
        reviewsDelegate.isBusy = areReviewsBusy;
        // On the third close the loader is started instead of storing the count.
        int dismissCount = dmPreferences.getInt("REVIEW_BOTTOM_SHEET_CLOSE_CLICKED") + 1;
        // Example: a stored count of 2 becomes 3, so ReviewsLoader starts and the stored value
        // stays at 2. Stored counts of 0 or 1 become 1 or 2 and are saved. Any stored value of 3
        // or more never reaches 3 again here.
        if (dismissCount == 3) {
            BuildersKt.launch(reviewsDelegate.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReviewsLoader(reviewsDelegate, null));
        } else {
            // In this putInt call the count comes before the key.
            dmPreferences.putInt(dismissCount, "REVIEW_BOTTOM_SHEET_CLOSE_CLICKED");
        }
    }
}
