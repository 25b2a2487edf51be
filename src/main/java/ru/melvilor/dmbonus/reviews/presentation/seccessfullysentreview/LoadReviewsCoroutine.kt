/*
 * Loads one page of products awaiting a review and turns it into list item states on the shared
 * view model. It reads and writes the view model's items, loadedCount, nextOffset, isProgressShown
 * and isEmptyState, and publishes through mutableSortState, mutableRequestState and mutableResult.
 * A LOADING state goes out first, then either IDLE with the new rows or ERROR with a reload
 * action. Page 0 builds a header and then product rows or a done button, while later pages only
 * append rows. Every click handler it creates holds the same view model.
 */
package ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview

import ru.melvilor.dmbonus.utils.DimensionUtils

import android.view.Gravity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp

import com.melvilor.recycli.adapters.InfinityState

import kotlinx.coroutines.CoroutineScope

import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.reviews.ui.seccessfullysentinfo.SaccessfullySentReviewInfoItem
import ru.melvilor.dmbonus.reviews_api.ui.pendingreviewproduct.PendingReviewProductItem
import ru.melvilor.dmbonus.reviews_api.ui.selectratingview.SelectRatingItem
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

/**
 * Created per page request; page is zero-based, so page 3 asks the interactor for offset 30.
 */
class LoadReviewsCoroutine(private val page: Int, private val viewModel: SuccessfullySentReviewViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Inside viewModel.run, unqualified names such as items, loadedCount and resourceManager
        // are view model members, and this in the lambdas is the view model handed to each
        // handler.
        viewModel.run {
            // runCatching sends any exception from the snapshot, the clear or the interactor call
            // to the onFailure branch instead of letting it propagate.
            runCatching {
                // The copy is taken before the clear below, so the LOADING state still carries the
                // rows shown so far even when page 0 is about to rebuild them.
                val list = ArrayList(items)
                // Clears only on a page 0 load after an earlier success has set isProgressShown;
                // ReloadProductsFunction sets it false and clears items itself, so the list is not
                // cleared twice.
                if (page == 0 && isProgressShown) items.clear()
                // The snapshot, not items, is published with the flag false, so rows added later
                // in this call don't show in this state.
                mutableSortState.value = InfinityState(list, page, false, InfinityState.Status.LOADING)
                // 10 products per page
                reviewsInteractor.getReviewedModel(limit = 10, offset = page * 10)
            }.onSuccess { model ->
                mutableRequestState.value = RequestState.Idle
                // Total from meta, or 0 when meta or total is missing; it drives the end checks
                // below and is reported in the error state.
                loadedCount = model.meta?.total.orZeroInt()
                // Stores the page just loaded, which the IDLE state at the end publishes as its
                // page value.
                nextOffset = page
                // A null products list is bound as an empty one, so the LOADING state is left.
                model.products.orEmpty().also { products ->
                    val isChannelDisabled = isChannelDisabled
                    if (page == 0) {
                        // Marks the list as complete when the first page covers the total: total 7
                        // or 10 gives true, 11 gives false, and a missing total (0) also gives
                        // true.
                        isEmptyState = 10 >= loadedCount
                        items.add(
                            EmptyItem.State(
                                "successfully_sent_review_empty_item",
                                DimensionUtils.dpToPx(1)
                            )
                        )
                        // The notification card is added only when the channel is off; its switch
                        // shows notifications.isChannelEnabled(channelId) and its click goes
                        // through ChannelSettingsFunction.
                        if (isChannelDisabled) {
                            // One handler instance per page 0 load, captured by the switch click
                            // lambda.
                            val gotoChannelNotificationSettings = ChannelSettingsFunction(this)
                            items.add(
                                NotificationItem.State(
                                    id = "successfully_sent_review_notification_item",
                                    margins = DpRect(Dp(24f), Dp(60f), Dp(24f), Dp(0f)),
                                    size = NotificationItem.Size.Medium,
                                    title = TextValueState(resourceManager.getString(R.string.successfully_sent_review_switch_title)),
                                    caption = TextValueState(resourceManager.getString(R.string.successfully_sent_review_switch_caption)),
                                    fill = NotificationItem.Fill.Note,
                                    switch = SwitchItem.State(
                                        id = "enable_notifications_lite",
                                        isSelected = notifications.isChannelEnabled(
                                            channelId),
                                        // opens the notification settings of the reviews channel
                                        onClick = { gotoChannelNotificationSettings(channelId) })
                                )
                            )
                        }
                        // Top padding depends on the card above: 48 dp after the notification
                        // card, whose own top margin is 60 dp, and 92 dp when that card is absent.
                        items.add(
                            SaccessfullySentReviewInfoItem.State(
                                id = "successfully_sent_review_info_item",
                                dpPadding = DpRect(
                                    0.dp,
                                    if (isChannelDisabled) 48.dp else 92.dp,
                                    0.dp,
                                    0.dp))
                        )
                        // With products, a centred title and one row per product are added and the
                        // bottom button is cleared; with none, mutableResult gets a single main
                        // button whose click runs DoneButtonClickFunction.
                        if (products.isNotEmpty()) {
                            items.add(
                                DmTextItem.State(
                                    id = "successfully_sent_review_pending_review_products_title",
                                    appearance = R.style.Bold_150B_BaseDark,
                                    margins = DpRect(
                                        24.dp,
                                        48.dp,
                                        24.dp,
                                        16.dp),
                                    gravity = Gravity.CENTER,
                                    text = resourceManager.getString(R.string.successfully_sent_review_pending_review_products_title)
                                )
                            )
                            // Each row uses goods.id as both item id and product id and builds its
                            // rating id from it, so a repeated goods id gives repeated item ids;
                            // clicks go to FirstPageWriteReviewFunction.
                            products.forEach { goods ->
                                val id = goods.id
                                val title = goods.title
                                val productId = goods.id
                                // The trade mark flag is evaluated per product by the interactor.
                                val isProductOio = reviewsInteractor.shouldShowTradeMark(goods)
                                // Thumbnail of the first picture, or null when pictures is null or
                                // empty; isOwnTrade below maps a null flag to false.
                                val logo = goods.pictures?.firstOrNull()?.thumbnail
                                items.add(
                                    PendingReviewProductItem.State(
                                        id = id,
                                        productId = productId,
                                        logoUrl = logo,
                                        productName = title,
                                        isProductOio = isProductOio,
                                        isOwnTrade = goods.isOwnTradeMark == true,
                                        onClick = FirstPageWriteReviewFunction(
                                            this
                                        ),
                                        dpPadding = DpRectPresets.presetRect100,
                                        background = ru.melvilor.dmbonus.ui.R.drawable.background_rounded_corner_white_16_gray_border,
                                        selectRatingState = SelectRatingItem.State(
                                            "select_rating_${goods.id}",
                                            null,
                                            SelectRatingItem.State.ImageType.None
                                        ),
                                        goods = goods
                                    )
                                )
                            }
                            // A null result removes any bottom button set before, such as the done
                            // button from an earlier empty page 0.
                            mutableResult.value = null
                        } else mutableResult.value = MainButtonContainer.State.Single(button = ButtonItem.State(
                            id = "",
                            kind = ButtonItem.Kind.MAIN,
                            fill = ButtonItem.Fill.PRIMARY,
                            size = ButtonItem.Size.Medium(),
                            text = resourceManager.getString(R.string.successfully_sent_review_button_text),
                            onClick = DoneButtonClickFunction(this),
                            width = ViewDimension.MatchParent))
                    } else if (page > 0) {
                        // Same rule with the page end (page + 1) * 10. For example, page 2 with
                        // total 35 gives 30 >= 35, which is false, so more pages remain.
                        isEmptyState = (page + 1) * 10 >= loadedCount
                        // Later pages only append rows, with no title; an empty later page leaves
                        // mutableResult unchanged.
                        if (products.isNotEmpty()) {
                            products.forEach { goods ->
                                val id = goods.id
                                val title = goods.title
                                val productId = goods.id
                                val isProductOio = reviewsInteractor.shouldShowTradeMark(goods)
                                val logo = goods.pictures?.firstOrNull()?.thumbnail
                                // Built the same way as the page 0 rows, except that clicks go to
                                // NextPageWriteReviewFunction.
                                items.add(
                                    PendingReviewProductItem.State(
                                        id = id,
                                        productId = productId,
                                        logoUrl = logo,
                                        productName = title,
                                        isProductOio = isProductOio,
                                        isOwnTrade = goods.isOwnTradeMark == true,
                                        onClick = NextPageWriteReviewFunction(
                                            this
                                        ),
                                        dpPadding = DpRectPresets.presetRect100,
                                        background = ru.melvilor.dmbonus.ui.R.drawable.background_rounded_corner_white_16_gray_border,
                                        selectRatingState = SelectRatingItem.State(
                                            "select_rating_${goods.id}",
                                            null,
                                            SelectRatingItem.State.ImageType.None
                                        ),
                                        goods = goods
                                    )
                                )
                            }
                            mutableResult.value = null
                        }
                    }
                    // Set on every success, including a negative page that skips both branches, so
                    // the next page 0 load clears items before rebuilding.
                    isProgressShown = true
                    // Unlike the LOADING state, the items list itself is published, with
                    // nextOffset and the end flag from above; a negative page keeps the previous
                    // flag.
                    mutableSortState.value = InfinityState(items, nextOffset, isEmptyState, InfinityState.Status.IDLE)
                }
            }.onFailure {
                // Items are kept as they stand; for a page 0 load that cleared them at the start,
                // this state carries an empty list.
                mutableSortState.value = InfinityState(items, page, false, InfinityState.Status.ERROR)
                // The error reports the failed page and the last stored total; its reload action
                // restarts from page 0 through ReloadProductsFunction whatever page failed.
                mutableRequestState.value = RequestState.Error(
                    message = resourceManager.getString(R.string.general_error),
                    page = page,
                    total = loadedCount,
                    reloadClicked = ReloadProductsFunction(this)
                )
            }
        }
    }
}
