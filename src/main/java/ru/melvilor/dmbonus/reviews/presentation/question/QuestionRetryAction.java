/*
 * Retry action that reruns the question view model's start().
 */
package ru.melvilor.dmbonus.reviews.presentation.question;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QuestionRetryAction implements Function0<Unit> {
    public final AllQuestionsViewModel $this_attached;

    public QuestionRetryAction(AllQuestionsViewModel allQuestionsViewModel) {
        this.$this_attached = allQuestionsViewModel;
    }

    @Override
    public final Unit invoke() {
        // A retry only calls start(); Unit is returned for the Function0 contract.
        this.$this_attached.start();
        return Unit.INSTANCE;
    }
}
