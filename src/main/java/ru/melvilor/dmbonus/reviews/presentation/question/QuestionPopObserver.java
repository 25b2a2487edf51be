/*
 * Pops the view model's navigator whenever the observed data emits.
 */
package ru.melvilor.dmbonus.reviews.presentation.question;

import androidx.lifecycle.Observer;

public final class QuestionPopObserver implements Observer {
    public final AllQuestionsViewModel $this_attached;

    public QuestionPopObserver(AllQuestionsViewModel allQuestionsViewModel) {
        this.$this_attached = allQuestionsViewModel;
    }

    @Override
    public final void onChanged(Object value) {
        // The emitted value is ignored; every emission pops once.
        this.$this_attached.getNavigator().pop();
    }
}
