/*
 * Launches LoadQuestionJob in the view model's scope with the captured like and text, then returns
 * Unit at once. The job runs asynchronously, so its result is not known when invoke returns.
 */
package ru.melvilor.dmbonus.reviews.presentation.question;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class QuestionLikeTextAction implements Function0 {
    public final AllQuestionsViewModel $this_attached;
    public final String $text;
    public final CustomerLike $like;

    public QuestionLikeTextAction(AllQuestionsViewModel allQuestionsViewModel, String text, CustomerLike customerLike) {
        this.$this_attached = allQuestionsViewModel;
        this.$text = text;
        this.$like = customerLike;
    }

    @Override
    public final Object invoke() {
        AllQuestionsViewModel allQuestionsViewModel = this.$this_attached;
        // Calling getClass() makes a null view model fail with NullPointerException before the
        // launch.
        allQuestionsViewModel.getClass();
        // The job reads the fields when the coroutine runs. The fields are final, so the values
        // are those given to the constructor.
        BuildersKt.launch(ViewModelKt.getViewModelScope(allQuestionsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadQuestionJob(allQuestionsViewModel, this.$like, this.$text).run(continuation));
        return Unit.INSTANCE;
    }
}
