/*
 * Keeps the promo section state. For each list from the repository stream, it keeps only promos
 * that have started and passes that list to three mappers: banners, finishing promos and all
 * promos. Each mapper's result is exposed as LiveData. Init subscribes to the stream, starts a
 * periodic reload, reads cached promos and starts one load, all through safeSubscribe. isProcessed
 * is cleared by each refresh and set again in updateStates.
 */
package ru.melvilor.dmbonus.presentation.main.melvilor.delegates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.utils.DisposableDelegate
import ru.melvilor.dmbonus.utils.DisposableHost
import hw.g
import hw.i
import ru.melvilor.dmbonus.preferences.AppPreferences
import promo.PromoRepository
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.mapper.promo.AllPromoMapper
import ru.melvilor.dmbonus.mapper.promo.FinishingPromoMapper
import ru.melvilor.dmbonus.mapper.promo.PromoBannersMapper
import ru.melvilor.dmbonus.model.bonus.Promo
import ru.melvilor.dmbonus.presentation.refreshable.RxRefreshable
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import rx.cached
import rx.cachedResult
import rx.cachedToVoid
import java.util.concurrent.TimeUnit

class PromosDelegate(
    private val promoRepository: PromoRepository,
    private val dmPreferences: AppPreferences,
    private val promoBannersMapper: PromoBannersMapper,
    private val finishingPromoMapper: FinishingPromoMapper,
    private val allPromoMapper: AllPromoMapper,
) : DisposableHost by DisposableDelegate(),
    RxRefreshable,
    ScrollKeeper.Provider {

    companion object {
        /**
         * Used as both the initial delay and the period. The first timer reload comes 15 minutes
         * after init, and later ones come every 15 minutes. The load started in init covers the
         * start.
         */
        private const val REFRESH_INTERVAL_IN_MINUTES = 15L
    }

    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    private val _bannersState = MutableLiveData<RecyclerContainerItem.State>()
    val bannersState: LiveData<RecyclerContainerItem.State> get() = _bannersState

    private val _finishingPromosState = MutableLiveData<List<RecyclerItem>>()
    val finishingPromosState: LiveData<List<RecyclerItem>> get() = _finishingPromosState

    private val _allPromosState = MutableLiveData<List<RecyclerItem>>()
    val allPromosState: LiveData<List<RecyclerItem>> get() = _allPromosState

    var isProcessed = false

    init {
        observePromos()
        observeRefreshTimer()
        loadCached()

        safeSubscribe { refresh().cached().p() }
    }

    private fun loadCached() {
        safeSubscribe {
            promoRepository.getCachedPromos()
                .cachedResult()
                .y()
        }
    }

    private fun observePromos() {
        safeSubscribe {
            promoRepository
                .observePromos()
                .observeOn(nv.b_2.b())
                .doOnError { }
                .doOnNext { }
                .cachedToVoid()
                .i(onNext = ::updateStates)
        }
    }

    // Reloads promos periodically
    private fun observeRefreshTimer() {
        safeSubscribe {
            // switchMapCompletable drops a reload that is still running when the next tick arrives
            // and starts a fresh one. This keeps reloads from piling up.
            ov.o_2.interval(REFRESH_INTERVAL_IN_MINUTES, REFRESH_INTERVAL_IN_MINUTES, TimeUnit.MINUTES)
                .cachedToVoid()
                .switchMapCompletable { refresh().n() }
                .g()
        }
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper {
        return scrollKeeperProvider.scrollKeeperFor(id)
    }

    override fun refresh(): ov.b_2 {
        // The flag stays false until the stream delivers a list to updateStates.
        isProcessed = false
        return promoRepository.loadPromos()
    }

    private fun updateStates(promos: List<Promo>) {
        isProcessed = true

        val availablePromos = mutableListOf<Promo>()

        // Only promos that have already started are shown
        for (promo in promos) {
            // Start times are compared with the current time, and a promo whose dateStart equals
            // now is kept. For example, dateStart 1000 with now 1000 is shown. The check runs only
            // when the stream emits, so a promo that starts later appears after the next emission,
            // such as one following a timer reload.
            if (promo.dateStart <= System.currentTimeMillis()) availablePromos.add(promo)
        }

        // regionId is read on every update, so the banners use the region stored at that moment.
        _bannersState.value = promoBannersMapper.getPromoBannersContainerState(
            dmPreferences.regionId,
            availablePromos,
            this,
        )

        _finishingPromosState.value = finishingPromoMapper.getFinishingPromosState(
            availablePromos,
            this,
        )

        // All three mappers get the same filtered list. An empty list is still passed on rather
        // than turned into null.
        _allPromosState.value = allPromoMapper.getAllPromosState(availablePromos)
    }
}
