/*
 * Holds the store map screen's state: a map state flow that starts as null, and a close button
 * state built once in init. The button's click handler keeps a reference back to this view model
 * and leaves the screen through its navigator. The location delegate is handed to the base class
 * before the button is built.
 */
package ru.melvilor.dmbonus.shops.presentation.storemap

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basemaps.LocationViewModel
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

class StoreMapViewModel(
    val userLocationDelegate: LocationViewModel,
    val nav: AppNavigator,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /** The map's state: the one place mark the screen was opened with. */
    val mapState = MutableStateFlow<DmMap.State?>(null)
    val content = mapState.asStateFlow()

    private val mutableCloseButtonState = MutableStateFlow<ButtonIconItem.State?>(null)
    val closeButtonState = mutableCloseButtonState.asStateFlow()

    init {
        initDelegates(userLocationDelegate)

        // compareAndSet writes only while the state is still null, so a button state already
        // present is kept.
        mutableCloseButtonState.compareAndSet(
            null,
            ButtonIconItem.State(
                "",
                shape = ButtonIconItem.Shape.SQUARE,
                fill = ButtonIconItem.Fill.PRIMARY,
                icon = ImageValue.Res(R.drawable.ic_24_cross),
                onClick = CloseButtonListener(this),
            )
        )
    }

}
