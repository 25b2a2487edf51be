/*
 * Builds a single page state from three string resource ids passed in the arguments and exposes it
 * as a read-only StateFlow. The state stays null until start runs, which resolves the ids to
 * strings through resManager. The button's click goes back through the navigator.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.carterror

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class CartErrorViewModel(
    savedStateHandle: SavedStateHandle,
    private val nav: AppNavigator,
    private val resManager: ResourceProvider
) : DelegatingViewModel(savedStateHandle) {

    private var titleRes: Int? = null
    private var descriptionRes: Int? = null
    private var buttonRes: Int? = null

    /**
     * The null initial value lets the fragment skip rendering until start has published the texts.
     */
    private val mutableState: MutableStateFlow<PageState?> = MutableStateFlow(null)
    val state = mutableState.asStateFlow()

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // Bundle.getInt returns 0 for an absent key, which is why zero counts as missing below.
        // For example, with no "DESCRIPTION" key, descriptionRes is 0, description becomes null,
        // and the fragment hides that text.
        titleRes = arguments.getInt("TITLE")
        descriptionRes = arguments.getInt("DESCRIPTION")
        buttonRes = arguments.getInt("BUTTON")

        // A missing or zero resource id falls back to the default text
        mutableState.value = PageState(
            title = resManager.getString(titleRes.takeIf { it != 0 } ?: R.string.cart_critical_error_title),
            description = descriptionRes.takeIf { it != 0 }?.let { resManager.getString(it) },
            button = ButtonItem.State(
                id = "button_state_id",
                size = ButtonItem.Size.Medium(),
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                text = resManager.getString(buttonRes.takeIf { it != 0 } ?: R.string.order_changed_button),
                width = ViewDimension.MatchParent,
                onClick = ::onClickButton
            )
        )
    }

    /**
     * It ignores the clicked button's state and only pops the current destination.
     */
    private fun onClickButton(state: ButtonItem.State) {
        nav.pop()
    }

    /**
     * A null description tells the fragment to hide the description text.
     */
    data class PageState(
        val title: String,
        val description: String?,
        val button: ButtonItem.State
    )
}
