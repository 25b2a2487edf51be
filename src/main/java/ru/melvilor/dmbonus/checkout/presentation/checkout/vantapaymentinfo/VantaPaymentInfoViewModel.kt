/*
 * Builds the state for a payment-service info screen and exposes it as three read-only flows:
 * toolbar, content list and an optional bottom button. On creation it reads screen arguments from
 * the saved state and starts a coroutine that loads payment content. It maps the loaded service
 * info into an ordered list of recycler item states and publishes that list in one assignment. If
 * loading fails, the error is reported and logged and the screen is popped. The toolbar and button
 * states are set in the same init, without waiting for the load.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo

import android.widget.ImageView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.checkout.api.model.VantaPaymentInfoArgs
import ru.melvilor.dmbonus.checkout.ui.vantaInfoNoticeText.VantaInfoNoticeText
import ru.melvilor.dmbonus.domain.payment.PaymentContentProvider
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.webview.api.WebViewOpener
import ru.melvilor.dmbonus.zoo.R

/**
 * The back action and the website-open action receive this instance, and vantaMapper supplies the
 * resource manager used for the button label.
 */
class VantaPaymentInfoViewModel(
    savedState: SavedStateHandle,
    val navigator: AppNavigator,
    val webViewNavigator: WebViewOpener,
    val exceptionHandler: ErrorReporter,
    val vantaMapper: VantaResources,
    val paymentInteractor: PaymentContentProvider
) : DelegatingViewModel(savedState) {

    /**
     * Stays null only until init assigns the back-only toolbar.
     */
    private val toolbarStateValue: MutableStateFlow<DmToolbar.ToolbarState?> = MutableStateFlow(null)
    val toolbarState: StateFlow<DmToolbar.ToolbarState?> = toolbarStateValue.asStateFlow()

    /**
     * Starts empty and stays empty when loading fails, since only the success branch assigns it.
     */
    val contentStateFlow: MutableStateFlow<List<RecyclerItem>> = MutableStateFlow(listOf())
    val contentFlow: StateFlow<List<RecyclerItem>> = contentStateFlow.asStateFlow()

    /**
     * A null value means no bottom button is shown, which is what WITHOUT_BUTTONS arguments
     * produce.
     */
    private val buttonStateValue: MutableStateFlow<MainButtonContainer.State.Single?> = MutableStateFlow(null)
    val buttonState: StateFlow<MainButtonContainer.State.Single?> = buttonStateValue.asStateFlow()

    init {
        // When no arguments are stored under this key, the screen falls back to the variant
        // without buttons.
        val args = savedState.get<VantaPaymentInfoArgs>("KEY_ARGS")
            ?: VantaPaymentInfoArgs.WITHOUT_BUTTONS

        // The load runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // Any failure from getPaymentContent other than cancellation is caught here, then both
            // reported and handled further down.
            val paymentContentResult = runCatching { paymentInteractor.getPaymentContent() }
                .onFailure {
                    // runCatching also catches cancellation, so it is rethrown here to let the
                    // coroutine cancel instead of reporting it and popping the screen.
                    if (it is CancellationException) throw it
                    exceptionHandler.reportError(it, CallerFinder.findCaller(), true, true)
                }

            // On failure getOrNull gives null, so this block is skipped and the content stays
            // empty.
            paymentContentResult.getOrNull()?.let {
                val stateList: MutableList<RecyclerItem> = mutableListOf()

                val serviceInfo = it.vanta.serviceInfo

                val headerList = mutableListOf<RecyclerItem>()

                // The header shows the image, then the title, then the description, in the order
                // of these adds.
                headerList.add(
                    ImageItem.State(
                        "vanta_header_image",
                        icon = ImageValue.Res(R.drawable.vanta_payment_info),
                        paddings = DpRectPresets.presetRect068,
                        scaleType = ImageView.ScaleType.CENTER_CROP,
                        cornerRadius = ImageRound.Radius(20.dp),
                    )
                )

                headerList.add(
                    DmTextItem.State(
                        "vanta_header_title",
                        text = serviceInfo.main.title,
                        textColor = ColorValue.Res(R.color.base_dark),
                        appearance = R.style.Bold_160B,
                        margins = DpRectPresets.presetRect055
                    )
                )

                headerList.add(
                    DmTextItem.State(
                        "vanta_header_subtitle",
                        text = serviceInfo.main.description,
                        textColor = ColorValue.Res(R.color.base_dark),
                        appearance = R.style.Regular_100,
                        margins = DpRectPresets.presetRect059
                    )
                )

                // The order of these appends sets the order of sections on screen: header, terms,
                // how-to steps, footer, bottom spacer.
                stateList += headerList

                val noticeList = mutableListOf<RecyclerItem>()

                val noticeTextList = mutableListOf<RecyclerItem>()

                noticeTextList += DmTextItem.State(
                    "vanta_notice_title",
                    text = serviceInfo.terms.title,
                    textColor = ColorValue.Res(R.color.base_dark),
                    appearance = R.style.Bold_135B,
                    margins = DpRectPresets.presetRect001
                )

                // The index keeps item ids unique: with two texts the ids are vanta_notice_text0
                // and vanta_notice_text1. An empty texts list leaves only the terms title in the
                // container.
                noticeTextList += serviceInfo.terms.texts.mapIndexed { index, item ->
                    DmTextItem.State(
                        "vanta_notice_text${index}",
                        text = item,
                        textColor = ColorValue.Res(R.color.base_dark),
                        appearance = R.style.Regular_100,
                        margins = DpRectPresets.presetRect109
                    )
                }

                // The terms title and texts are nested in one vertical container with a rounded
                // 16dp background, so they appear as a single card.
                noticeList += RecyclerContainerItem.State(
                    id = "vanta_notice_container",
                    layoutType = RecyclerContainerItem.LayoutType.Linear(RecyclerView.VERTICAL),
                    recyclerState = noticeTextList,
                    backgroundColor = ColorValue.Res(R.color.base_light3),
                    backgroundCornerRadiusDp = 16,
                    dmPadding = DpRectPresets.presetRect046,
                    dmMargin = DpRectPresets.presetRect055
                )

                stateList += noticeList

                val howToList = mutableListOf<RecyclerItem>()

                howToList.add(
                    DmTextItem.State(
                        "vanta_how_to_title",
                        text = serviceInfo.helper.title,
                        textColor = ColorValue.Res(R.color.base_dark),
                        appearance = R.style.Bold_135B,
                        margins = DpRectPresets.presetRect055
                    )
                )

                // Each step gets a one-based number label: with three items the labels are "1.",
                // "2." and "3.".
                howToList += serviceInfo.helper.list.items.mapIndexed { index, item ->
                    VantaInfoNoticeText.State(
                        id = "vanta_how_to_info${index}",
                        number = "${index + 1}.",
                        text = item,
                        dmPadding = when (index) {
                            // Only the first step gets different padding from the rest, presumably
                            // to space it from the title above.
                            0 -> DpRectPresets.presetRect013
                            else -> DpRectPresets.presetRect005
                        }
                    )
                }

                stateList += howToList

                val footerList = mutableListOf<RecyclerItem>()

                footerList.add(
                    DmTextItem.State(
                        "vanta_footer",
                        text = serviceInfo.helper.description,
                        textColor = ColorValue.Res(R.color.base_normal),
                        appearance = R.style.Regular_100,
                        margins = DpRectPresets.presetRect055
                    )
                )

                stateList += footerList

                // A fixed 24dp spacer ends the list after the footer.
                stateList += EmptyItem.State(
                    "vanta_bottom_space",
                    heightDp = 24
                )

                // The whole list is published at once, so collectors never see a partly built
                // screen.
                contentStateFlow.value = stateList
            }

            // Without content the screen has nothing to show, so it is closed
            paymentContentResult.exceptionOrNull()?.let {
                // The error was already reported in onFailure; here it is also logged before the
                // screen closes.
                AppLogger.logException(it)
                // The screen is popped only on failure. A successful load leaves it open.
                navigator.pop()
            }
        }
        // Set without waiting for the load, so the back action is available while content is
        // loading or after a failure.
        toolbarStateValue.value = DmToolbar.asJustBack(
            VantaBackAction(this@VantaPaymentInfoViewModel)
        )
        // With buttons requested, a single full-width primary button labelled with the
        // about_service string is shown. Otherwise the state is null and no button appears.
        buttonStateValue.value = when (args.isWithButtons) {
            true -> MainButtonContainer.State.Single(
                button = ButtonItem.State(
                    id = "vanta_info_btn_id",
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    text = vantaMapper.resManager.getString(R.string.about_service),
                    size = ButtonItem.Size.Medium(),
                    onClick = VantaOpenWebsiteAction(this@VantaPaymentInfoViewModel),
                    width = ViewDimension.MatchParent
                )
            )

            false -> null
        }
    }

}
