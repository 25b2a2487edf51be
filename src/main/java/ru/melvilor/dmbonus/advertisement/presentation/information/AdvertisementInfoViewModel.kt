/*
 * Backs the advertisement information dialog. When start runs, it builds the header state from the
 * advertisement data saved under ADVERTISEMENT_DATA_KEY and the button state from the button
 * mapper. It publishes both through read-only state flows. The header's close action and the
 * button's action both pop the navigator, so either one leaves the dialog.
 */
package ru.melvilor.dmbonus.advertisement.presentation.information

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.advertisement.presentation.information.mapper.ButtonItemMapper
import ru.melvilor.dmbonus.advertisement.presentation.information.mapper.HeaderItemMapper
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem

class AdvertisementInfoViewModel(
    savedStateHandle: SavedStateHandle,
    private val advertisementHeaderItemMapper: HeaderItemMapper,
    private val advertisementButtonItemMapper: ButtonItemMapper,
    private val navigation: AppNavigator,
) : DelegatingViewModel(savedStateHandle = savedStateHandle) {

    /**
     * Stays null until start fills it, so whatever collects headerFlow and buttonFlow has to cope
     * with a null first value.
     */
    private val headerState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerFlow: StateFlow<HeaderForDialogItem.State?> = headerState.asStateFlow()

    private val buttonState = MutableStateFlow<ButtonItem.State?>(null)
    val buttonFlow: StateFlow<ButtonItem.State?> = buttonState.asStateFlow()

    /**
     * Read once, when the view model is built. It is null when nothing was stored under the key,
     * and the header mapper then formats the advertiser caption with an empty string.
     */
    private val adsCreativeData = savedStateHandle.get<AdsCreativeData>(ADVERTISEMENT_DATA_KEY)

    override fun start() {
        super.start()
        val onHeaderCloseClick: () -> Unit = navigation::pop
        fillHeader(
            info = adsCreativeData,
            onCloseClick = onHeaderCloseClick,
        )
        val onButtonClick: () -> Unit = navigation::pop
        fillButton(
            onButtonClick = onButtonClick,
        )
    }

    private fun fillHeader(info: AdsCreativeData?, onCloseClick: () -> Unit) {
        headerState.value = advertisementHeaderItemMapper.mapHeaderInfo(info = info, onClickClose = onCloseClick)
    }

    private fun fillButton(onButtonClick: () -> Unit) {
        buttonState.value = advertisementButtonItemMapper.map(onClick = onButtonClick)
    }

    companion object {
        const val ADVERTISEMENT_DATA_KEY = "ADVERTISEMENT_DATA_KEY"
    }

}
