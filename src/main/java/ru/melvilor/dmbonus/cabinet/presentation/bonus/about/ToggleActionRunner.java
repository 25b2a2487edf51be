/*
 * A callback that dispatches on actionId. Action 0 toggles a FAQ question's id in the about view
 * model's expandedQuestionIds set, then calls updateState. Any other value runs a
 * WriteReviewAction, marks the review interactor as sending, and launches PopNavigationEmitter in
 * the review delegate's scope.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.about;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.order.OrderFaqQuestion;
import ru.melvilor.dmbonus.reviews.delegates.PopNavigationEmitter;
import ru.melvilor.dmbonus.reviews.delegates.ReviewViewModel;
import ru.melvilor.dmbonus.reviews.presentation.writereview3.WriteReviewAction;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ToggleActionRunner implements Function0 {
    public final int actionId;
    public final Object target;
    public final Object payload;

    public ToggleActionRunner(int actionId, Object target, Object payload) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Target and payload are cast according to actionId, so a mismatched pair throws
        // ClassCastException.
        switch (this.actionId) {
            case 0:
                AboutBonusCardBottomSheetViewModel viewModel = (AboutBonusCardBottomSheetViewModel) this.target;
                OrderFaqQuestion question = (OrderFaqQuestion) this.payload;
                Set<String> set = viewModel.expandedQuestionIds;
                // Toggle example: with {"a"} expanded, invoking for question "a" leaves {} and for
                // "b" gives {"a", "b"}. updateState runs in both cases so the view reflects the
                // new set.
                if (set.contains(question.getId())) {
                    set.remove(question.getId());
                } else {
                    set.add(question.getId());
                }
                viewModel.updateState();
                return Unit.INSTANCE;
            default:
                WriteReviewAction leaveReview = (WriteReviewAction) this.target;
                ReviewViewModel reviewDelegate = (ReviewViewModel) this.payload;
                // The order is: run the review action, set sending to true, then launch. The flag
                // is set before PopNavigationEmitter is even created.
                leaveReview.invoke();
                reviewDelegate.reviewInteractor.setSending(true);
                BuildersKt.launch(reviewDelegate.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PopNavigationEmitter(reviewDelegate, null));
                return Unit.INSTANCE;
        }
    }
}
