/*
 * Handles a like given with a text key. It reads the view model's current question and product and
 * passes them, with a CustomerReactionClickHandler built from the text and like, to withNonNull2.
 */
package ru.melvilor.dmbonus.reviews.presentation.question;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct;
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike;
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question;
import ru.melvilor.dmbonus.utils.NullSafeInvokeKt;

public final class QuestionStringLikeHandler implements Function2<String, CustomerLike, Unit> {
    public final AllQuestionsViewModel $this_attached;

    public QuestionStringLikeHandler(AllQuestionsViewModel allQuestionsViewModel) {
        this.$this_attached = allQuestionsViewModel;
    }

    @Override
    public final Unit invoke(String first, CustomerLike second) {
        // These casts match the declared parameter types and only restate them.
        String text = (String) first;
        CustomerLike like = (CustomerLike) second;
        AllQuestionsViewModel allQuestionsViewModel = this.$this_attached;
        Question question = allQuestionsViewModel.getQuestion();
        ReviewProduct product = allQuestionsViewModel.getProduct();
        // The question and product are read when the like arrives, so they reflect the view
        // model's state at that moment, not when this handler was created.
        NullSafeInvokeKt.withNonNull2(new CustomerReactionClickHandler(allQuestionsViewModel, text, like), question, product);
        return Unit.INSTANCE;
    }
}
