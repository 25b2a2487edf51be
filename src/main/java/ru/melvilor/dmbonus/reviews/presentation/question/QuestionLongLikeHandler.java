/*
 * Handles a like given with a numeric id. It reads the view model's current question and product
 * and hands them, with a QuestionLikeAction2 built from the id and like, to withNonNull2.
 */
package ru.melvilor.dmbonus.reviews.presentation.question;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct;
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike;
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question;
import ru.melvilor.dmbonus.utils.NullSafeInvokeKt;

public final class QuestionLongLikeHandler implements Function2<Long, CustomerLike, Unit> {
    public final AllQuestionsViewModel $this_attached;

    public QuestionLongLikeHandler(AllQuestionsViewModel allQuestionsViewModel) {
        this.$this_attached = allQuestionsViewModel;
    }

    @Override
    public final Unit invoke(Long first, CustomerLike second) {
        // Unboxing throws NullPointerException if the id is null.
        long longValue = (Long) first;
        CustomerLike like = (CustomerLike) second;
        AllQuestionsViewModel allQuestionsViewModel = this.$this_attached;
        Question question = allQuestionsViewModel.getQuestion();
        ReviewProduct product = allQuestionsViewModel.getProduct();
        // The question and product are read at call time, so they reflect the view model's state
        // when the like arrives, not when this handler was built.
        NullSafeInvokeKt.withNonNull2(new QuestionLikeAction2(allQuestionsViewModel, longValue, like), question, product);
        return Unit.INSTANCE;
    }
}
