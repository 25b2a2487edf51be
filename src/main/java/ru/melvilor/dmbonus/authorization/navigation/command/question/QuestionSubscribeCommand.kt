/*
 * Navigation command for the authorization flow that handles a question-with-subscribe reason. It
 * leaves for global navigation and opens the product question screen for the reason's question and
 * product.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.question

import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs

class QuestionSubscribeCommand(
    val navigation: AppNavigator,
    val navReview: ReviewsNavigator,
): NavigationCommand<AuthorizationReason>() {

    override fun matches(reason: AuthorizationReason?): Boolean {
        return reason is AuthorizationReason.QuestionWithSubscribe
    }

    override fun handle(reason: AuthorizationReason?) {
        // A null reason returns here, so neither navigation call runs.
        val args = reason as AuthorizationReason.QuestionWithSubscribe? ?: return
        // Runs before opening the question, matching the order used by the reaction command for
        // the same screen.
        navigation.navigateToGlobal(false)
        // reactionAnswerId is passed as null explicitly, so no answer is targeted.
        navReview.openProductQuestion(
            ProductQuestionArgs.ByQuestion(
                question = args.question,
                product = args.product,
                reactionAnswerId = null
            )
        )
    }

}
