/*
 * Holds the active-orders carousel state for the main page. refreshOrders stores the customer id
 * and, only when the ActiveOrderCaching flag is on, starts a load coroutine in delegateScope that
 * runs LoadCacheOrdersLambda with this delegate. Results are read through orders, a read-only view
 * of ordersState. Scroll positions are handed out per id by a private provider.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.cacheactiveorders.impl.domain.ActiveOrdersLoader
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.mainpage.mapper.OrderCarouselMapper
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

class ActiveOrdersDelegate(
    internal val cachedOrdersUseCase: ActiveOrdersLoader,
    val orderCarouselMapper: OrderCarouselMapper,
    internal val exceptionHandler: ErrorReporter,
    feature: FeatureFlagManager,
) : BaseDelegate(), ScrollKeeper.Provider {

    private val scrollKeepers = ScrollKeeper.SimpleProvider()

    val ordersState = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val orders: StateFlow<List<RecyclerItem>> = ordersState.asStateFlow()

    private val isCachingEnabled = feature.lazyBooleanFlag(FeatureFlag.ActiveOrderCaching)

    /**
     * Keeps the running load so that each refresh cancels it before launching the next, leaving at
     * most one load active.
     */
    private var ordersJob: Job? = null
    var customerId: String? = null

    fun refreshOrders(customerId: String?) {
        this.customerId = customerId

        // customerId is stored before this check, so it is kept even when the flag is off and no
        // load starts.
        if (!isCachingEnabled.value) return

        ordersJob?.cancel()
        ordersJob = delegateScope.launch{
            LoadCacheOrdersLambda(this@ActiveOrdersDelegate)()
        }
    }

    override fun scrollKeeperFor(id: String) = scrollKeepers.scrollKeeperFor(id)
}
