/*
 * Builds the checkout items that list the promocodes available for the current cart.
 * buildPromocodeItems reads cart state from the cart repository. It returns nothing unless the
 * price-including-promocodes flag is on and the cart has available promocodes. Otherwise it
 * returns a title item followed by one container made by buildPromocodesSection. The promocode
 * mapper lays that container out, and the delegate passes its single scroll keeper to every
 * container it builds.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener
import ru.melvilor.dmbonus.domain.cart.CartDependencies
import ru.melvilor.dmbonus.domain.cart.model.CartAvailablePromocodesModel
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.mapper.PromoCodeMapper
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class CheckoutPromocodesDelegate(
    private val feature: FeatureFlagManager,
    internal val clipboardManager: ClipboardHelper,
    private val nav: AppNavigator,
    private val resManager: ResourceProvider,
    private val promocodeMapper: PromoCodeMapper,
    private val getAvailablePromocodesInteractor: CartDependencies
) : BaseDelegate(), CheckoutParentAware {

    private val priceIncludingPromocodesFlag by feature.lazyBooleanFlag(FeatureFlag.PriceIncludingPromocodes)

    private fun onPossiblePromotionsClick(promocode: String) {
    }

    override fun onCheckoutAttached(parent: CheckoutDelegateListener) {
    }

    /**
     * Created once per delegate, so every container built by buildPromocodesSection gets this same
     * instance.
     */
    private val scrollKeeper = ScrollKeeper()

    /**
     * Maps promocodes to item states, measures their widths and wraps them in a container;
     * buildPromocodeItems only calls it with a non-empty list.
     */
    suspend fun buildPromocodesSection(promocodes: List<CartAvailablePromocodesModel>): RecyclerItem {
        val promoCodesState = promocodeMapper.buildSimplePromoCodes(promocodes, ::onPossiblePromotionsClick)
        // The padding preset depends on the count: one promocode gives presetRect013, and two or
        // more give presetRect135.
        return promocodeMapper.createContainerState(
            "dd",
            promocodeMapper.calculateItemWidths(promoCodesState),
            scrollKeeper,
            if (promocodes.size > 1) DpRectPresets.presetRect135 else DpRectPresets.presetRect013,
            null
        )
    }

    suspend fun buildPromocodeItems(): List<RecyclerItem> {
        val cartRoot = getAvailablePromocodesInteractor.cartRepository.getCartState()

        // A missing cart state, cart or promocode list falls back to an empty list, which then
        // yields no items.
        val promocodes = cartRoot?.cart?.availablePromocodes
            ?: emptyList()

        // The section needs both the flag and at least one promocode; if either is missing,
        // checkout shows neither the title nor the container.
        return if (!priceIncludingPromocodesFlag || promocodes.isEmpty()) {
            emptyList()
        } else {
            listOf(
                // Заголовок
                DmTextItem.State(
                    id = "possible_promocode_title",
                    text = resManager.getString(R.string.possible_promocode_list_title),
                    padding = DpRectPresets.presetRect048,
                    textColor = ColorValue.Res(R.color.base_light4),
                    appearance = R.style.Bold_135B_BaseDark,
                ),
                // Список проходящих под условия промокодов
                buildPromocodesSection(promocodes)
            )
        }

    }

}
