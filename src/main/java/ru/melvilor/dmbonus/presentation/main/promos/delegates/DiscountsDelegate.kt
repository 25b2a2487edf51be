/*
 * Keeps two LiveData streams for a promos screen: a recycler item list built from popular brands,
 * and a state for the all-discounts count. The constructor subscribes to both repositories inside
 * safeSubscribe and then publishes initial states right away, so observers get output before any
 * emission: brands as null and the count as 0, both passed to the mapper. Each later emission
 * stores the newest value in a field and rebuilds the matching LiveData through the mapper.
 * refresh hands off to the brands repository's obtain.
 */
package ru.melvilor.dmbonus.presentation.main.promos.delegates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.melvilor.recycli.adapters.RecyclerItem

import ov.b_2

import ru.melvilor.dmbonus.mapper.discounts.MainDiscountsMapper
import ru.melvilor.dmbonus.model.goods.Brand
import ru.melvilor.dmbonus.presentation.refreshable.RxRefreshable
import ru.melvilor.dmbonus.ui.alldiscounts.AllDiscountsItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

import ru.melvilor.dmbonus.utils.DisposableHost
import ru.melvilor.dmbonus.utils.DisposableDelegate

import brands.BrandsRepository
import discounts.TotalDiscountCountRepository

import ru.melvilor.dmbonus.ext.applySchedulers

import hw.i

class DiscountsDelegate(
    private val popularBrandsRepository: BrandsRepository,
    private val totalDiscountCountRepository: TotalDiscountCountRepository,
    private val mapper: MainDiscountsMapper
) : DisposableHost by DisposableDelegate(), RxRefreshable, ScrollKeeper.Provider by ScrollKeeper.SimpleProvider() {

    /**
     * Null means no brands have arrived yet, and the mapper receives that null as it is.
     */
    private var popularBrands: List<Brand>? = null
    private val _discountsState = MutableLiveData<List<RecyclerItem>>(emptyList())
    val discountsState: LiveData<List<RecyclerItem>>
        get() = _discountsState
    /**
     * Stays 0 until the count repository first emits, so the first count state is built from 0.
     */
    private var discountsCount: Int = 0
    private val _discountsCountState = MutableLiveData<AllDiscountsItem.State>()
    val discountsCountState: LiveData<AllDiscountsItem.State>
        get() = _discountsCountState

    init {
        observePopularBrands()
        observeDiscountsCount()
        // Assigning .value directly requires the main thread, both for these calls in init and for
        // the subscription callbacks.
        generateDiscountsState()
        generateDiscountsCountState()
    }

    private fun generateDiscountsCountState() {
        _discountsCountState.value = mapper.generateDiscountsCountState(discountsCount)
    }

    private fun generateDiscountsState() {
        _discountsState.value = mapper.generateDiscountsState(popularBrands, this)
    }

    private fun observeDiscountsCount() {
        safeSubscribe {
            totalDiscountCountRepository.observe()
                .applySchedulers()
                .subscribe {
                    // The field has to be updated first, because generateDiscountsCountState reads
                    // it rather than taking a parameter.
                    discountsCount = it
                    generateDiscountsCountState()
                }
        }
    }

    private fun observePopularBrands() {
        safeSubscribe {
            popularBrandsRepository
                .observe()
                .applySchedulers()
                .i { popularBrands ->
                    this.popularBrands = popularBrands
                    // The whole item list is rebuilt from the stored brands on every emission.
                    generateDiscountsState()
                }
        }
    }

    /**
     * refresh does not touch discountsState itself; the list changes only when the observed brands
     * stream emits.
     */
    override fun refresh(): b_2 {
        return popularBrandsRepository.obtain()
    }
}
