/*
 * Builds the fixed content of the charity success screen once, in init: a modal header with a
 * title and banner image, a subtitle string and a single main button, all read from resources.
 * Each value sits in a private MutableStateFlow and is published as a read-only StateFlow, so
 * collectors can observe it but cannot write it. Nothing in this class changes the values after
 * init.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.success

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

internal class SuccessViewModel(
    savedStateHandle: SavedStateHandle,
    nav: AppNavigator,
    resManager: ResourceProvider
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Holds null only until init assigns the header below.
     */
    private val _headerState = MutableStateFlow<ModalHeaderItem.State?>(null)
    val headerState: StateFlow<ModalHeaderItem.State?> = _headerState.asStateFlow()

    private val _subtitle = MutableStateFlow("")
    val subtitle: StateFlow<String> = _subtitle.asStateFlow()

    private val _buttonState = MutableStateFlow<ButtonItem.State?>(null)
    val buttonState: StateFlow<ButtonItem.State?> = _buttonState.asStateFlow()

    init {
        val title = resManager.getString(R.string.zoo_charity_success_page_title)
        // The banner is a local drawable shown at a 5:2 aspect ratio.
        val banner = ModalHeaderItem.Kind.Image(
            ImageValue.Res(R.drawable.ic_art_zoo_charity_success_page_banner),
            ratio = ModalHeaderItem.Ratio.ASPECT_5_2
        )
        // The close cross here and the button below share one action, nav.pop().
        _headerState.value = ModalHeaderItem.State(
            "zoo_charity_success_page_modal_header_id",
            title,
            kind = banner,
            hasCross = true,
            hasGrabber = true,
            onClickClose = { nav.pop() }
        )
        _subtitle.value = resManager.getString(R.string.zoo_charity_success_page_subtitle)
        // The button stretches to its constraints and takes its padding from a shared preset.
        _buttonState.value = ButtonItem.State(
            id = "zoo_charity_success_page_modal_header_button",
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            text = resManager.getString(R.string.zoo_charity_success_page_button),
            onClick = { nav.pop() },
            dmPadding = DpRectPresets.presetRect073,
            width = ViewDimension.MatchConstraint,
            size = ButtonItem.Size.Medium()
        )
    }
}
