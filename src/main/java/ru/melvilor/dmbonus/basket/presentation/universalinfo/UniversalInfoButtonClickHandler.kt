package ru.melvilor.dmbonus.basket.presentation.universalinfo

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.deeplink.api.DeepLink
import ru.melvilor.dmbonus.model.UniversalInfoState
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class UniversalInfoButtonClickHandler(
    val state: UniversalInfoState,
    val bottomSheet: UniversalInfoFragment
) : Function1<ButtonItem.State, Unit> {
    override fun invoke(p1: ButtonItem.State) {
        // Without a URL in the captured state, the button only closes the sheet.
        if (state.buttonActionUrl != null) {
            val viewModel = bottomSheet.viewModel.value
            val safeUniversalInfoState = viewModel.mutableState.value
            val familyViewFrom = safeUniversalInfoState?.familyViewFrom
            // Without familyViewFrom, the source is recorded as an undefined deep link.
            val openedFrom = familyViewFrom?.let { Analytics.ServiceSource.valueOf(it) }
                ?: Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK()
            // The link is read again from the view model's current state. If that holds none, the
            // tap does nothing.
            viewModel.mutableState.value?.buttonActionUrl?.let { link ->
                DeepLink.handleWithAnalytics(viewModel.deepLink, link, openedFrom)
            }
        } else {
            bottomSheet.dismiss()
        }
    }
}
