/*
 * Builds the single action button for a full-screen error view. start reads the screen arguments,
 * picks the button text and fill, and publishes one ButtonItem.State through buttonState, so
 * buttonState stays empty until start runs. It also stores in isProductFinished whether the error
 * message matches the deep-discount "product is finished" text. The button's click handler is
 * given this view model, so it can reach the routers and that flag.
 */
package ru.melvilor.dmbonus.fullscreenerror.presentation

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class FullscreenErrorViewModel(
    internal val router: AppNavigator,
    internal val cartRouter: BasketNavigator,
    private val resourceManager: ResourceProvider,
    private val buildConfigProvider: BuildConfigProvider,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Holds the button state; its value is replaced each time start runs.
     */
    val buttonState = MutableLiveData<ButtonItem.State>()

    var isProductFinished = false

    override fun start(arguments: Bundle, bundle: Bundle?) {

        // A missing ARG_BUTTON_TEXT falls back to the default action label from resources.
        val actionText = arguments.getString("ARG_BUTTON_TEXT")
            ?: resourceManager.getString(R.string.full_error_action_button)

        // This is exact string equality against the resource text, so a missing ARG_MESSAGE gives
        // false.
        isProductFinished = arguments.getString("ARG_MESSAGE") == resourceManager.getString(R.string.deep_discount_product_is_finished)

        // Build configuration decides the fill: PRIMARY builds get the primary fill, and every
        // other build gets AMETHYST.
        val color = if (BuildConfigChecks.isPrimaryFillBuild(buildConfigProvider)) ButtonItem.Fill.PRIMARY else ButtonItem.Fill.AMETHYST

        buttonState.value = ButtonItem.State(
            id = "fullscreen_error_button_state_id",
            kind = ButtonItem.Kind.MAIN,
            fill = color,
            size = ButtonItem.Size.Medium(),
            text = actionText,
            onClick = ButtonClickHandler(this),
            dmPadding = DpRectPresets.defaultMargins,
            width = ViewDimension.MatchConstraint
        )
    }
}
