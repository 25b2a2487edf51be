/*
 * Drives the screen shown after a review is sent: it loads pages of goods still awaiting a review
 * and turns them into recycler item states, which it exposes as flows together with the toolbar,
 * bottom-button and request states. Every load goes through loadRange, which start calls for page
 * 0 and which is also an adapter override. loadRange hands off to loadPendingReviewProducts, which
 * fetches on the IO dispatcher and passes the result to bindRecyclerItemStates, or calls bindError
 * on failure. All pages build up in the shared cachedRecyclerItems list: page 0 adds header items,
 * and later pages only append products. The error retry calls reloadPendingReviewProducts, which
 * resets the paging state and starts again from page 0.
 */
package ru.melvilor.dmbonus.newreviews.presentation.seccessfullysentreview

import android.os.Build
import android.view.Gravity
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basket.api.SwitchItemMapper
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor as ReviewInteractor
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.newreviews.ui.pendingreviewproduct.PendingReviewProductItem
import ru.melvilor.dmbonus.newreviews.ui.seccessfullysentinfo.SaccessfullySentReviewInfoItem
import ru.melvilor.dmbonus.newreviews.ui.selectratingview.SelectRatingItem
import ru.melvilor.dmbonus.notifications.NotificationManager2
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.Paddings
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.model.R as ModelR
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.uikit.R as UikitR

