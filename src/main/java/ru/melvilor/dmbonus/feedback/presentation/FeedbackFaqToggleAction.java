/*
 * Toggles one FAQ question on the feedback view model: its id is removed from expandedQuestionIds
 * when present and added otherwise, and updateQuestions runs afterwards.
 */
package ru.melvilor.dmbonus.feedback.presentation;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.order.OrderFaqQuestion;

public final class FeedbackFaqToggleAction implements Function0<Unit> {
    public final FeedbackViewModel viewModel;
    public final OrderFaqQuestion this_toggleFaq;

    public FeedbackFaqToggleAction(FeedbackViewModel feedbackViewModel, OrderFaqQuestion orderFaqQuestion) {
        this.viewModel = feedbackViewModel;
        this.this_toggleFaq = orderFaqQuestion;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        FeedbackViewModel feedbackViewModel = this.viewModel;
        Set set = feedbackViewModel.expandedQuestionIds;
        OrderFaqQuestion orderFaqQuestion = this.this_toggleFaq;
        if (set.contains(orderFaqQuestion.getId())) {
            set.remove(orderFaqQuestion.getId());
        } else {
            set.add(orderFaqQuestion.getId());
        }
        // Runs after either branch, so it always sees the changed set; an id present before the
        // call is gone when it runs.
        feedbackViewModel.updateQuestions();
        return Unit.INSTANCE;
    }
}
