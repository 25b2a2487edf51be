/*
 * Loads the main-screen "may like" recommendations and publishes them as list state through
 * LiveData. Loading runs on the scope passed to startObservers and fetches on the IO dispatcher.
 * It then stores the model and rebuilds state. The goods delegate's observer callback rebuilds
 * state from the stored model, and refresh reloads it. isProcessed records that an attempt has
 * finished.
 */
package ru.melvilor.dmbonus.presentation.main.melvilor.delegates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ov.b_2
import ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor
import ru.melvilor.dmbonus.mapper.recommendations.RecommendationsMapper
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.presentation.GoodsDelegate
import ru.melvilor.dmbonus.presentation.refreshable.RxRefreshable
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.DisposableDelegate
import ru.melvilor.dmbonus.utils.DisposableHost
import wv.h_2
import recommendations.RecommendationSource
import ru.melvilor.dmbonus.analytics.Analytics

class RecommendationsMayLikeDelegate(
    val goodsDelegate: GoodsDelegate,
    private val recommendationsInteractor: RecommendationsInteractor,
    private val recommendationsMapper: RecommendationsMapper,
    private val analytics: Analytics,
) : DisposableHost by DisposableDelegate(),
    RxRefreshable,
    ScrollKeeper.Provider by ScrollKeeper.SimpleProvider() {

    /**
     * Holds the last successful result, so updateStates can rebuild state without fetching again
     * when the goods delegate reports a change.
     */
    private var recommendedGoodsList: RecommendationModel? = null

    private val _goodsRecommendationsState = MutableLiveData<GoodsRecommendationsListItem.State>()
    val goodsRecommendationsState: LiveData<GoodsRecommendationsListItem.State> get() = _goodsRecommendationsState

    /**
     * Set to true once a load succeeds or fails, and reset by refresh, so it stays false while a
     * load is pending.
     */
    var isProcessed = false

    init {
        loadRecommendedGoods()
    }

    private fun loadRecommendedGoods() {
        makeLoad()
    }

    // Does nothing until a scope has been provided via startObservers
    private fun makeLoad() {
        scope?.launch {
            // runCatching also catches exceptions from the IO call, so a failed fetch only marks
            // processing as done and leaves the published state unchanged.
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    recommendationsInteractor.loadRecommendations(RecommendationSource.Placement.APP_MAIN_MAY_LIKE)
                }
            }

            result.onSuccess {
                recommendedGoodsList = it
                updateStates()
            }

            result.onFailure {
                isProcessed = true
            }
        }
    }

    private fun updateStates() {
        isProcessed = true
        recommendedGoodsList.let { data ->
            if (data == null || data.goods.isEmpty()) {
                _goodsRecommendationsState.value = null
                return@let
            }

            // Builds the accent-style list and passes this object as the scroll keeper provider,
            // which delegates to ScrollKeeper.SimpleProvider.
            _goodsRecommendationsState.value = recommendationsMapper.getRecommendationGoods(
                recommendations = data,
                delegate = goodsDelegate,
                scrollKeeperProvider = this,
                type = RecommendationsMapper.Type.ACCENT,
                analyticsSource = Analytics.RecommendationsAnalyticsSource.MainMightLike,
            )
        }
    }

    fun addProvider(provider: GoodsDelegate.Provider) {
        goodsDelegate.setProvider(provider)
    }

    fun onCleared() {
        goodsDelegate.stopObservers()
    }

    /**
     * Clears isProcessed before the reload is wrapped, so the flag reads false until the new load
     * finishes.
     */
    override fun refresh(): b_2 {
        isProcessed = false
        return h_2 { makeLoad() }
    }

    var canSendViewAnalytics = false

    var scope: CoroutineScope? = null

    /**
     * The scope must be assigned before loadRecommendedGoods runs, or makeLoad finds it null and
     * skips the load.
     */
    fun startObservers(scope: CoroutineScope) {
        this.scope = scope
        loadRecommendedGoods()
        goodsDelegate.startObservers { updateStates() }
    }
}
