/*
 * Builds the display states for the promocoins advertisement sheet and exposes them as read-only
 * state flows for the fragment. Each flow starts as null. start() fills all three from string
 * resources and from the text passed in the saved state. Both the header's close cross and the
 * button pop the navigation stack.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.ads

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.ext.capitalizeFirst
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.promocoins.presentation.dialog.mapper.PrizeResMapper
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

internal class PromocoinsAdsViewModel(
    stateHandle: SavedStateHandle,
    private val nav: AppNavigator,
    private val adsMapper: PrizeResMapper
) :
    DelegatingViewModel(stateHandle) {

    val headerStateFlow = MutableStateFlow<ModalHeaderItem.State?>(null)
    val headerFlow = headerStateFlow.asStateFlow()

    private val textStateFlow = MutableStateFlow<DmTextItem.State?>(null)
    val textFlow = textStateFlow.asStateFlow()

    private val buttonStateFlow = MutableStateFlow<ButtonItem.State?>(null)
    val buttonFlow = buttonStateFlow.asStateFlow()

    /**
     * Read once at construction from the saved state; a missing entry falls back to an empty
     * string instead of failing.
     */
    private val adsText: String = stateHandle.get<String>("PROMOCOINS_ADS_SHEET_TEXT_KEY").orEmpty()

    override fun start() {
        super.start()

        // The getString calls in this block resolve against adsMapper.resManager.
        with(adsMapper.resManager) {
            // Each call to start() assigns a whole new state object, so repeated calls overwrite
            // the previous state rather than accumulate.
            headerStateFlow.value = ModalHeaderItem.State(
                id = "promocoins_ads_header",
                title = getString(R.string.promocoins_ads).capitalizeFirst(),
                hasCross = true,
                onClickClose = nav::pop
            )

            textStateFlow.value = DmTextItem.State(
                id = "promocoins_ads_text",
                appearance = R.style.Regular_100_BaseDark,
                text = adsText,
                padding = DpRectPresets.presetRect055
            )

            // Closes the sheet the same way as the header cross, through nav.pop().
            buttonStateFlow.value = ButtonItem.State(
                id = "advertisement_ads_button",
                kind = ButtonItem.Kind.MAIN,
                text = getString(R.string.promocoins_ads_sheet_button),
                size = ButtonItem.Size.Medium(),
                fill = ButtonItem.Fill.PRIMARY,
                onClick = { nav.pop() },
                dmPadding = DpRectPresets.presetRect014,
                width = ViewDimension.MatchParent
            )
        }
    }
}
