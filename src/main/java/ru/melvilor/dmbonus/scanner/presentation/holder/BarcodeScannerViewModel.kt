/*
 * Holds the navigators, the exchanger and the page state for the camera-permission holder screen.
 * showPermissionsState turns the rationale flag into one of two PageState values, which the
 * fragment collects and binds. Each button's onClick is a method reference to this class, so
 * clicks are routed back here and then passed to a navigator. The fragment and PermissionsObserver
 * call the navigators directly through the public properties. onCleared drops the exchanger key
 * the fragment registers.
 */
package ru.melvilor.dmbonus.scanner.presentation.holder

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as NavigationAppNavigator
import ru.melvilor.dmbonus.scanner.api.BarcodeNavigation
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

public class BarcodeScannerViewModel(
    val nav: AppNavigator,
    val navExternal: NavigationAppNavigator,
    val navBarcode: BarcodeNavigation,
    val exchanger: DataMediator,
    val resManager: ResourceProvider,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {
    /**
     * Starts as null, which means nothing has been chosen yet; only showPermissionsState sets it.
     */
    public val pageState: MutableStateFlow<PageState?> = MutableStateFlow<PageState?>(null)

    public fun showPermissionsState(shouldShowRequestPermissionRationale: Boolean) {
        // Setting value replaces the whole state. With true, the result is the rationale texts, a
        // "settings" button and no cancel button.
        pageState.value = if (shouldShowRequestPermissionRationale) {
            PageState(
                actionButtonState = ButtonItem.State(
                    id = "settings",
                    size = ButtonItem.Size.Medium(),
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    text = resManager.getString(R.string.omni_prices_holder_rationale_action_button),
                    width = ViewDimension.MatchParent,
                    onClick = ::onSettingsButtonClick
                ),
                cancelButtonState = null,
                title = resManager.getString(R.string.omni_prices_holder_rationale_title),
                description = resManager.getString(R.string.omni_prices_holder_rationale_description)
            )
        } else {
            // With false, the result is the request title with no description and a "permissions"
            // button plus a "cancel" button. The fragment therefore hides the description and
            // shows cancel.
            PageState(
                actionButtonState = ButtonItem.State(
                    id = "permissions",
                    size = ButtonItem.Size.Medium(),
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    text = resManager.getString(R.string.omni_prices_holder_action_button),
                    width = ViewDimension.MatchParent,
                    onClick = ::onPermissionsButtonClick
                ),
                cancelButtonState = ButtonItem.State(
                    id = "cancel",
                    size = ButtonItem.Size.Medium(),
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY_NONE,
                    text = resManager.getString(R.string.omni_prices_holder_cancel_button),
                    width = ViewDimension.MatchParent,
                    onClick = ::onCancelButtonClick
                ),
                title = resManager.getString(R.string.omni_prices_holder_title),
                description = null
            )
        }
    }

    /**
     * Receives the clicked button's state, as the ButtonItem.State onClick signature requires, and
     * passes the click to the external navigator.
     */
    private fun onSettingsButtonClick(model: ButtonItem.State) {
        navExternal.refresh()
    }

    private fun onPermissionsButtonClick(model: ButtonItem.State) {
        navExternal.clearCache()
    }

    /**
     * Pops the same navigator the fragment's back view uses.
     */
    private fun onCancelButtonClick(model: ButtonItem.State) {
        nav.pop()
    }

    /**
     * Removes the observer key that the fragment registers in onResume, tying the registration to
     * this view model's lifetime.
     */
    public override fun onCleared() {
        exchanger.removeKey("CAMERA_PERMISSIONS_KEY")
    }

    /**
     * A null description hides the description view, and a null cancelButtonState hides the cancel
     * button.
     */
    public data class PageState(
        public val actionButtonState: ButtonItem.State,
        public val cancelButtonState: ButtonItem.State?,
        public val title: String,
        public val description: String?
    )
}
