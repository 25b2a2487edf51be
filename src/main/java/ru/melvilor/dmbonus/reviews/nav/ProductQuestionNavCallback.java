/*
 * Handles a tap on a product question. It casts its two arguments to the Question and its
 * ReviewProduct, builds ProductQuestionArgs.ByQuestion from them, and asks the navigator's
 * reviewsNavigator to open that question.
 */
package ru.melvilor.dmbonus.reviews.nav;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct;
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.CanAnswer;
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question;
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs;

public final class ProductQuestionNavCallback implements Function2 {
    public final ReviewQuestionNavigator navigation;
    public final CanAnswer canAnswer;

    public ProductQuestionNavCallback(ReviewQuestionNavigator navigation, CanAnswer canAnswer) {
        this.navigation = navigation;
        this.canAnswer = canAnswer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Question question = (Question) obj;
        // The four optional arguments are always null. The canAnswer value fixed at construction
        // is passed on each time, so every tap through this instance carries the same permission.
        this.navigation.reviewsNavigator.openProductQuestion(new ProductQuestionArgs.ByQuestion(question, (ReviewProduct) obj2, null, null, null, null, this.canAnswer));
        return Unit.INSTANCE;
    }
}
