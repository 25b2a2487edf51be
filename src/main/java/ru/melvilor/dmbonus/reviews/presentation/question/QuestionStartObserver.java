/*
 * Calls start() on the question view model whenever the observed data emits.
 */
package ru.melvilor.dmbonus.reviews.presentation.question;

import androidx.lifecycle.Observer;

public final class QuestionStartObserver implements Observer {
    public final AllQuestionsViewModel $this_attached;

    public QuestionStartObserver(AllQuestionsViewModel allQuestionsViewModel) {
        this.$this_attached = allQuestionsViewModel;
    }

    @Override
    public final void onChanged(Object value) {
        // The emitted value is ignored, so each emission restarts once.
        this.$this_attached.start();
    }
}
