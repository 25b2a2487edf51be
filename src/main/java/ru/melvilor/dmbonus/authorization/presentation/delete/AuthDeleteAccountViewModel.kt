/*
 * Holds the delete-account screen's app bar state and button state as read-only flows, both filled
 * once in init from the two mappers. Because init sets the values during construction, any
 * collector sees the mapped states rather than the initial nulls. The back icon pops the in-app
 * navigator, while the button opens a support chat page through the external navigator.
 */
package ru.melvilor.dmbonus.authorization.presentation.delete

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.AppBarStateMapper
import ru.melvilor.dmbonus.authorization.presentation.delete.mapper.DeleteAccountButtonItemMapper
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class AuthDeleteAccountViewModel(
    authAppBarItemMapper: AppBarStateMapper,
    authDeleteAccountButtonItemMapper: DeleteAccountButtonItemMapper,
    val navigation: AppNavigator,
    val navExternal: ExternalNavigator,
    val buildConfigProvider: BuildConfigProvider,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Null is only the placeholder before init runs; the mutable flow stays private, so only this
     * class can change it.
     */
    private val appBarState = MutableStateFlow<AppBarItem.State?>(null)
    val appBarItems = appBarState.asStateFlow()

    private val buttonState = MutableStateFlow<ButtonItem.State?>(null)
    val buttonItems = buttonState.asStateFlow()

    init {
        // The lambda is kept in the state and runs on each back tap, popping one screen from the
        // in-app navigator.
        appBarState.value = authAppBarItemMapper.createBackIconState(
            null,
            { navigation.pop() }
        )

        // A bound function reference lets the mapper's button call back into this view model
        // without knowing about navigation.
        buttonState.value = authDeleteAccountButtonItemMapper.map(::onWriteSupportClick)
    }

    private fun onWriteSupportClick() {
        // Uses the external navigator rather than the in-app one, so the page opens outside this
        // screen's back stack.
        navExternal.openUrl("https://petshop.example/?openHdeChat=true", true)
    }
}
