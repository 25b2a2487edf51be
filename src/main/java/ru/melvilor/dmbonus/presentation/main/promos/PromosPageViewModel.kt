/*
 * Merges promo and discount data from two delegates into one list for the promos page. Each time
 * any of the four source LiveData emits, the whole list is rebuilt from the current values of all
 * sources. Refresh calls are delegated to a CompositeRefreshable built only from
 * discountsDelegate, and clearing is forwarded to both delegates.
 */
package ru.melvilor.dmbonus.presentation.main.promos

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.mapper.main.MainListProgressMapper
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.main.melvilor.delegates.PromosDelegate
import ru.melvilor.dmbonus.presentation.main.promos.delegates.DiscountsDelegate
import ru.melvilor.dmbonus.presentation.refreshable.CompositeRefreshable
import ru.melvilor.dmbonus.presentation.refreshable.Refreshable
import ru.melvilor.dmbonus.presentation.scrollable.RecyclerActionable
import ru.melvilor.dmbonus.presentation.scrollable.RecyclerActioner

class PromosPageViewModel(
    private val promosDelegate: PromosDelegate,
    private val discountsDelegate: DiscountsDelegate,
    private val progressMapper: MainListProgressMapper,
) : BaseViewModel(),
    Refreshable by CompositeRefreshable(discountsDelegate),
    RecyclerActionable by RecyclerActioner() {

    /**
     * Holds the list the fragment's adapter, span lookup and decoration all read.
     */
    private val _recyclerState = MediatorLiveData<List<RecyclerItem>>()

    val recyclerState: LiveData<List<RecyclerItem>>
        get() = _recyclerState

    /**
     * Every source calls the same rebuild, so the order in which sources arrive does not change
     * the resulting list.
     */
    init {
        _recyclerState.addSource(promosDelegate.finishingPromosState) { buildList() }
        _recyclerState.addSource(promosDelegate.allPromosState) { buildList() }
        _recyclerState.addSource(discountsDelegate.discountsState) { buildList() }
        _recyclerState.addSource(discountsDelegate.discountsCountState) { buildList() }
    }

    private fun buildList() {
        _recyclerState.value = mutableListOf<RecyclerItem>().apply {
            // Until finishing promos have a value, the list holds only the progress item, even if
            // the other sources already have data.
            val allPromosAdded = if (promosDelegate.finishingPromosState.value != null) {
                // Order in the list: finishing promos, then discounts, then the discount count
                // item, then all promos.
                promosDelegate.finishingPromosState.value?.let { addAll(it) }

                discountsDelegate.discountsState.value?.let { addAll(it) }
                (discountsDelegate.discountsCountState.value)?.let { add(it) }

                // The if-expression's value is the result of this let, so it is null only when
                // allPromosState has no value yet; an empty promos list still counts as loaded.
                promosDelegate.allPromosState.value?.let { addAll(it) }
            } else null
            // Progress stays until all promos are loaded
            if (allPromosAdded == null) add(progressMapper.progress)
        }
    }

    /**
     * The delegates are cleared together with the view model.
     */
    override fun onCleared() {
        super.onCleared()
        promosDelegate.onCleared()
        discountsDelegate.onCleared()
    }
}
