/*
 * Builds the cart's possible-promocodes block and publishes it through one nullable StateFlow.
 * Each renderCart first cancels any job still building the previous block. If the
 * price-including-promocodes flag is on and the cart has available codes, it launches a coroutine
 * in the delegate scope that publishes a title item plus one container of mapped codes. Otherwise
 * it publishes an empty section. The same ScrollKeeper instance is passed into every container
 * built here.
 */
package ru.melvilor.dmbonus.cart.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.cart.CartListViewModel
import ru.melvilor.dmbonus.domain.cart.model.CartAvailablePromocodesModel
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.mapper.PromoCodeMapper
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class PossiblePromocodesDelegate(
    private val feature: FeatureFlagManager,
    val clipboardManager: ClipboardHelper,
    val nav: AppNavigator,
    internal val resManager: ResourceProvider,
    private val promocodeMapper: PromoCodeMapper
) : CartBaseDelegate() {
    /**
     * Resolved lazily on first read and then fixed for this delegate's lifetime.
     */
    private val priceIncludingPromocodesFlag: Lazy<Boolean> =
        feature.lazyBooleanFlag(FeatureFlag.PriceIncludingPromocodes)

    private val scrollKeeper = ScrollKeeper()

    private val possiblePromocodesState = MutableStateFlow<CartListViewModel.ViewBlock?>(null)

    /**
     * Kept so that a newer render can cancel a build still running; without that cancel, an older,
     * slower job could overwrite a newer section.
     */
    private var possiblePromocodesJob: Job? = null

    private val possiblePromocodesFlow: StateFlow<CartListViewModel.ViewBlock?> = possiblePromocodesState.asStateFlow()

    override fun getStateFlows(): List<StateFlow<CartListViewModel.ViewBlock?>> {
        return listOf(possiblePromocodesFlow)
    }

    override fun renderCart(cart: CartRootModel, isLoading: RequestState, flag: Boolean, initialItems: List<CartEntriesModel>) {
        possiblePromocodesJob?.cancel()
        // A missing inner cart and a null list are both treated as having no codes, which leads to
        // the empty section.
        val availablePromocodes = cart.cart?.availablePromocodes ?: emptyList()
        if (priceIncludingPromocodesFlag.value && availablePromocodes.isNotEmpty()) {
            possiblePromocodesJob = delegateScope.launch {
                val items = listOf<RecyclerItem>(
                    DmTextItem.State(
                        id = "possible_promocode_title",
                        text = resManager.getString(R.string.possible_promocode_list_title),
                        appearance = R.style.Bold_135B_BaseDark,
                        textColor = ColorValue.Res(R.color.base_light4),
                        padding = DpRectPresets.presetRect034
                    ),
                    loadPossiblePromocodes(availablePromocodes)
                )
                // Set from inside the coroutine, so the block appears only once mapping finishes.
                possiblePromocodesState.value = newSection("POSIBLE_PROMOCODES", items)
            }
        } else {
            // Runs synchronously, so an empty section replaces any earlier block at once.
            possiblePromocodesState.value = newSection("POSIBLE_PROMOCODES", emptyList())
        }
    }

    /**
     * Maps codes to items wired to PromoCodeCopyReference, computes their widths, then wraps
     * them in one container item.
     */
    private suspend fun loadPossiblePromocodes(list: List<CartAvailablePromocodesModel>): RecyclerItem {
        // Each item gets a PromoCodeCopyReference bound to this delegate, so copy actions on a
        // code route back here.
        val promocodes = promocodeMapper.buildSimplePromoCodes(
            list,
            PromoCodeCopyReference(this)
        )
        val mapped = promocodeMapper.calculateItemWidths(promocodes)
        // With two or more codes the container uses presetRect135 padding, with exactly one it
        // uses presetRect013; the list is never empty here because renderCart checks that first.
        return promocodeMapper.createContainerState(
            "possible_promocodes_list",
            mapped,
            scrollKeeper,
            if (list.size > 1) DpRectPresets.presetRect135 else DpRectPresets.presetRect013,
            null
        )
    }
}
