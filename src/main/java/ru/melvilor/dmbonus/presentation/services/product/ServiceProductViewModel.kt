/*
 * Drives a product screen that shows a partner page. Once setInitialData has supplied both a
 * product id and a partner URL, the combined flow publishes that URL on urlToLoad for the view to
 * load. The toolbar state wires its back, close and support actions to private handlers. Close and
 * openOrderList pop back to the service product list on the main dispatcher, and openOrderList
 * then opens the order list.
 */
package ru.melvilor.dmbonus.presentation.services.product

import android.content.res.Resources
import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

class ServiceProductViewModel(
    private val navigation: Navigator,
    private val resources: Resources
) : BaseViewModel() {
    val toolbarState: StateFlow<DmToolbar.ToolbarState> = MutableStateFlow(
        DmToolbar.ToolbarState(
            iconNavigation = ru.melvilor.dmbonus.zoo.R.drawable.dm_back_arrow,
            iconRight = ru.melvilor.dmbonus.ui.R.drawable.ic_close_16,
            rightIconClickListener = ::onCloseButtonClick,
            navigationIconClickListener = ::onBackButtonClick,
            textRight = resources.getString(ru.melvilor.dmbonus.ui.R.string.services_product_fragment_support),
            buttonRightListener = ::onSupprotButtonClick,
            type = DmToolbar.Type.NO_LINES
        )
    )

    private val productIdState = MutableStateFlow<Long?>(null)
    private val partnerUrlState = MutableStateFlow<String?>(null)

    /**
     * combine emits only after both filtered flows hold a non-null value, and again whenever
     * either changes; for example, setInitialData(5, url) yields the pair (5, url), which loadData
     * turns into an emission on urlToLoad.
     */
    private val dataState: StateFlow<Unit> = productIdState.filterNotNull()
        .combine(partnerUrlState.filterNotNull()) { id, url -> id to url }
        .map { loadData(it.first, it.second) }
        .stateIn(viewModelScope, SharingStarted.Lazily, Unit)

    /**
     * Null until the first URL arrives; it is exposed read-only, and only loadData writes it,
     * through a cast.
     */
    val urlToLoad: StateFlow<String?> = MutableStateFlow(null)

    init {
        // Supplies the subscriber that the lazy stateIn needs; without it nothing collects the
        // chain and urlToLoad stays null.
        dataState.launchIn(viewModelScope)
    }

    private suspend fun loadData(productId: Long, partnerUrl: String) {
        (urlToLoad as MutableStateFlow<String?>).emit(partnerUrl)
    }

    private fun onBackButtonClick() {
        navigation.pop()
    }

    private fun onSupprotButtonClick() {
    }

    private fun onCloseButtonClick(view: View) {
        closeFlow()
    }

    fun openOrderList() {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                navigation.popToDestination(ru.melvilor.dmbonus.zoo.R.id.service_product_list, true)
                navigation.openOrderList()
            }
        }
    }

    fun closeFlow() {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                navigation.popToDestination(ru.melvilor.dmbonus.zoo.R.id.service_product_list, true)
            }
        }
    }

    fun setInitialData(productId: Long, partnerUrl: String) {
        viewModelScope.launch {
            // StateFlow ignores values equal to the current one, so repeating the same id and URL
            // triggers no new load.
            productIdState.emit(productId)
            partnerUrlState.emit(partnerUrl)
        }
    }
}
