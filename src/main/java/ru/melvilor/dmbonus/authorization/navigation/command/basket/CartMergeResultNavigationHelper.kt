/*
 * Decides where to navigate after sign-in, based on the cart merge result. checkCartMergeResult
 * counts a merge only when the use case reports MERGED and the CartMergeAfterAuth flag is on. On a
 * counted merge, mergeAfterAuth and mergeAndNavigate store true under "CART_MERGED_AFTER_AUTH" in
 * the data mediator, and mergeAndNavigate then goes back through the basket navigator. Otherwise
 * mergeAndNavigate runs the caller's fallback, such as returnToOriginalScreen. The checks are
 * suspend functions, so callers need a coroutine.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.basket

import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.domain.usecase.cart.CartUseCase
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.cartchooserecipient.api.ChooseRecipientNavigator
import ru.melvilor.dmbonus.cartdelivery.api.DeliverySelectionCallback
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.CartMergeResult
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class CartMergeResultNavigationHelper(
    feature: FeatureFlagManager,
    val nav: AppNavigator,
    val navCart: BasketNavigator,
    val navCabinet: CabinetNavigator,
    val navChooseRecipient: ChooseRecipientNavigator,
    val navCheckout: CheckoutNavigator,
    val navDelivery: DeliverySelectionCallback,
    val navAuthorization: AuthNavigator,
    val resManager: ResourceProvider,
    val authGetCartMergeResultUseCase: CartUseCase,
    val exchanger: DataMediator
) {

    /**
     * Gates both the merge check and the choice of back navigation in returnToOriginalScreen.
     */
    val cartMergeAfterAuthFlag: Boolean by feature.lazyBooleanFlag(FeatureFlag.CartMergeAfterAuth)

    /**
     * Проверить результат объединения корзин и сохранить признак объединения, если корзины объединились
     */
    suspend fun mergeAfterAuth() {
        if (checkCartMergeResult()) {
            exchanger.setValueForKey(true, "CART_MERGED_AFTER_AUTH")
        }
    }

    suspend fun checkCartMergeResult(): Boolean {
        // The result is fetched before the flag is tested, so the use case runs even when the flag
        // is off.
        val result = authGetCartMergeResultUseCase.getCartMergeResult()
        // For example, with the flag off and a MERGED result, this returns false.
        return cartMergeAfterAuthFlag && result == CartMergeResult.MERGED
    }

    suspend fun mergeAndNavigate(skipCart: Boolean, function: () -> Unit) {
        // With skipCart true, the fallback runs even after a merge, and the key is not stored.
        if (checkCartMergeResult() && !skipCart) {
            exchanger.setValueForKey(true, "CART_MERGED_AFTER_AUTH")
            navCart.goBack()
        } else {
            function.invoke()
        }
    }

    fun returnToOriginalScreen() {
        // With the flag on, back navigation goes to the authorization navigator; otherwise the
        // basket navigator goes back.
        if (cartMergeAfterAuthFlag) {
            navAuthorization.canNavigateBack()
        } else {
            navCart.goBack()
        }
    }

}
