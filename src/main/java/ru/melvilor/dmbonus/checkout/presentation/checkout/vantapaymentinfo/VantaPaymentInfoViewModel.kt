package ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo

import android.widget.ImageView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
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
 * Builds the Vanta payment info screen: toolbar, a content list from the payment content, and an
 * optional main button.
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
     * Null until init sets the back-only toolbar.
     */
    private val toolbarStateValue: MutableStateFlow<DmToolbar.State?> = MutableStateFlow(null)
    val toolbarState: StateFlow<DmToolbar.State?> = toolbarStateValue.asStateFlow()

    /**
     * Holds mixed item states in display order: header, terms container, numbered steps, footer,
     * bottom space.
     */
    val contentStateFlow: MutableStateFlow<List<Any>> = MutableStateFlow(listOf())
    val contentFlow: StateFlow<List<Any>> = contentStateFlow.asStateFlow()

    private val buttonStateValue: MutableStateFlow<MainButtonContainer.State.Single?> = MutableStateFlow(null)
    val buttonState: StateFlow<MainButtonContainer.State.Single?> = buttonStateValue.asStateFlow()

    init {
        // Without stored args the screen falls back to WITHOUT_BUTTONS.
        val args = savedState.get<VantaPaymentInfoArgs>("KEY_ARGS")
            ?: VantaPaymentInfoArgs.WITHOUT_BUTTONS

        // Content loads asynchronously, while the toolbar and button below are set right away, so
        // they appear before the list is filled.
        viewModelScope.launch {
            // Any failure from getPaymentContent is caught here, then both reported and handled
            // further down.
            val paymentContentResult = runCatching { paymentInteractor.getPaymentContent() }
                .onFailure {
                    // The error is reported before the screen is popped, so it is recorded even
                    // though the user never sees it.
                    exceptionHandler.reportError(it, CallerFinder.find(), true, true)
                }

            // On failure this block is skipped and the content stays the initial empty list.
            paymentContentResult.getOrNull()?.let {
                val stateList: MutableList<Any> = mutableListOf()

                val serviceInfo = it.vanta.serviceInfo

                val headerList = mutableListOf<Any>()

                headerList.add(
                    ImageItem.State(
                        "vanta_header_image",
                        value = ImageValue.Res(R.drawable.vanta_payment_info),
                        margin = DpRectPresets.presetRect068,
                        scaleType = ImageView.ScaleType.CENTER_CROP,
                        imageRound = ImageRound.Radius(20.dp),
                    )
                )

                headerList.add(
                    DmTextItem.State(
                        "vanta_header_title",
                        value = serviceInfo.main.title,
                        color = ColorValue.Res(R.color.base_dark),
                        textStyle = R.style.Bold_160B,
                        margin = DpRectPresets.presetRect055
                    )
                )

                headerList.add(
                    DmTextItem.State(
                        "vanta_header_subtitle",
                        value = serviceInfo.main.description,
                        color = ColorValue.Res(R.color.base_dark),
                        textStyle = R.style.Regular_100,
                        margin = DpRectPresets.presetRect059
                    )
                )

                stateList += headerList

                val noticeList = mutableListOf<Any>()

                val noticeTextList = mutableListOf<Any>()

                noticeTextList += DmTextItem.State(
                    "vanta_notice_title",
                    value = serviceInfo.terms.title,
                    color = ColorValue.Res(R.color.base_dark),
                    textStyle = R.style.Bold_135B,
                    margin = DpRectPresets.presetRect001
                )

                // The index in each id keeps ids unique. An empty texts list leaves the container
                // holding only the terms title.
                noticeTextList += serviceInfo.terms.texts.mapIndexed { index, item ->
                    DmTextItem.State(
                        "vanta_notice_text${index}",
                        value = item,
                        color = ColorValue.Res(R.color.base_dark),
                        textStyle = R.style.Regular_100,
                        margin = DpRectPresets.presetRect109
                    )
                }

                // Terms title and texts are wrapped in one vertical container so they share one
                // rounded background.
                noticeList += RecyclerContainerItem.State(
                    id = "vanta_notice_container",
                    layoutType = RecyclerContainerItem.LayoutType.Linear(RecyclerView.VERTICAL),
                    items = noticeTextList,
                    backgroundValue = ColorValue.Res(R.color.base_light3),
                    rounding = 16,
                    paddings = DpRectPresets.presetRect046,
                    margins = DpRectPresets.presetRect055
                )

                stateList += noticeList

                val howToList = mutableListOf<Any>()

                howToList.add(
                    DmTextItem.State(
                        "vanta_how_to_title",
                        value = serviceInfo.helper.title,
                        color = ColorValue.Res(R.color.base_dark),
                        textStyle = R.style.Bold_135B,
                        margin = DpRectPresets.presetRect055
                    )
                )

                // Numbering is 1-based, and the index in each id keeps ids unique: two items give
                // "1." and "2." with ids vanta_how_to_info0 and vanta_how_to_info1.
                howToList += serviceInfo.helper.list.items.mapIndexed { index, item ->
                    VantaInfoNoticeText.State(
                        id = "vanta_how_to_info${index}",
                        text1 = "${index + 1}.",
                        text2 = item,
                        margin = when (index) {
                            // Only the first step gets a different margin, setting it apart from
                            // the helper title above it.
                            0 -> DpRectPresets.presetRect013
                            else -> DpRectPresets.presetRect005
                        }
                    )
                }

                stateList += howToList

                val footerList = mutableListOf<Any>()

                footerList.add(
                    DmTextItem.State(
                        "vanta_footer",
                        value = serviceInfo.helper.description,
                        color = ColorValue.Res(R.color.base_normal),
                        textStyle = R.style.Regular_100,
                        margin = DpRectPresets.presetRect055
                    )
                )

                stateList += footerList

                stateList += EmptyItem.State(
                    "vanta_bottom_space",
                    height = 24
                )

                // The whole list is published in one assignment, so observers never see a partly
                // built screen.
                contentStateFlow.value = stateList
            }

            // Without content the screen has nothing to show, so it is closed
            paymentContentResult.exceptionOrNull()?.let {
                AppLogger.log(it)
                navigator.pop()
            }
        }
        toolbarStateValue.value = DmToolbar.asJustBack(
            ::close
        )
        // The button state is built only when the args ask for buttons; otherwise it stays null.
        buttonStateValue.value = when (args.isWithButtons) {
            true -> MainButtonContainer.State.Single(
                isFullRadius = true,
                singleButton = ButtonItem.State(
                    id = "vanta_info_btn_id",
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    text = vantaMapper.resManager.getString(R.string.about_service),
                    size = ButtonItem.Size.Medium(),
                    action = ::goToLending,
                    width = ViewDimension.MatchParent
                )
            )

            false -> null
        }
    }

}
