/*
 * Handles the main button of the universal info sheet. When the state captured at construction has
 * a button action URL, it opens the view model's current buttonActionUrl through deep-link
 * handling with analytics. Otherwise it dismisses the sheet.
 */
package ru.melvilor.dmbonus.basket.presentation.universalinfo

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.model.UniversalInfoState
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class UniversalInfoButtonClickHandler(
    val state: UniversalInfoState,
    val bottomSheet: UniversalInfoFragment
) : Function1<ButtonItem.State, Unit> {
    override fun invoke(buttonState: ButtonItem.State) {
        if (state.buttonActionUrl != null) {
            val viewModel = bottomSheet.viewModel
            val safeUniversalInfoState = viewModel.mutableState.value
            val familyViewFrom = safeUniversalInfoState?.familyViewFrom
            // The source is recorded as an undefined deep link, with familyViewFrom's value (if
            // any) as its analytics id.
            val openedFrom = Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK(familyViewFrom?.let { Analytics.ServiceSource.valueOf(it).value })
            // The check above reads the captured state, but the link comes from the view model's
            // live state. If the live state has no button URL, the click does nothing.
            viewModel.mutableState.value?.buttonActionUrl?.let { link ->
                viewModel.deepLink.handleWithAnalytics(link, openedFrom)
            }
        } else {
            bottomSheet.dismiss()
        }
    }
}
