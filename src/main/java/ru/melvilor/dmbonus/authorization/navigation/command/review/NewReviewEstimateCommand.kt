package ru.melvilor.dmbonus.authorization.navigation.command.review

import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator

class NewReviewEstimateCommand(
    val navProduct: ProductNavigator,
    val navReview: ReviewsNavigator
) : NavigationCommand<AuthorizationReason>() {

    override fun matches(reason: AuthorizationReason?): Boolean {
        return reason is AuthorizationReason.NewReviewEstimate
    }

    override fun handle(reason: AuthorizationReason?) {
        val args = reason as AuthorizationReason.NewReviewEstimate?
        navProduct.openCart()
        // With a null reason every id argument is null and from becomes an empty string. In
        // order: no goods, selected product, no selected size, initial variant, product, no
        // filter, estimated review, estimated value, from.
        navReview.openReviewEditor(
            null, null, args?.selectedProductId, null, args?.intitialVariantId, args?.productId,
            null, args?.estimatedReviewId, args?.estimatedValue, args?.from.orEmpty()
        )
    }

}
