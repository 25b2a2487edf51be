package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.analytics2api.reporters.cart.CartReporter
import ru.melvilor.dmbonus.cart.domain.UnauthorizedCartHolder
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.snackbar.SnackbarHolder
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class CartMergeAfterAuthDelegate(
    internal val nav: AppNavigator,
    internal val resManager: ResourceProvider,
    private val exchanger: DataMediator,
    internal val snackbarHolder: SnackbarHolder,
    internal val cartAnalytics: CartReporter,
    internal val getUnauthorizedUserCartUseCase: UnauthorizedCartHolder,
) : CartBaseDelegate() {

    /**
     * Must be assigned before anything reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cartMergedListener: () -> Unit

    val cartMergedAfterAuthListener = DispatchingObserver(this, 0)

    override fun onStart() {
        // Paired with removeKey in onStop; both calls must use the same key string.
        exchanger.observeKey("CART_MERGED_AFTER_AUTH", cartMergedAfterAuthListener)
    }

    override fun onStop() {
        exchanger.removeKey("CART_MERGED_AFTER_AUTH")
    }
}
