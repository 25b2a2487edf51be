/*
 * Adapts a FeedbackViewModel into a no-argument Kotlin function that opens chat through its
 * FeedbackActions interface and returns Unit.
 */
package ru.melvilor.dmbonus.cabinet.presentation.feedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedbackCallbackAction implements Function0 {
    public final FeedbackActions actions;

    public FeedbackCallbackAction(FeedbackViewModel feedbackViewModel) {
        this.actions = feedbackViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.actions.openChat();
        return Unit.INSTANCE;
    }
}
