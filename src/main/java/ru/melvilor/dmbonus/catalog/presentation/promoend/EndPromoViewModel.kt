/*
 * Holds the end promo screen's single button state and exposes it as a read-only StateFlow that
 * starts as null. start builds that state with localized text and a click handler, which reaches
 * back into this view model's navigators. The fragment must call start before any button is shown.
 * The navigators, resource provider and saved state handle come from Hilt injection.
 */
package ru.melvilor.dmbonus.catalog.presentation.promoend

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.mainpage.api.MainPageNavigation
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

@HiltViewModel
class EndPromoViewModel @Inject constructor(
    val nav: AppNavigator,
    val navMain: MainPageNavigation,
    val resManager: ResourceProvider,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Null means start has not run yet.
     */
    private val mutableButtonState = MutableStateFlow<ButtonItem.State?>(null)
    val buttonState: StateFlow<ButtonItem.State?> = mutableButtonState.asStateFlow()

    /**
     * Each call builds a new state, reading the button text from resources again.
     */
    override fun start() {
        super.start()
        val state = ButtonItem.State(
            id = "error_button_state",
            size = ButtonItem.Size.Medium(),
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            text = resManager.getString(R.string.catalog_error_screen_button),
            textStyle = R.style.Bold_135B_BaseLight4,
            width = ViewDimension.MatchParent,
            onClick = ErrorButtonClickHandler(this),
        )
        mutableButtonState.value = state
    }
}
