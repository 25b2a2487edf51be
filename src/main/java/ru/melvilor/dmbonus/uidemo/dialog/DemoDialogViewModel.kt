/*
 * Holds the state for a demo dialog, set up by boolean flags read from a SavedStateHandle. The
 * flags fix the initial progress state and a header state built once at construction. Products and
 * overlay start empty and change only through their public mutable flows, which DelayedStateReset
 * writes for progress and products. Each mutable flow is paired with a read-only view for
 * collectors such as the header and adapter collectors.
 */
package ru.melvilor.dmbonus.uidemo.dialog

import ru.melvilor.dmbonus.utils.DimensionUtils

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.product.ProductItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

/**
 * Flags are read from stateHandle, while savedState goes only to DelegatingViewModel.
 */
class DemoDialogViewModel(
    nav: AppNavigator,
    stateHandle: SavedStateHandle,
    savedState: SavedStateHandle,
) : DelegatingViewModel(savedState) {

    val navigator = nav

    /**
     * Comparing with true makes a missing key or a null value read as false.
     */
    val isFullScreen = stateHandle.get<Boolean>("FullScreen") == true
    val hasOffset = stateHandle.get<Boolean>("Offset") == true
    val showProgress = stateHandle.get<Boolean>("Progress") == true
    val onlyHeader = stateHandle.get<Boolean>("OnlyHeader") == true
    private val withoutHeader = stateHandle.get<Boolean>("WithOutHeader") == true
    private val hasHeaderUrl = stateHandle.get<Boolean>("HeaderUrl") == true
    private val hasBannerUrl = stateHandle.get<Boolean>("BannerUrl") == true
    private val onlyGrabber = stateHandle.get<Boolean>("OnlyGrabber") == true
    private val headerTitleWithCaption = stateHandle.get<Boolean>("HeaderTitleWithCaption") == true
    private val buttonNarrow = stateHandle.get<Boolean>("ButtonNarrow") == true

    /**
     * Public and mutable so outside code such as DelayedStateReset can replace the list; products
     * is the read-only view.
     */
    val productsFlow = MutableStateFlow(listOf<RecyclerItem>())
    val products = productsFlow.asStateFlow()

    /**
     * Null when Progress is off; otherwise Progress with a height of 250 dp converted to pixels.
     */
    val progressState = MutableStateFlow<RequestState?>(
        if (showProgress) RequestState.Progress(height = DimensionUtils.dpToPx(250)) else null
    )
    val progress = progressState.asStateFlow()

    /**
     * Computed once: only the read-only view of this MutableStateFlow is kept, so the header never
     * changes after construction. WithOutHeader yields null.
     */
    val headerState: StateFlow<HeaderForDialogItem.State?> = MutableStateFlow(
        if (withoutHeader) {
            null
        } else {
            // HeaderUrl wins over BannerUrl when both are set, giving a 200 by 200 dp image rather
            // than a full-width banner 150 dp tall; neither flag gives no image.
            val image = when {
                hasHeaderUrl -> {
                    HeaderForDialogItem.Image(
                        "https://avatars.mds.yandex.net/i?id=83ddeb6234d2b404e6b906e166c53ba6139e7977-9106994-images-thumbs&n=13",
                        width = ViewDimension.Dp(200),
                        height = ViewDimension.Dp(200)
                    )
                }
                hasBannerUrl -> {
                    HeaderForDialogItem.Image(
                        "https://i.ibb.co/Pgwz1yx/1655205127-1-gas-kvas-com-p-nosorog-foto-zhivotnogo-1.jpg",
                        width = ViewDimension.MatchParent,
                        height = ViewDimension.Dp(150),
                    )
                }
                else -> null
            }

            HeaderForDialogItem.State(
                id = "id",
                image = image,
                isCloseVisible = !onlyGrabber,
                isGrabberVisible = onlyGrabber || buttonNarrow || (image == null || !hasHeaderUrl) && image != null,
                title = if (image != null || onlyGrabber) null else "Default_title",
                caption = if (headerTitleWithCaption) "Default_caption" else null,
                background = if (image != null) ColorToken.Base.light1 else null,
                onClickClose = PopRouterAction(this),
                buttonNarrowState = if (buttonNarrow) {
                    ButtonNarrowItem.State(
                        id = "header_filters_one_button_id",
                        caption = TextValueState(
                            value = "left button",
                            style = TextStyleValue.Res(R.style.Bold_100B),
                        ),
                        size = ButtonNarrowItem.Size.LARGE,
                        fill = ButtonNarrowItem.Fill.PRIMARY,
                    )
                } else {
                    null
                },
            )
        }
    ).asStateFlow()

    /**
     * Starts with no overlay button; nothing in this class sets it.
     */
    val overlayState = MutableStateFlow<ButtonItem.State?>(null)
    val overlay = overlayState.asStateFlow()

    companion object {
        // Returns a new list of four product states on each call: image only, no image, image with
        // size 5, and image with size 1, a note and 5 badges, all using the same margin preset.
        fun sampleProducts(): List<ProductItem.State> {
            val mediaDimension = DpRectPresets.presetRect114
            val item = ProductItem.State(
                "uikit_product_item_id",
                name = "Кошка с картинкой",
                imageUrl = "https://avatars.mds.yandex.net/i?id=83ddeb6234d2b404e6b906e166c53ba6139e7977-9106994-images-thumbs&n=13",
                margins = mediaDimension,
            )
            val item2 = ProductItem.State(
                "uikit_product_item_id",
                name = "Кошка без картинки",
                margins = mediaDimension,
            )
            val item3 = ProductItem.State(
                "uikit_product_item_id",
                name = "Кошка с размером",
                imageUrl = "https://avatars.mds.yandex.net/i?id=83ddeb6234d2b404e6b906e166c53ba6139e7977-9106994-images-thumbs&n=13",
                size = 5,
                margins = mediaDimension,
            )
            val item4 = ProductItem.State(
                "uikit_product_item_id",
                name = "Кошка с размером и заметкой, и баджем",
                imageUrl = "https://avatars.mds.yandex.net/i?id=83ddeb6234d2b404e6b906e166c53ba6139e7977-9106994-images-thumbs&n=13",
                size = 1,
                note = "Последний экземпляр",
                quantityOfBadges = 5,
                margins = mediaDimension,
            )

            val products = listOf(item, item2, item3, item4)
            return products
        }
    }
}
