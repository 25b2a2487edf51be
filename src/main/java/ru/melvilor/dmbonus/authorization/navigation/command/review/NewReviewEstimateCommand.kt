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
        // With a null reason every id argument is null and from becomes an empty string.
        navReview.openWriteReviewDefaults(
            selectedProduct = args?.selectedProductId,
            initialVariantId = args?.intitialVariantId,
            productId = args?.productId,
            from = args?.from.orEmpty(),
            estimatedReviewId = args?.estimatedReviewId,
            estimatedValue = args?.estimatedValue
        )
    }

}
