/*
 * Backs the screen shown for a deleted account by exposing an app bar state and a single button
 * state as read-only StateFlows. Both states are built once, during construction, in declaration
 * order, so each init block fills the flow declared just above it. The app bar's back action pops
 * the navigator. The button sends the user to a feedback page through the same navigator.
 */
package ru.melvilor.dmbonus.authorization.presentation.delete

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.authorization.presentation.delete.mapper.AuthDeleteAccountClickAdapter
import ru.melvilor.dmbonus.authorization.presentation.delete.mapper.AuthDeleteAccountButtonItemMapper
import ru.melvilor.dmbonus.authorization.presentation.mapper.AuthAppBarItemMapper
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.zoo.R

class AuthDeletedAccountViewModel(
        authAppBarItemMapper: AuthAppBarItemMapper,
        authDeleteAccountButtonItemMapper: AuthDeleteAccountButtonItemMapper,
        private val navigation: Navigator,
        private val buildConfigProvider: BuildConfigProvider
) : BaseViewModel() {

    /**
     * Null is only the value before the init block below runs inside the constructor, so observers
     * of a constructed view model see the mapped state.
     */
    private val _appBarItem = MutableStateFlow<AppBarItem.State?>(null)
    val appBarItem: StateFlow<AppBarItem.State?> = _appBarItem.asStateFlow()

    init {
        _appBarItem.value = authAppBarItemMapper.map(null, navigation::pop)
    }

    private val _buttonItem = MutableStateFlow<ButtonItem.State?>(null)
    val buttonItem: StateFlow<ButtonItem.State?> = _buttonItem.asStateFlow()

    init {
        // A bound reference, so a click runs onWriteSupportClick on this instance; the label comes
        // from the mapper's resource manager.
        val onClick: () -> Unit = ::onWriteSupportClick
        _buttonItem.value = ButtonItem.State(
                id = "auth_delete_account_button_view",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                text = authDeleteAccountButtonItemMapper.resManager.getString(R.string.cabinet_deleted_account_button_text),
                onClick = AuthDeleteAccountClickAdapter(onClick),
                dmPadding = Dimens2.deletedAccountButtonPadding,
                width = ViewDimension.MatchParent
        )
    }

    /**
     * Only the button's click reaches this, and it hands the page to the navigator rather than
     * changing any state here.
     */
    private fun onWriteSupportClick() {
        navigation.htmlPage("https://petshop.example/feedback/", true)
    }
}