class SuccessfullySentReviewViewModel(
    private val nav: Navigator,
    private val notificationManager: NotificationManager2,
    private val switchItemMapper: SwitchItemMapper,
    private val newReviewInteractor: ReviewInteractor,
    private val resManager: ResourceManager,
) : BaseViewModel(), RecyclerAdapter.c_2 {
    /**
     * The toolbar shows a cross icon, and tapping it pops this screen.
     */
    private val _toolbarState = MutableStateFlow(DmToolbar.ToolbarState(
        isNavigationButtonVisible = true,
        navigationButtonIcon = UikitR.drawable.ic_24_cross,
        onNavigationButtonClick = { nav.pop() }
    ))
    val toolbarState = _toolbarState.asStateFlow()

    /**
     * Stays null until the first load starts and sets a LOADING state.
     */
    private val _recyclerState = MutableStateFlow<InfinityState?>(null)
    val recyclerState: Flow<InfinityState?> = _recyclerState.asStateFlow()

    /**
     * Stays null while pending products are listed; it is set to a single done button only when
     * page 0 returns no goods.
     */
    private val _buttonContainerState = MutableStateFlow<MainButtonContainer.State?>(null)
    val buttonContainerState = _buttonContainerState.asStateFlow()

    /**
     * Moves from Idle to Progress on the first page-0 load, then to Error on a failure or back to
     * Idle on success.
     */
    private val _requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestState: StateFlow<RequestState> = _requestState.asStateFlow()

    /**
     * Read once from resources; both the enabled check and the channel settings navigation use it.
     */
    private val reviewsChannelId = resManager.getString(R.string.reviews_channel_id)

    /**
     * Holds the items of every loaded page in order, and each published InfinityState is built
     * from it.
     */
    private val cachedRecyclerItems = mutableListOf<RecyclerItem>()

    /**
     * Taken from the response meta, and 0 when meta or its total is missing, which makes page 0
     * count as the last page.
     */
    private var cachedTotal: Int = 0

    private var isLastPage = false

    private var lastLoadedPage: Int = 0

    /**
     * Evaluated once at construction, and only after reviewsChannelId because property
     * initializers run in declaration order; moving it above that field would query the manager
     * before the channel id is set.
     */
    private var needShowNotificationSwitcher: Boolean = !isNotificationsEnabled()

    companion object {
        // The request offset is page times this size, so page 2 asks for 10 items from offset 20.
        private const val PAGE_SIZE = 10
    }

    /**
     * Becomes true after the first successful bind. loadRange checks it to show Progress only on
     * the first page-0 load, and loadPendingReviewProducts checks it to clear the cache when page
     * 0 is loaded again.
     */
    private var wasRecyclerItemsInited = false

    /**
     * Each pending product item gets this as its click handler. It pops this screen before opening
     * the review form and passes the success page as the analytics source.
     */
    private fun gotoNewWriteReview(
        reviewProductId: String,
        selectedProductId: String,
        productImageUrl: String?,
        productName: String?,
        isOioProduct: Boolean,
        initialRating: Float,
        isOwnTradeMark: Boolean,
        goods: Goods?
    ) {
        nav.pop()
        nav.openNewWriteReview(
            reviewProductId,
            selectedProductId,
            productImageUrl,
            productName,
            isOioProduct,
            initialRating,
            isOwnTradeMark,
            goods,
            Analytics.ReviewSource.REVIEW_SUCCES_PAGE.value
        )
    }

    /**
     * Per-channel settings exist only from Android O (API 26). On older versions, or when the
     * manager reports channel settings unavailable, it opens the app-wide notification settings
     * instead.
     */
    private fun gotoChannelNotificationSettings(channelId: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.isChannelSettingsAvailable()) {
            nav.openChannelSettings(channelId)
        } else {
            nav.openAppNotificationSettings()
        }
    }

    /**
     * Reads the channel state each time it is called, so the switch's checked value reflects the
     * moment page 0 is bound.
     */
    private fun isNotificationsEnabled(): Boolean = notificationManager.isChannelEnabled(reviewsChannelId)

    /**
     * Page 0 builds the header, the optional notification switch, the info block and the first
     * products, while later pages only append products. isLastPage compares the items covered so
     * far with the total: with total 25, pages 0 and 1 give 10 and 20, both below it, and page 2
     * gives 30, so page 2 is last; with total 7, page 0 is already last.
     */
    private fun bindRecyclerItemStates(
        data: List<Goods>,
        page: Int
    ) {
        when {
            page == 0 -> {
                isLastPage = PAGE_SIZE >= cachedTotal

                cachedRecyclerItems.apply {
                    add(EmptyItem.State(
                        "successfully_sent_review_empty_item",
                        DimensionUtils.dpToPx(1)
                    ))

                    // The switch appears only when notifications were off at construction, and the
                    // info item's top padding shrinks from 92dp to 48dp to make room for it.
                    if (needShowNotificationSwitcher) {
                        add(switchItemMapper.map(
                            onClick = ::gotoChannelNotificationSettings,
                            channelId = reviewsChannelId,
                            padding = DpRect(24.dp, 60.dp, 24.dp, 0.dp),
                            isChecked = isNotificationsEnabled(),
                            titleResId = R.string.successfully_sent_review_switch_title,
                            drawable = UiR.drawable.background_orange_light_rounded_16
                        ))
                    }

                    add(SaccessfullySentReviewInfoItem.State(
                        "successfully_sent_review_info_item",
                        DpRect(0.dp, if (needShowNotificationSwitcher) 48.dp else 92.dp, 0.dp, 0.dp)
                    ))

                    // A page 0 with goods gets a title and product items and no bottom button; an
                    // empty page 0 gets only the done button.
                    if (data.isNotEmpty()) {
                        add(TextItem.State(
                            id = "successfully_sent_review_pending_review_products_title",
                            text = resManager.getString(R.string.successfully_sent_review_pending_review_products_title),
                            textStyle = R.style.Bold_150B_Black,
                            gravity = Gravity.CENTER,
                            padding = DpRect(24.dp, 48.dp, 24.dp, 16.dp)
                        ))

                        // selectedProductId falls back to the goods id when productId is null, and
                        // a null isOwnTradeMark counts as false.
                        data.forEach { currentData ->
                            add(PendingReviewProductItem.State(
                                reviewProductId = currentData.id,
                                selectedProductId = currentData.productId ?: currentData.id,
                                productImageUrl = currentData.pictures?.firstOrNull()?.thumbnail,
                                productName = currentData.title,
                                isOioProduct = newReviewInteractor.canBeReviewed(currentData),
                                padding = Paddings.itemPadding,
                                containerBackgroundDrawable = UiR.drawable.background_rounded_corner_white_16_gray_border,
                                onClick = ::gotoNewWriteReview,
                                goodsRate = SelectRatingItem.State(
                                    id ="select_rating_${currentData.id}",
                                    ratingChanged = null,
                                    imageType = SelectRatingItem.State.ImageType.None
                                ),
                                isOwnTradeMark = currentData.isOwnTradeMark == true,
                                goods = currentData
                            ))
                        }
                        _buttonContainerState.value = null
                    } else {
                        _buttonContainerState.value = createButtonContainerState()
                    }
                }
            }
            page > 0 -> {
                isLastPage = ((page + 1) * PAGE_SIZE) >= cachedTotal
                // An empty later page adds nothing and leaves the button state as it was.
                if (data.isNotEmpty()) {
                    data.forEach { currentData ->
                        cachedRecyclerItems.add(PendingReviewProductItem.State(
                            reviewProductId = currentData.id,
                            selectedProductId = currentData.productId ?: currentData.id,
                            productImageUrl = currentData.pictures?.firstOrNull()?.thumbnail,
                            productName = currentData.title,
                            isOioProduct = newReviewInteractor.canBeReviewed(currentData),
                            padding = Paddings.itemPadding,
                            containerBackgroundDrawable = UiR.drawable.background_rounded_corner_white_16_gray_border,
                            onClick = ::gotoNewWriteReview,
                            goodsRate = SelectRatingItem.State(
                                id ="select_rating_${currentData.id}",
                                ratingChanged = null,
                                imageType = SelectRatingItem.State.ImageType.None
                            ),
                            isOwnTradeMark = currentData.isOwnTradeMark == true,
                            goods = currentData
                        ))
                    }
                    _buttonContainerState.value = null
                }
            }
        }
        wasRecyclerItemsInited = true
        // Publishes the accumulated list as IDLE with the page recorded by the last successful
        // load.
        _recyclerState.value = InfinityState(
            cachedRecyclerItems,
            lastLoadedPage,
            isLastPage,
            InfinityState.a_2.IDLE
        )
    }

    /**
     * The single full-width primary button pops this screen through onDoneButtonClick.
     */
    private fun createButtonContainerState() = MainButtonContainer.State.Single(
        buttonItemState = ButtonItem.State(
            id = "",
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.PRIMARY,
            viewDimension = ViewDimension.MatchParent,
            text = resManager.getString(R.string.successfully_sent_review_button_text),
            onClick = ::onDoneButtonClick
        )
    )

    private fun onDoneButtonClick(buttonState: ButtonItem.State) {
        nav.pop()
    }

    /**
     * Keeps the already cached items and marks the failed page as ERROR and not last. The Error
     * request state carries the cached total and a retry that restarts from page 0.
     */
    private fun bindError(page: Int) {
        _recyclerState.value = InfinityState(cachedRecyclerItems, page, false, InfinityState.a_2.ERROR)
        _requestState.value = RequestState.Error(
            message = resManager.getString(ModelR.string.general_error),
            currentPage = page,
            loadedTotalItems = cachedTotal,
            onClick = ::reloadPendingReviewProducts
        )
    }

    /**
     * The copy is taken before any clearing, so while page 0 reloads the LOADING state still shows
     * the previous items even though the cache is emptied for the rebuild. Any exception thrown by
     * the fetch inside runCatching ends up in bindError.
     */
    private fun loadPendingReviewProducts(page: Int) {
        viewModelScope.launch {
            runCatching {
                val currentItems = ArrayList(cachedRecyclerItems)
                if (page == 0 && wasRecyclerItemsInited) {
                    cachedRecyclerItems.clear()
                }
                _recyclerState.value = InfinityState(
                    currentItems,
                    page,
                    false,
                    InfinityState.a_2.LOADING
                )
                // The fetch runs on the IO dispatcher, asking for PAGE_SIZE items starting at
                // offset page * PAGE_SIZE.
                withContext(Dispatchers.IO) {
                    newReviewInteractor.getReviewedModel(
                        PAGE_SIZE,
                        page * PAGE_SIZE,
                        false
                    )
                }
            }.onSuccess {  data ->
                _requestState.value = RequestState.Idle
                // The total and the page number are stored before binding, because
                // bindRecyclerItemStates reads cachedTotal for isLastPage and lastLoadedPage for
                // the published state.
                cachedTotal = data.meta?.total ?: 0
                lastLoadedPage = page

                // When products is null the page is bound as an empty list, so the recycler leaves
                // the LOADING state set above.
                bindRecyclerItemStates(data.products.orEmpty(), page)

            }.onFailure {
                bindError(page)
            }
        }
    }

    /**
     * Resets everything so page 0 rebuilds its header items from scratch, and clearing
     * wasRecyclerItemsInited makes loadRange show Progress again.
     */
    private fun reloadPendingReviewProducts() {
        wasRecyclerItemsInited = false
        cachedRecyclerItems.clear()
        lastLoadedPage = 0
        loadRange(lastLoadedPage)
    }

    /**
     * Only a page-0 load before any successful bind sets Progress; loads of later pages rely on
     * the recycler's LOADING state alone.
     */
    override fun loadRange(curPage: Int) {
        if (curPage == 0 && !wasRecyclerItemsInited) {
            _requestState.value = RequestState.Progress()
        }
        loadPendingReviewProducts(curPage)
    }

    /**
     * Starts the screen by requesting the first page.
     */
    override fun start() {
        super.start()
        loadRange(curPage = 0)
    }
}
