/*
 * Holds the popular brands block: every brand list pushed by the repository stream is mapped into
 * one recycler item and exposed as LiveData. Init subscribes to that stream first and then starts
 * one load through refresh. refresh clears isProcessed and updateState sets it again when the next
 * list arrives. All subscriptions go through safeSubscribe from the delegated DisposableHost.
 */
package ru.melvilor.dmbonus.presentation.main.melvilor.delegates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.analytics.Analytics
import brands.BrandsRepository
import ru.melvilor.dmbonus.utils.DisposableDelegate
import ru.melvilor.dmbonus.utils.DisposableHost
import hw.g
import hw.i
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.mapper.brands.PopularBrandsMapper
import ru.melvilor.dmbonus.model.goods.Brand
import ru.melvilor.dmbonus.presentation.refreshable.RxRefreshable
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import rx.cached
import rx.cachedToVoid

class PopularBrandsDelegate(
    private val brandsRepository: BrandsRepository,
    private val brandsMapper: PopularBrandsMapper,
    private val analytics: Analytics,
) : DisposableHost by DisposableDelegate(),
    RxRefreshable,
    ScrollKeeper.Provider {

    /**
     * One provider per delegate, so the scroll keeper for a given id is looked up in the same
     * provider for as long as this delegate lives.
     */
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    private val _popularBrands = MutableLiveData<RecyclerItem>()
    val popularBrands: LiveData<RecyclerItem>
    get () = _popularBrands

    /**
     * Stays false until the owner sets it, and until then the view callback handed to the mapper
     * sends nothing.
     */
    var canSendViewAnalytics = false

    var isProcessed = false

    init {
        // The stream subscription is set up before the load starts, so the stream listener is
        // already in place when the load runs.
        observeBrands()

        safeSubscribe { refresh().cached().g() }
    }

    private fun observeBrands() {
        safeSubscribe {
            brandsRepository.observePopularBrands()
                .cachedToVoid()
                .i(onNext = ::updateState)
        }
    }

    private fun sendViewRecommendationBlockAnalyticsEvent() {
        if (!canSendViewAnalytics) return
        
        analytics.sendViewRecommendationBlock(Analytics.RecommendationsAnalyticsSource.PopularBrands)
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper {
        return scrollKeeperProvider.scrollKeeperFor(id)
    }

    override fun refresh(): ov.b_2 {
        isProcessed = false
        return brandsRepository.loadPopularBrands()
    }

    private fun updateState(brands: List<Brand>) {
        isProcessed = true

        // An empty brand list hides the block
        _popularBrands.value = if (!brands.isNullOrEmpty()) {
            // The delegate is passed as the ScrollKeeper.Provider together with the analytics
            // callback. When the callback runs is up to the item the mapper builds.
            brandsMapper.generatePopularBrandsState(
                this,
                brands,
                this::sendViewRecommendationBlockAnalyticsEvent,
            )
        } else null
    }
}
