/*
 * Builds the product page's recommendation shelf. showShelf assembles a shelf request from the
 * injected product delegate, the product id, resource colors and a button action. It then collects
 * the presenter's shelf stream, storing each emitted state and notifying the parent listener.
 * addShelfItems maps the latest stored state into at most one list item. When a collaborator is
 * missing, both methods return without doing anything.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf

import androidx.core.content.ContextCompat
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductProviderDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.mapper.ShelfMapper
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.utils.ColorHexUtils
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.RetailRocketShelfPresenter
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.FontStyle
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class RetailRocketShelfDelegate(
    private val shelfDelegate: RetailRocketShelfPresenter,
    private val resManager: ResourceProvider,
) : ProductProviderDelegate() {

    /**
     * Only the most recent emission from the presenter is kept.
     */
    private var shelfModel: RecommendShelfState? = null

    private val productDelegate: ProductDelegate? by inject()
    private val scrollKeeperProvider: ScrollKeeper.Provider? by inject()
    private val shelfMapper: ShelfMapper by inject()

    override fun onCleared() {
        // Presenter state is cleared before the base cleanup, the reverse of the banner delegate's
        // order.
        shelfDelegate.clearState()
        super.onCleared()
    }

    suspend fun addShelfItems(goods: Goods, items: MutableList<RecyclerItem>) {
        val shelf = shelfModel ?: return
        // Without a scroll keeper, no shelf item is added even if a state is stored.
        val scrollKeeper = scrollKeeperProvider ?: return

        // A null mapping result adds no item.
        shelfMapper.mapShelf(shelf, scrollKeeper, null)?.let { items.add(it) }
    }

    suspend fun showShelf(
        placementId: PlacementId,
        analyticsEventType: Analytics.AnalyticsEventType?,
        titleColorRes: Int,
        buttonTextColorRes: Int,
        buttonAction: () -> Unit
    ) {
        // Without an injected product delegate, no request is built and nothing is observed.
        val delegate = productDelegate ?: return
        val shelfInput = RecommendShelfInput.RecommendShelfInputBuilder(
            productDelegate = delegate,
            placementId = placementId
        ).apply {
            // The view type is always product details, while the event type may be null.
            setAnalytics(eventType = analyticsEventType, viewType = AnalyticsPage.PRODUCT_DETAILS)
            setHeader(
                cmsId = null,
                linkingPage = null,
                productId = parentProductProvider?.getProductId(),
                skuGroupId = null
            )
            setTitle(
                treatment = null,
                textColor = ColorHexUtils.toHexString(ContextCompat.getColor(resManager.context, titleColorRes)),
                fontStyle = FontStyle.BOLD
            )
            setButton(
                name = null,
                textColor = ColorHexUtils.toHexString(ContextCompat.getColor(resManager.context, buttonTextColorRes)),
                linkingPage = null,
                iconId = 0,
                buttonAction = buttonAction
            )
        }.build()

        // Suspends for as long as the stream emits, so the caller's coroutine decides how long the
        // shelf stays live.
        shelfDelegate.observeShelf(shelfInput).collect {
            // Each emission replaces the stored state before the parent is notified.
            shelfModel = it
            parentListener?.onSuccess()
        }
    }
}
