/*
 * Reacts to a like on a review answer by launching one coroutine in the view model's scope. With
 * no like it runs RefreshAnswerJob for the review id; otherwise it runs AnswerLikeSender with the
 * id and the like. invoke returns Unit right after launching, without waiting for the job.
 */
package ru.melvilor.dmbonus.reviews.presentation.question;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class QuestionLikeAction implements Function0 {
    public final AllQuestionsViewModel $this_attached;
    public final long $reviewId;
    public final CustomerLike $like;

    public QuestionLikeAction(AllQuestionsViewModel allQuestionsViewModel, long j, CustomerLike customerLike) {
        this.$this_attached = allQuestionsViewModel;
        this.$reviewId = j;
        this.$like = customerLike;
    }

    @Override
    public final Object invoke() {
        AllQuestionsViewModel allQuestionsViewModel = this.$this_attached;
        // getClass() dereferences the view model, so a null one throws NullPointerException here
        // before anything is launched.
        allQuestionsViewModel.getClass();
        long j = this.$reviewId;
        CustomerLike customerLike = this.$like;
        // A null like picks the refresh path. For example, id 42 with no like launches
        // RefreshAnswerJob(vm, 42).
        if (customerLike == null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(allQuestionsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RefreshAnswerJob(allQuestionsViewModel, j).run(continuation));
        } else {
            // Being launched in viewModelScope, the send is cancelled when the view model is
            // cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(allQuestionsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new AnswerLikeSender(allQuestionsViewModel, j, customerLike).send(continuation));
        }
        return Unit.INSTANCE;
    }
}
