/*
 * Navigation command for the authorization flow that handles a customer reaction on a product
 * question. It leaves for global navigation and opens the product question screen built from the
 * reason's question, product and reaction data.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.question

import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs

class ProductQuestionReactionCommand(
    val navigation: AppNavigator,
    val navReview: ReviewsNavigator,
) : NavigationCommand<AuthorizationReason>() {

    override fun matches(reason: AuthorizationReason?): Boolean {
        return reason is AuthorizationReason.CustomerReactionOnQuestion
    }

    override fun handle(reason: AuthorizationReason?) {
        // The safe cast plus elvis means a null reason returns before any navigation happens, so
        // the global navigation call below is never made without a question to open.
        val args = reason as AuthorizationReason.CustomerReactionOnQuestion? ?: return
        // Global navigation runs first so the question screen is opened from that state rather
        // than on top of the authorization screen.
        navigation.navigateToGlobal(false)
        // The reaction's question id is passed as reactionQuestionId, along with the current
        // reaction.
        navReview.openProductQuestion(
            ProductQuestionArgs.ByQuestion(
                question = args.question,
                product = args.product,
                reactionQuestionId = args.reactionQuestionId,
                currentCustomerReaction = args.currentCustomerReaction
            )
        )
    }
}
