/*
 * Turns the cart's promotions into one "PROMOTIONS_BLOCK" section, published through a single
 * state flow. It also shows a snackbar when the number of active promotions rises between renders.
 * renderCart replaces the section on every call and stores the active count in lastPromotionCount,
 * so calls must arrive in render order. Tapping a promotion passes its url to the external
 * navigator.
 */
package ru.melvilor.dmbonus.cart.delegates

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.cart.CartListViewModel.ViewBlock
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalAppNavigator
import ru.melvilor.dmbonus.ui.basketpromotion.BasketPromotionItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class PromotionsDelegate(
    private val nav: AppNavigator,
    private val navExternal: ExternalAppNavigator,
    private val resManager: ResourceManager
) : CartBaseDelegate() {
    /**
     * Holds null until the first renderCart call.
     */
    private val promotionsState = MutableStateFlow<ViewBlock?>(null)
    private val promotions: StateFlow<ViewBlock?> = promotionsState.asStateFlow()

    override fun getStateFlows(): List<StateFlow<ViewBlock?>> = listOf(promotions)

    /**
     * Active-promotion count from the previous renderCart call; it starts at 0, so a first render
     * with any active promotion already shows the snackbar.
     */
    private var lastPromotionCount = 0

    override fun renderCart(
        cart: CartRootModel,
        isLoading: RequestState,
        withoutCartIcon: Boolean,
        initialItems: List<CartEntriesModel>
    ) {
        if (cart.promotions.isNotEmpty()) {
            promotionsState.value = newSection(
                id = "PROMOTIONS_BLOCK",
                block = listOf(
                    BasketPromotionItem.State(
                        id = "offers",
                        backgroundColor = R.color.base_light4,
                        dpPadding = DpRect(0.dp, 16F.dp, 0.dp, 16F.dp),
                        promotions = cart.promotions.map {
                            // Each cart promotion maps one-to-one, in order, to a UI model;
                            // inactive ones are still listed, with their flag passed through.
                            BasketPromotionItem.PromotionUiModel(
                                active = it.active,
                                title = it.title,
                                url = it.url
                            )
                        },
                        openPromo = ::openPromo
                    )
                )
            )
        } else {
            // An empty section still replaces the old value, so promotions that vanished from the
            // cart are cleared instead of staying on screen.
            promotionsState.value = newSection(
                id = "PROMOTIONS_BLOCK",
                block = emptyList()
            )
        }
        // Example: 1 active last time and 2 now gives 2 > 1, so one snackbar shows; dropping back
        // to 1 shows nothing but lowers the baseline, so a later rise to 2 notifies again.
        val currentPromotionCount = cart.promotions.count { it.active }
        // Notify only when another promotion has become active since the last render
        if (currentPromotionCount > lastPromotionCount) {
            val promotionsFilledText = resManager.getString(R.string.promotion_filled)
            nav.showSnackbarText(promotionsFilledText, true)
        }
        lastPromotionCount = currentPromotionCount
    }

    private fun openPromo(url: String) {
        navExternal.openUrl(url)
    }
}
