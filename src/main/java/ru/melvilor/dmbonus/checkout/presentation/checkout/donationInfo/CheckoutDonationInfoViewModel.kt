/*
 * Builds the donation sheet's content once, at construction, and exposes it as a read-only
 * StateFlow that starts null. The texts come from string resources, the close action pops
 * navigation, and the button passes a fixed donation link to the deeplink handler with an
 * undefined-deeplink analytics source. The mutable flow is private and assigned only in init, so
 * collectors see that one state from then on.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.donationInfo

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * resManager is read only while init builds the strings, so it is not stored as a property; nav is
 * stored because the header's close callback is bound to its pop.
 */
class CheckoutDonationInfoViewModel(
    private val nav: AppNavigator,
    resManager: ResourceProvider,
    val deepLink: GoodsDeeplinks,
    val buildConfigProvider: BuildConfigProvider,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Null is the "not built yet" marker that the fragment filters out.
     */
    private val mutableUiState = MutableStateFlow<CheckoutDonationInfoState?>(null)
    /**
     * A read-only view, so only this class can assign the state.
     */
    val uiState = mutableUiState.asStateFlow()

    /**
     * Runs during construction, so the state is already set before the fragment's collector
     * subscribes.
     */
    init {
        // The button's onClick ignores its argument, and each tap hands the same link to
        // handleWithAnalytics.
        mutableUiState.value = CheckoutDonationInfoState(
            headerState = HeaderForDialogItem.State(
                id = "",
                image = HeaderForDialogItem.Image(
                    imageResId = R.drawable.ic_art_other_donation_bottom_sheet,
                    width = ViewDimension.Dp(200),
                    height = ViewDimension.Dp(200),
                    paddings = DpRectPresets.presetRect027,
                ),
                background = ColorToken.Base.light4,
                onClickClose = nav::pop,
            ),
            title = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.basket_donation_dialog_title),
            caption = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.basket_donation_dialog_description),
            buttonsState = ButtonItem.State(
                id = "",
                size = ButtonItem.Size.Medium(),
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                text = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.basket_donation_dialog_button),
                onClick = { _ ->
                    deepLink.handleWithAnalytics(
                        deeplink = DONATION_URL,
                        analyticsFrom = Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK(),
                    )
                },
                dmPadding = DpRectPresets.presetRect073,
                width = ViewDimension.MatchParent,
            )
        )
    }

    companion object {
        /**
         * Passed unchanged as the deeplink on every button tap.
         */
        private const val DONATION_URL = "https://charity.example/2023/04/veterinarnaya-pomoshh-zhivotnym-v-prijutah/"
    }
}
