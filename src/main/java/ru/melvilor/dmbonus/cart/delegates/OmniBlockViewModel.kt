/*
 * Builds the cart's omni-price notification block and publishes it through a state flow. On each
 * renderCart call the OmniPrices feature flag picks between a section holding one clickable banner
 * and an empty section, both under the OMNI_BLOCK key, while the cart model and the other
 * arguments go unused. Tapping the banner opens the omni instruction screen.
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.cart.CartListViewModel
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.omniinstruction.api.OmniInstructionOpener
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect022
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect111
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Класс логики блока об условиях офни
 */
class OmniBlockViewModel(
    feature: FeatureFlagManager,
    private val navOmniInstruction: OmniInstructionOpener,
    private val resManager: ResourceProvider
) : CartBaseDelegate() {
    private val omniPricesFlag by feature.lazyBooleanFlag(FeatureFlag.OmniPrices)

    /**
     * Holds null until the first renderCart, and only its read-only items view is returned from
     * getStateFlows.
     */
    private val itemsState = MutableStateFlow<CartListViewModel.ViewBlock?>(null)
    val items = itemsState.asStateFlow()

    override fun getStateFlows() = listOf(items)

    override fun renderCart(
        cart: CartRootModel,
        isLoading: RequestState,
        isIncompleteOnboarding: Boolean,
        initialItems: List<CartEntriesModel>
    ) {
        // The flag is checked on every render, so each call rebuilds the banner with a freshly
        // fetched string.
        if (omniPricesFlag) {
            val itemBody = TextValueState(resManager.getString2(R.string.omni_banner_text))
            itemsState.value = newSection(
                "OMNI_BLOCK",
                listOf(
                    NotificationItem.State(
                        id = "omni_banner",
                        size = NotificationItem.Size.Medium,
                        caption = itemBody,
                        fill = NotificationItem.Fill.BrandLight,
                        leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_omniprice),
                        externalBackground = ColorToken.Surface.primary,
                        margins = presetRect111,
                        paddings = presetRect022,
                        onViewClick = ::onOmniBlockClick
                    )
                )
            )
        } else {
            // A section with no items is set rather than null, so once rendered the state never
            // returns to null.
            itemsState.value = newSection("OMNI_BLOCK", emptyList())
        }
    }

    /**
     * The clicked state is ignored, and every tap opens the same instruction screen.
     */
    private fun onOmniBlockClick(state: NotificationItem.State) {
        navOmniInstruction.open()
    }
}
