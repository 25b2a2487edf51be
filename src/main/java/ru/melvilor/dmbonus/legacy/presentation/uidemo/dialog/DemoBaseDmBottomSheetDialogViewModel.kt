/*
 * Reads a set of boolean switches from the saved-state arguments and turns them into starting UI
 * state for a demo bottom sheet. That state is an optional dialog header, a progress state, a
 * product list and a button slot, each exposed as a read-only StateFlow over a mutable one. The
 * header value is computed once at construction and nothing here changes it. Products and progress
 * hold initial values that the hosting dialog overwrites through the public mutable flows, using
 * the fixed sample list from demoProducts.
 */
package ru.melvilor.dmbonus.legacy.presentation.uidemo.dialog

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.product.ProductItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class DemoBaseDmBottomSheetDialogViewModel(
    val nav: Navigator,
    stateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Each switch is on only when its key holds true. A missing key or a null value reads as
     * false, so with no arguments every option is off.
     */
    private val hasHeaderUrl = stateHandle.get<Boolean>("HeaderUrl") == true
    private val hasBannerUrl = stateHandle.get<Boolean>("BannerUrl") == true
    val fullScreen = stateHandle.get<Boolean>("FullScreen") == true
    val offset = stateHandle.get<Boolean>("Offset") == true
    val withProgress = stateHandle.get<Boolean>("Progress") == true
    private val withoutHeader = stateHandle.get<Boolean>("WithOutHeader") == true
    private val onlyGrabber = stateHandle.get<Boolean>("OnlyGrabber") == true
    private val headerTitleWithCaption = stateHandle.get<Boolean>("HeaderTitleWithCaption") == true
    val onlyHeader = stateHandle.get<Boolean>("OnlyHeader") == true
    private val buttonNarrow = stateHandle.get<Boolean>("ButtonNarrow") == true

    val mutableProducts = MutableStateFlow<List<ProductItem.State>>(emptyList())
    val products = mutableProducts.asStateFlow()

    /**
     * With Progress on, the sheet starts in a progress state whose height is 250 dp converted to
     * pixels. Otherwise the state is null.
     */
    val mutableProgress = MutableStateFlow(if (withProgress) RequestState.Progress(progressHeight = DimensionUtils.dpToPx(250)) else null)
    val progress = mutableProgress.asStateFlow()

    /**
     * WithOutHeader overrides every other header switch and yields a null header.
     */
    val header = MutableStateFlow(
        if (withoutHeader) {
            null
        } else {
            // HeaderUrl is checked before BannerUrl, so with both set the 200×200 dp image wins.
            // The banner image fills the width and is 150 dp high.
            val image = if (hasHeaderUrl) {
                HeaderForDialogItem.Image(
                    url = "https://avatars.mds.yandex.net/i?id=83ddeb6234d2b404e6b906e166c53ba6139e7977-9106994-images-thumbs&n=13",
                    width = ViewDimension.Dp(200),
                    height = ViewDimension.Dp(200)
                )
            } else if (hasBannerUrl) {
                HeaderForDialogItem.Image(
                    url = "https://i.ibb.co/Pgwz1yx/1655205127-1-gas-kvas-com-p-nosorog-foto-zhivotnogo-1.jpg",
                    width = ViewDimension.MatchParent,
                    height = ViewDimension.Dp(150)
                )
            } else {
                null
            }
            HeaderForDialogItem.State(
                id = "id",
                hasImage = image,
                isRectImage = onlyGrabber || buttonNarrow || (image != null && !hasHeaderUrl),
                withoutGrabber = onlyGrabber.not(),
                title = if (image != null || onlyGrabber) null else "Default_title",
                titleCaption = if (headerTitleWithCaption) "Default_caption" else null,
                closeActionHandler = HeaderActionHandler(this),
                backgroundColor = if (image != null) R.color.baselight1 else null,
                button = if (buttonNarrow) {
                    ButtonNarrowItem.State(
                        id = "header_filters_one_button_id",
                        text = TextValueState(
                            "left button",
                            TextStyleValue.Res(R.style.Bold_100B)
                        ),
                        fill = ButtonNarrowItem.Fill.PRIMARY,
                        size = ButtonNarrowItem.Size.LARGE
                    )
                } else {
                    null
                }
            )
        }
    ).asStateFlow()

    /**
     * Starts as null, and this class never writes to it.
     */
    val mutableButton = MutableStateFlow<ButtonNarrowItem.State?>(null)
    val button = mutableButton.asStateFlow()

    companion object {
        // Builds a new list on each call. The four items differ only in title, image, size,
        // subtitle and badge count.
        @JvmStatic
        fun demoProducts() = listOf(
            ProductItem.State(
                id = "uikit_product_item_id",
                title = "Кошка с картинкой",
                imageUrl = "https://avatars.mds.yandex.net/i?id=83ddeb6234d2b404e6b906e166c53ba6139e7977-9106994-images-thumbs&n=13",
                isSelected = false,
                outerHorizontalPadding = Dimens2.l1
            ),
            ProductItem.State(
                id = "uikit_product_item_id",
                title = "Кошка без картинки",
                isSelected = false,
                outerHorizontalPadding = Dimens2.l1
            ),
            ProductItem.State(
                id = "uikit_product_item_id",
                title = "Кошка с размером",
                imageUrl = "https://avatars.mds.yandex.net/i?id=83ddeb6234d2b404e6b906e166c53ba6139e7977-9106994-images-thumbs&n=13",
                size = 5,
                isSelected = false,
                outerHorizontalPadding = Dimens2.l1
            ),
            ProductItem.State(
                id = "uikit_product_item_id",
                title = "Кошка с размером и заметкой, и баджем",
                imageUrl = "https://avatars.mds.yandex.net/i?id=83ddeb6234d2b404e6b906e166c53ba6139e7977-9106994-images-thumbs&n=13",
                size = 1,
                subtitle = "Последний экземпляр",
                badgeCount = 5,
                isSelected = false,
                outerHorizontalPadding = Dimens2.l1
            )
        )
    }
}
