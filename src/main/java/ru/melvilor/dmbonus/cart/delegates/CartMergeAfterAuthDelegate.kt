/*
 * Reacts to a cart merge after sign-in when exchanger publishes true under its key, which is
 * observed between onStart and onStop. It logs the merge with the product count of the cart kept
 * for unauthorized users. Then, in the delegate scope, it calls cartMergedListener and shows a
 * snackbar with the merge message.
 */
package ru.melvilor.dmbonus.cart.delegates

import androidx.lifecycle.Observer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics2api.reporters.cart.CartReporter
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.MergeCartTrackable
import ru.melvilor.dmbonus.cart.domain.UnauthorizedCartHolder
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.snackbar.SnackbarHolder
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class CartMergeAfterAuthDelegate(
    internal val nav: AppNavigator,
    internal val resManager: ResourceProvider,
    private val exchanger: DataMediator,
    internal val snackbarHolder: SnackbarHolder,
    internal val cartAnalytics: CartReporter,
    internal val getUnauthorizedUserCartUseCase: UnauthorizedCartHolder,
) : CartBaseDelegate() {

    /**
     * Must be assigned before a merge event arrives, because the coroutine calls it without a
     * check.
     */
    lateinit var cartMergedListener: () -> Unit

    /** Only the value true triggers this, so null or false does nothing. */
    val cartMergedAfterAuthListener = Observer<Any?> { newData ->
        if (newData == true) {
            // Adds up quantities, so quantities 2 and 3 give 5, and a null model or null entries
            // give null, which orZeroInt turns into 0.
            val productsCount = getUnauthorizedUserCartUseCase.unauthorizedUserCartRepository.cartModel?.entries?.sumOf { it.quantity }
            cartAnalytics.onMergeCart(MergeCartTrackable(productsCount.orZeroInt(), true))
            // Launched in the delegate scope, so if that scope is cancelled during a delay, the
            // listener call or the snackbar is skipped.
            getDelegateScope().launch {
                // Waits 500 ms before cartMergedListener runs and the snackbar is scheduled.
                delay(500L)
                cartMergedListener()
                // Give the currently shown message time to disappear first
                if (snackbarHolder.isCurrentlyShowing) {
                    delay(3000L)
                }
                nav.showSnackbar(resManager.getString(R.string.cart_merge_on_auth_message))
            }
        }
    }

    override fun onStart() {
        exchanger.observeKey("CART_MERGED_AFTER_AUTH", cartMergedAfterAuthListener)
    }

    override fun onStop() {
        exchanger.removeKey("CART_MERGED_AFTER_AUTH")
    }
}
