/*
 * Loads service orders and turns them into recycler items for the list screen, plus a fixed
 * toolbar state with back and support actions. Loading starts once in init. loadData launches
 * loadOrders, which first emits a progress item. It then emits either a title followed by the
 * mapped orders, or a single error item whose reload button calls loadData again. Navigation
 * handlers back the toolbar buttons and each order's click.
 */
package ru.melvilor.dmbonus.presentation.services.orders

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.nav.Navigator
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.mapper.services.ServicesMapper
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.services.order.ServiceOrderItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.servicesjournal.domain.ServicesInteractor

class ServicesOrderListViewModel(
    private val navigation: Navigator,
    private val resources: Resources,
    private val servicesMapper: ServicesMapper,
    private val servicesInteractor: ServicesInteractor,
): BaseViewModel() {

    /**
     * The toolbar state is built once and never changed here. Its click handlers are bound as
     * function references, so the toolbar calls back into this ViewModel.
     */
    val toolbarState: StateFlow<DmToolbar.ToolbarState> = MutableStateFlow(
        DmToolbar.ToolbarState(
            null,
            backgroundColor = R.color.colorLightBlue,
            leftIcon = R.drawable.dm_back_arrow,
            leftClicked = ::onBackButtonClick,
            rightTextClicked = ::onSupprotButtonClick,
            rightTextTitle = resources.getString(UiR.string.services_product_fragment_support),
            type = DmToolbar.Type.NO_LINES
        )
    )

    private val titleItem: RecyclerItem = TitleItem.State(
        id = "title",
        title = resources.getString(UiR.string.services_order_list_title_text),
        dmPadding = DpRect(18.dp, 24.dp, 18.dp, 0.dp),
        textColor = R.color.colorLightBlue,
        titleStyle = R.style.BigHeader28BlackBold
    )

    private val errorState = listOf(RequestState.Error(reloadClicked = ::loadData))

    private val loadingState = listOf(RequestState.Progress())
    
    /**
     * Exposed read-only but backed by a MutableStateFlow, which loadOrders reaches by casting. It
     * stays empty until the first emission.
     */
    val ordersState: StateFlow<List<RecyclerItem>> = MutableStateFlow(emptyList())

    init {
        loadData()
    }

    fun loadData() {
        viewModelScope.launch {
            loadOrders()
        }
    }

    private suspend fun loadOrders() {
        (ordersState as MutableStateFlow<List<RecyclerItem>>).emit(loadingState)
        val list: List<RecyclerItem> = try {
            // Each order is mapped with isSingleItem set to true, and the title is placed first.
            // So three orders yield four items, and no orders yield the title alone.
            servicesInteractor.loadServiceOrders().orders.map { reponse ->
                servicesMapper.serviceOrderReponseToPresentation(
                    serviceOrderReponse = reponse,
                    onOrderClick = ::onOrderClick,
                    isSingleItem = true
                )
            }.let { listOf(titleItem) + it }
        } catch (e: Exception) {
            // Any exception from loading or mapping ends in the error list instead of propagating,
            // which leaves the screen showing a retry button.
            Log.e("Service orders", "Can't load orders", e)
            errorState
        }

        (ordersState as MutableStateFlow<List<RecyclerItem>>).emit(list)
    }

    fun onBackButtonClick() {
        navigation.pop()
    }

    fun onOrderClick(serviceOrderState: ServiceOrderItem.State) {
        navigation.openServiceProduct(serviceOrderState.productId, serviceOrderState.providerPageUrl)
    }

    fun onSupprotButtonClick() {
        navigation.openServiceSupport(-1L)
    }

}
