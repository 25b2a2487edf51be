/*
 * Holds the state for the screen where adding a bonus card is disallowed. It exposes that state as
 * two read-only flows, one for the app bar and one for the fill-form button. Both states are built
 * once in the init blocks, so a collector that starts later still receives the current value. The
 * app bar's back icon pops the screen through the in-app navigator, and the button opens an
 * external deep link through the second navigator.
 */
package ru.melvilor.dmbonus.bonus.presentation.disallow

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.bonus.presentation.disallow.mapper.DisallowResourceProvider
import ru.melvilor.dmbonus.bonus.presentation.disallow.mapper.DisallowMapperHolder
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as NavigationAppNavigator
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets

internal class BonusCardAddDisallowViewModel(
    bonusCardAppBarItemMapper: DisallowMapperHolder,
    bonusCardButtonItemMapper: DisallowResourceProvider,
    private val navigation: AppNavigator,
    private val navExternal: NavigationAppNavigator,
    private val buildConfigProvider: BuildConfigProvider,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    // Appbar
    private val mutableAppBarItemStateFlow = MutableStateFlow<AppBarItem.State?>(value = null)
    /**
     * This is a read-only view, so only this class can change the app bar state.
     */
    val appBarItemFlow = mutableAppBarItemStateFlow.asStateFlow()

    // Fill button
    private val mutableButtonItemStateFlow = MutableStateFlow<ButtonItem.State?>(value = null)
    val buttonItemFlow = mutableButtonItemStateFlow.asStateFlow()

    init {
        // The flow was created with null a moment earlier, so this compareAndSet succeeds here and
        // stores the back icon state.
        mutableAppBarItemStateFlow.compareAndSet(
            expect = null,
            update = AppBarItem.State.Icons(
                leftButton = AppBarItem.ButtonIconConfig(
                    leadingIcon = R.drawable.ic_24_arrow_long_left,
                    onClick = { navigation.pop() }
                )
            )
        )
    }

    init {
        // The label is read through the resource manager on the injected provider, while size,
        // fill, kind, width and padding are fixed here.
        mutableButtonItemStateFlow.compareAndSet(
            expect = null,
            update = ButtonItem.State(
                id = "bonus_card_fill_form_button_view",
                text = bonusCardButtonItemMapper.resManager.getString(ru.melvilor.dmbonus.zoo.R.string.loyalty_fill_form),
                onClick = { onFillFormClick() },
                size = ButtonItem.Size.Medium(),
                fill = ButtonItem.Fill.PRIMARY,
                kind = ButtonItem.Kind.MAIN,
                width = ViewDimension.MatchParent,
                dmPadding = DpRectPresets.presetRect074
            )
        )
    }

    /**
     * Runs when the button is clicked and hands a fixed web address to the external navigator as a
     * deep link.
     */
    private fun onFillFormClick() {
        val webUrl = "https://shop.example/?openHdeChat=true"
        navExternal.openDeepLink(webUrl)
    }
}
