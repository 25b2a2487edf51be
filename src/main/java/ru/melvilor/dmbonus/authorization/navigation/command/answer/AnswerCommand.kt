/*
 * Reopens the product question the customer reacted to once authorization completes. It matches
 * only CustomerReactionOnAnswer reasons, performs global navigation, and then hands the question,
 * product and answer data to the reviews navigator.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.answer

import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs

class AnswerCommand(
    private val navigation: AppNavigator,
    private val navReview: ReviewsNavigator
) : NavigationCommand<AuthorizationReason.CustomerReactionOnAnswer>() {
    override fun matches(reason: AuthorizationReason?): Boolean =
        reason is AuthorizationReason.CustomerReactionOnAnswer

    override fun handle(reason: AuthorizationReason.CustomerReactionOnAnswer?) {
        // A null reason returns early without navigating.
        val data = reason ?: return
        // Global navigation happens before the question screen is opened.
        navigation.navigateToGlobal(false)
        // The first three arguments are positional, so their order must follow ByQuestion's
        // parameters; only the current reaction is passed by name.
        val productQuestion = ProductQuestionArgs.ByQuestion(
            data.question, data.product, data.reactionAnswerId,
            currentCustomerReaction = data.currentCustomerReaction
        )
        navReview.openProductQuestion(productQuestion)
    }
}
