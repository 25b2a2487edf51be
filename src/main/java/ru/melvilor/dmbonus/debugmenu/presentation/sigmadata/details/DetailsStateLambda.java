/*
 * One-argument callback whose body is picked by variant. With 0 it flips a Compose boolean state,
 * and with 1 it shows or hides a view according to the request state. Any other value passes a
 * clicked view to QuestionReviewItemView.handleViewClick and returns the result.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details;

import android.view.View;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.reviews_api.ui.questionreview.QuestionReviewItemView;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;

public final class DetailsStateLambda implements Function1 {
    public final int variant;
    public final Object target;

    public DetailsStateLambda(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    // Shared by unrelated call sites; variant selects the body.
    @Override
    public final Object invoke(Object argument) {
        switch (variant) {
            case 0: {
                MutableState state = (MutableState) this.target;
                ((Boolean) argument).getClass();
                // The argument is only checked to be a Boolean; the new value is the negation of
                // the current one, so true becomes false.
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            }
            // The view gets 0 (View.VISIBLE) while the argument is RequestState.Progress, and 8
            // (View.GONE) for any other state.
            case 1:
                ((View) this.target).setVisibility((RequestState) argument instanceof RequestState.Progress ? 0 : 8);
                return Unit.INSTANCE;
            default:
                return QuestionReviewItemView.handleViewClick((QuestionReviewItemView) this.target, (View) argument);
        }
    }
}
