/*
 * Loads the main-screen special-for-you recommendations on the IO dispatcher inside a
 * caller-supplied coroutine scope and publishes them as a nullable LiveData state for the
 * recommendations list item. Loading starts only once startObservers hands over a scope. From then
 * on, each successful load and each callback from goodsDelegate rebuilds the state through
 * updateStates from the last cached result. isProcessed tells whether a state has been produced
 * since the last refresh or failed load. Rx disposable handling and per-id scroll keepers are
 * delegated to helper objects.
 */
package ru.melvilor.dmbonus.presentation.main.melvilor.delegates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.utils.DisposableDelegate
import ru.melvilor.dmbonus.utils.DisposableHost

import recommendationmodels.Recommendations

import ru.melvilor.dmbonus.analytics.Analytics

import ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor

import kotlin.reflect.KMutableProperty0

import ru.melvilor.dmbonus.mapper.recommendations.RecommendationsMapper
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.presentation.GoodsDelegate
import ru.melvilor.dmbonus.presentation.refreshable.RxRefreshable
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

@Suppress("LongParameterList")
class SpecialForYouRecommendationsDelegate(
    val goodsDelegate: GoodsDelegate,
    private val recommendationsInteractor: RecommendationsInteractor,
    private val recommendationsMapper: RecommendationsMapper,
    private val analytics: Analytics,
) : DisposableHost, RxRefreshable, ScrollKeeper.Provider {

    var canSendViewAnalytics = false

    private var recommendedGoodsList: RecommendationModel? = null

    /**
     * Null until startObservers sets it, and while it is null makeLoad launches nothing.
     */
    var scope: CoroutineScope? = null
    var isProcessed = false

    init {
        // At construction scope is still null, so this call makes no request.
        loadRecommendedGoods()
    }

    private fun loadRecommendedGoods() = makeLoad()

    private fun makeLoad() {
        scope?.launch {
            runCatching {
                // Only the interactor call runs on IO. onSuccess resumes on the scope's own
                // dispatcher, where updateStates sets LiveData.value directly, so the scope given
                // to startObservers must dispatch on the main thread.
                withContext(Dispatchers.IO) {
                    recommendationsInteractor.getRecommendations(
                        Recommendations.RecommendationSource.APP_MAIN_SPECIAL,
                    )
                }
            }
                .onSuccess {
                    recommendedGoodsList = it
                    updateStates()
                }
                .onFailure {
                    isProcessed = false
                    "Error loading recommendations $it"
                }
        }
    }


    private fun updateStates() {
        // Set to true even when the published state is null, so an empty result still counts as
        // processed.
        isProcessed = true
        val list = recommendedGoodsList
        // A missing result or one with zero goods publishes null instead of a list item with no
        // entries.
        if (list == null || list.goods.isEmpty()) {
            _goodsRecommendationsState.value = null
        } else {
            _goodsRecommendationsState.value = recommendationsMapper.getRecommendationGoods(
                recommendationGoods = list,
                simpleGoodsDelegate = goodsDelegate,
                scrollKeeperProvider = this,
                type = RecommendationsMapper.Type.REGULAR,
                source = Analytics.RecommendationsAnalyticsSource.MainSpecialForYou,
            )
        }
    }

    fun addProvider(provider: GoodsDelegate.Provider) {
        goodsDelegate.provider = provider
    }

    private val _goodsRecommendationsState = MutableLiveData<GoodsRecommendationsListItem.State?>()
    val goodsRecommendationsState: LiveData<GoodsRecommendationsListItem.State?> = _goodsRecommendationsState

    private val disposableDelegate = DisposableDelegate()

    override val compositeDisposable: pv.b_2
        get() = disposableDelegate.compositeDisposable
    override var loadDisposable: pv.d_2?
        get() = disposableDelegate.loadDisposable
        set(value) {
            disposableDelegate.loadDisposable = value
        }

    override fun safeSubscribe(
        disposableProperty: KMutableProperty0<pv.d_2?>?,
        disposableSource: () -> pv.d_2,
    ) = disposableDelegate.safeSubscribe(disposableProperty, disposableSource)

    fun onCleared() {
        // Only goods observers are stopped here; any launched load belongs to the caller's scope
        // and ends with it.
        goodsDelegate.stopObservers()
    }

    override fun refresh(): ov.b_2 {
        // Drops to false at once and becomes true again only after the deferred load succeeds and
        // updateStates runs.
        isProcessed = false
        // Completable that runs makeLoad() when subscribed
        return wv.h_2 { makeLoad() }
    }

    fun startObservers(scope: CoroutineScope) {
        this.scope = scope
        loadRecommendedGoods()
        // Each change reported by goodsDelegate remaps the cached recommendations without issuing
        // a new request.
        goodsDelegate.startObservers { updateStates() }
    }

    private val scrollKeeperDelegate = ScrollKeeper.SimpleProvider()
    override fun scrollKeeperFor(id: String) = scrollKeeperDelegate.scrollKeeperFor(id)
}
