/*
 * Exposes two LiveData states that are set once, at construction. One is a toolbar whose only
 * action pops the app navigator. The other is a full-width main button, labelled from resources,
 * that opens the loyalty form URL through the external navigator. Nothing here changes either
 * value later.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class BonusAddCantViewModel(
        private val nav: AppNavigator,
        private val navExternal: ExternalNavigator,
        resManager: ResourceProvider,
        private val buildConfigProvider: BuildConfigProvider,
        savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    val toolbarState = MutableLiveData<DmToolbar.ToolbarState>().apply {
        value = DmToolbar.asJustBack { nav.pop() }
    }
    /**
     * resManager is used only in this initializer, so it is not kept as a property.
     */
    val buttonState = MutableLiveData<ButtonItem.State>().apply {
        value = ButtonItem.State(
            id = "bonus_card_fill_ancet_button_item",
            size = ButtonItem.Size.Medium(),
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            text = resManager.getString(R.string.loyalty_fill_form),
            width = ViewDimension.MatchParent,
            dmPadding = DpRectPresets.presetRect004,
            onClick = { navExternal.openUrl(buildConfigProvider.loyaltyFormUrl) }
        )
    }
}
