/*
 * Navigation command for the authorization flow that handles the write new review reason. It first
 * either opens the cart or closes the review screen, then sets the "NEW_REVIEW_CLICK_SUBSCRIBER"
 * key to true in the data mediator.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.review

import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator

class WriteNewReviewCommand(
    val exchanger: DataMediator,
    val navProduct: ProductNavigator,
    val navReview: ReviewsNavigator,
) : NavigationCommand<AuthorizationReason>() {

    override fun matches(reason: AuthorizationReason?): Boolean {
        return reason is AuthorizationReason.WriteNewReview
    }

    override fun handle(reason: AuthorizationReason?) {
        val args = reason as AuthorizationReason.WriteNewReview?
        if(args?.isProductPageScreen == true) {
            navProduct.openCart()
        } else navReview.closeScreen()
        // The value is set in both branches, and only after the navigation call has run.
        exchanger.setValueForKey(
            true,
            "NEW_REVIEW_CLICK_SUBSCRIBER"
        )
    }

}
