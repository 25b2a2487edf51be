/*
 * Loads goods recommendations for the main screen and exposes them as a LiveData list-item state,
 * rebuilt from the last loaded model whenever the goods delegate reports a change. Loading runs in
 * the coroutine scope handed to startObservers, so startObservers must be called before any load
 * or refresh can take effect. The isProcessed flag is false while a refresh is pending and true
 * once a load has succeeded or failed.
 */
package ru.melvilor.dmbonus.presentation.main.melvilor.delegates

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor
import ru.melvilor.dmbonus.mapper.recommendations.RecommendationsMapper
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.presentation.GoodsDelegate
import ru.melvilor.dmbonus.presentation.refreshable.RxRefreshable
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.DisposableDelegate
import ru.melvilor.dmbonus.utils.DisposableHost
import recommendation.RecommendationSource
import ru.melvilor.dmbonus.analytics.Analytics

class RecommendationsDelegate(
    val goodsDelegate: GoodsDelegate,
    private val recommendationsInteractor: RecommendationsInteractor,
    private val recommendationsMapper: RecommendationsMapper,
    private val analytics: Analytics,
) : DisposableHost by DisposableDelegate(), RxRefreshable, ScrollKeeper.Provider by ScrollKeeper.SimpleProvider() {

    var canSendViewAnalytics: Boolean = false
    /**
     * Last successful result, kept so updateStates can rebuild the state without another request.
     */
    private var recommendedGoodsList: RecommendationModel? = null

    private val _goodsRecommendationsState = MutableLiveData<GoodsRecommendationsListItem.State>()
    val goodsRecommendationsState: LiveData<GoodsRecommendationsListItem.State>
        get() = _goodsRecommendationsState

    /**
     * At construction scope has not yet been assigned, so this call launches nothing; the first
     * real load happens in startObservers.
     */
    init {
        loadRecommendedGoods()
    }

    var isProcessed: Boolean = false

    private fun loadRecommendedGoods() {
        makeLoad()
    }

    private fun makeLoad() {
        // A null scope makes the whole load a silent no-op; the request itself runs on the IO
        // dispatcher and the result is handled back in the caller's scope.
        scope?.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    recommendationsInteractor.getRecommendations(
                        source = RecommendationSource.Placement.APP_MAIN_COMPOSITE
                    )
                }
            }.onSuccess {
                recommendedGoodsList = it
                updateStates()
            }.onFailure {
                isProcessed = true
                Log.e("RecommendationsDelegate", "Error loading recommendations", it)
            }
        }
    }

    private fun updateStates() {
        isProcessed = true
        // A missing model or one with an empty goods list both publish null, so observers can hide
        // the section.
        recommendedGoodsList?.takeIf { list: RecommendationModel -> list.goods.isNotEmpty() }?.let { goodsList ->
            _goodsRecommendationsState.value = recommendationsMapper.getRecommendationGoods(
                goodsList,
                goodsDelegate = goodsDelegate,
                scrollKeeperProvider = this,
                type = RecommendationsMapper.Type.REGULAR,
                recommendationsSource = Analytics.AnalyticsEventType.MainPopular,
                style = DesignTokens.goodsCardStyle,
            )
        } ?: run {
            _goodsRecommendationsState.value = null
        }
    }

    override fun refresh(): Completable {
        isProcessed = false
        // The Completable finishes as soon as the coroutine is launched, not when the
        // recommendations arrive.
        return Completable.fromAction { makeLoad() }
    }

    fun addProvider(provider: GoodsDelegate.Provider) {
        goodsDelegate.setProvider(provider)
    }

    var scope: CoroutineScope? = null

    fun onCleared() {
        goodsDelegate.stopObservers()
    }

    fun startObservers(scope: CoroutineScope) {
        this.scope = scope
        loadRecommendedGoods()
        // Goods changes reported by the delegate re-map the stored list instead of reloading it.
        goodsDelegate.startObservers { updateStates() }
    }
}
