/*
 * Holds the state and actions behind the another-store hint on the stores map. A hint handed to
 * openAnotherStore reaches the checkout navigator as its id and title. loadAdditionalInfo fetches
 * delivery details on the IO dispatcher, using whatever deliveryEnabled value the caller set
 * beforehand. Query text arrives from SearchQueryCollector through queryListener, while the map
 * state sits in searchQueryFlow and is exposed read-only as searchQueryState. onStop cancels
 * whichever job the CollectionRestarter holds at that moment.
 */
package ru.melvilor.dmbonus.basemaps.store.delegate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.basemaps.store.OnGetInAnotherStoreClickedReference
import ru.melvilor.dmbonus.basemaps.store.StoresMapPresenter
import ru.melvilor.dmbonus.domain.shops.map.DeliveryInfoLoadLambda
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.checkout.api.StringResultListener
import ru.melvilor.dmbonus.domain.shops.map.DeliveryAdditionalInfoRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.cart.AnotherStoreHint
import ru.melvilor.dmbonus.model.cart.DeliveryAdditionalInfo
import ru.melvilor.dmbonus.ui.storesmap.StoreInfoStateMapper
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CollectionRestarter
import ru.melvilor.dmbonus.utils.DpRectPresets

class AnotherStoreViewModel(
    feature: FeatureFlagManager,
    private val navCheckout: CheckoutNavigator,
    private val storeInfoStateMapper: StoreInfoStateMapper,
    private val additionalInfoInteractor: DeliveryAdditionalInfoRepository,
    private val anotherStoreSelectedNotifier: StringResultListener,
) : BaseDelegate() {

    companion object {
        const val ANOTHER_STORE_TITLE_KEY = "title"
        const val ANOTHER_STORE_SUBTITLE_KEY = "subtitle"
        const val ANOTHER_STORE_VIEW_ID = "another_store_view_id"

        /**
         * Each call builds a new state with the same id, ANOTHER_STORE_VIEW_ID, so repeated builds
         * share one notification id.
         */
        fun buildAnotherStoreNotification() = NotificationItem.State(
            id = ANOTHER_STORE_VIEW_ID,
            size = NotificationItem.Size.Medium,
            title = TextValueState(ANOTHER_STORE_TITLE_KEY),
            caption = TextValueState(ANOTHER_STORE_SUBTITLE_KEY),
            fill = NotificationItem.Fill.Default,
            margins = DpRectPresets.presetRect031,
            paddings = DpRectPresets.presetRect111,
        )
    }

    /**
     * Created once at construction from the injected manager, which is not kept as a field.
     */
    val cartMapGetAllGoodsFlag = feature.lazyBooleanFlag(FeatureFlag.CartMapGetAllGoods)

    /**
     * Read at call time by loadAdditionalInfo and passed into each loader, so it must be set
     * before loading.
     */
    var deliveryEnabled: Boolean = false

    var queryListener: OnGetInAnotherStoreClickedReference? = null
    /**
     * Public and mutable, so outside code can write it directly; starts as null.
     */
    val searchQueryFlow = MutableStateFlow<StoresMapPresenter.AnotherStoreState?>(value = null)
    /**
     * The same flow, typed read-only for collectors.
     */
    val searchQueryState: StateFlow<StoresMapPresenter.AnotherStoreState?> = searchQueryFlow

    /**
     * Wrapped in lazy so delegateScope is read only when the restarter first needs a scope.
     */
    private val jobHolder: CollectionRestarter = CollectionRestarter(lazy { delegateScope })

    /**
     * Never throws for a failed load: any exception is logged and null is returned instead.
     */
    suspend fun loadAdditionalInfo(deliveryId: String): DeliveryAdditionalInfo? {
        return runCatching {
            withContext(Dispatchers.IO) {
                // Builds a one-shot loader with the current deliveryEnabled value and invokes it
                // at once on the IO dispatcher.
                DeliveryInfoLoadLambda(
                    additionalInfoInteractor,
                    deliveryId,
                    deliveryEnabled,
                )()
            }
        }.onFailure {
            AppLogger.logError(it)
        }.getOrNull()
    }

    /**
     * Passes the hint's id and title, in that order, to showMessage.
     */
    fun openAnotherStore(nearStore: AnotherStoreHint) {
        val id = nearStore.id
        val title = nearStore.title
        navCheckout.showMessage(
            id,
            title
        )
    }

    /**
     * Cancels the held job if there is one; a null job means nothing is cancelled.
     */
    override fun onStop() {
        jobHolder.job?.cancel()
    }
}
