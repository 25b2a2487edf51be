/*
 * Builds and publishes the page state for a screen that asks for permissions before barcode
 * scanning. Callers pass whether a rationale should be shown to updateState, which picks one of
 * two page states and stores it in stateFlow. Each button's onClick is bound to a private handler
 * that calls the navigator: open settings, request permissions, or pop the screen. When the view
 * model is cleared, it clears one exchanger key.
 */
package ru.melvilor.dmbonus.scanner.presentation.holder

import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class BarcodeScannerHolderViewModel(
    val exchanger: Exchanger,
    val nav: Navigator,
    val resManager: ResourceManager
): BaseViewModel() {

    data class PageState(
        val actionButtonState: ButtonItem.State,
        val cancelButtonState: ButtonItem.State?,
        val title: String,
        val description: String?
    )

    /**
     * Holds null until updateState runs for the first time, so collectors must handle a missing
     * state.
     */
    val stateFlow = MutableStateFlow<PageState?>(null)

    fun updateState(showRationale: Boolean) {
        /**
         * With true, the page has only a settings button plus a title and description; with false,
         * it has a permissions button and a cancel button, a title and no description.
         */
        val pageState = if (showRationale)
            PageState(
                actionButtonState = ButtonItem.State(
                    id = "settings",
                    type = ButtonItem.Type.MAIN_BIG,
                    fill = ButtonItem.Fill.PRIMARY,
                    text = resManager.getString(R.string.omni_prices_holder_rationale_action_button),
                    width = ViewDimension.MatchParent,
                    onClick = ::onSettingsButtonClick
                ),
                cancelButtonState = null,
                title = resManager.getString(R.string.omni_prices_holder_rationale_title),
                description = resManager.getString(R.string.omni_prices_holder_rationale_description)
            )
        else
            PageState(
                actionButtonState = ButtonItem.State(
                    id = "permissions",
                    type = ButtonItem.Type.MAIN_BIG,
                    fill = ButtonItem.Fill.PRIMARY,
                    text = resManager.getString(R.string.omni_prices_holder_action_button),
                    width = ViewDimension.MatchParent,
                    onClick = ::onPermissionsButtonClick
                ),
                cancelButtonState = ButtonItem.State(
                    id = "cancel",
                    type = ButtonItem.Type.MAIN_BIG,
                    fill = ButtonItem.Fill.PRIMARY_NONE,
                    text = resManager.getString(R.string.omni_prices_holder_cancel_button),
                    width = ViewDimension.MatchParent,
                    onClick = ::onCancelButtonClick
                ),
                title = resManager.getString(R.string.omni_prices_holder_title),
                description = null
            )
        /**
         * The whole state is replaced on each call, so the title, texts and button set always
         * match the latest argument.
         */
        stateFlow.value = pageState
    }

    /**
     * The button state argument is required by the onClick signature; the handler only delegates
     * to the navigator.
     */
    private fun onSettingsButtonClick(state: ButtonItem.State) {
        nav.openSettings()
    }

    private fun onPermissionsButtonClick(state: ButtonItem.State) {
        nav.requestPermissions()
    }

    private fun onCancelButtonClick(state: ButtonItem.State) {
        nav.pop()
    }

    override fun onCleared() {
        // Clears the exchanger entry under this key when the view model is cleared.
        exchanger.clear("CAMERA_PERMISSIONS_KEY")
    }

}
