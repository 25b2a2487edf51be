/*
 * Presents the orders block: each load records the block data, screen and key, cancels any running
 * load job and launches OrdersFlowLambda with this presenter in delegateScope. Callers get
 * ordersState right away and watch it, since results arrive there asynchronously; it starts as
 * MainPageResult.EMPTY. Scroll keepers are handed out per id from one shared provider.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.cacheactiveorders.impl.domain.ReadyOrdersSaver
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.mainpage.domain.orders.OrdersFlowUseCase
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.CarouselBlockMapper
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

class OrdersBlockPresenter(
    val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    val getAllUserOrdersInteractor: OrdersFlowUseCase,
    val mainPageBlockOrderCarouselMapper: CarouselBlockMapper,
    val navOrderDetail: OrderDetailNavigator,
    val exchanger: DataMediator,
    val blockApmEventsProcessor: ApmBlockReporter,
    private val feature: FeatureFlagManager,
    val updateCacheActiveOrdersUseCase: ReadyOrdersSaver,
    val exceptionHandlerDelegate: ErrorReporter
) : BlockLoader<BlocksData.BlockData.Orders>, BaseDelegate(), ScrollKeeper.Provider {

    var orders: BlocksData.BlockData.Orders? = null
    var blockKey: String? = null
    private val scrollKeepers = ScrollKeeper.SimpleProvider()
    var screens = MainPageScreens.MAIN_PAGE
    private var loadingJob: Job? = null
    /**
     * Read lazily from the feature flag manager on first access.
     */
    val activeOrderCachingFlag by feature.lazyBooleanFlag(FeatureFlag.ActiveOrderCaching)

    val ordersState = MutableStateFlow(MainPageResult.EMPTY)

    init {
        setDeepLink(MainPageDelegateType.ORDERS.uuid)
    }

    override suspend fun loadBlockForScreen(
        data: BlocksData.BlockData.Orders,
        screens: MainPageScreens,
        blockKey: String?
    ) = loadOrders(data, screens, blockKey)

    /**
     * Reuses the screen and blockKey stored by the last load; before any load, that is MAIN_PAGE
     * and a null key.
     */
    override suspend fun loadBlock(data: BlocksData.BlockData.Orders) = loadOrders(data, screens, blockKey)

    fun loadOrders(
        data: BlocksData.BlockData.Orders,
        screens: MainPageScreens,
        blockKey: String?
    ): StateFlow<MainPageResult> {
        // Fields are set before launching, so they hold this call's values when OrdersFlowLambda
        // starts with this presenter.
        orders = data
        this.screens = screens
        this.blockKey = blockKey

        // Cancelling first means a repeated load does not leave the earlier job running next to
        // the new one.
        loadingJob?.cancel()
        loadingJob = delegateScope.launch { OrdersFlowLambda(this@OrdersBlockPresenter, data)() }
        return ordersState
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper {
        return scrollKeepers.scrollKeeperFor(id)
    }
}
