/*
 * Loads the products one provider offers in one service category and exposes the toolbar, the
 * product list and the overall request status as state flows for the screen. setInitialData must
 * be called first: it stores both ids and starts loadData. loadData marks progress, fetches the
 * provider and the product list on the IO dispatcher, and then either navigates straight to a lone
 * product or publishes the list. updateState turns the current requestState into emissions. A
 * failure sets an Error state whose retry action reruns the load with the stored ids.
 */
package ru.melvilor.dmbonus.presentation.services.product.list

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.nav.Navigator

import ru.melvilor.dmbonus.mapper.services.ServicesMapper
import ru.melvilor.dmbonus.network.model.response.services.ProviderResponse
import ru.melvilor.dmbonus.network.model.response.services.ServiceProductListResponse
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState

import ru.melvilor.dmbonus.servicesjournal.domain.ServicesInteractor

class ServiceProductListViewModel(
   private val navigation: Navigator,
   private val servicesMapper: ServicesMapper,
   private val servicesInteractor: ServicesInteractor,
) : BaseViewModel() {

    val toolbarState: StateFlow<DmToolbar.ToolbarState>
        get() = _toolbarState

    val productListState: StateFlow<List<RecyclerItem>>
        get() = _productListState

    val overallStatusState: StateFlow<RequestState>
        get() = _overallStatusState

    /**
     * The toolbar offers only a back action, wired to onBackButtonClick, which pops the navigator.
     */
    private val _toolbarState = MutableStateFlow(DmToolbar.asJustBack(::onBackButtonClick))
    private val _productListState = MutableStateFlow<List<RecyclerItem>>(emptyList())
    private val _overallStatusState = MutableStateFlow<RequestState>(RequestState.Idle)

    /**
     * This is the status that updateState reads, so each assignment must come before its
     * updateState call for the matching branch to run.
     */
    private var requestState: RequestState = RequestState.Idle


    private var providerResponse: ProviderResponse? = null
    private var productsList: List<RecyclerItem> = emptyList()

    private var providerId: Long? = null
    private var serviceCategoryId: Long? = null

    private var productsResponse: ServiceProductListResponse? = null

    /**
     * The ids are kept so that reload can repeat the request; reload throws if this has not run
     * first.
     */
    fun setInitialData(providerId: Long, serviceCategoryId: Long) {
        this.providerId = providerId
        this.serviceCategoryId = serviceCategoryId

        viewModelScope.launch {
            loadData(providerId, serviceCategoryId)
        }
    }

    private suspend fun loadData(providerId: Long, categoryId: Long) {
        requestState = RequestState.Progress()
        updateState()

        try {
            providerResponse = withContext(Dispatchers.IO) {
                servicesInteractor.getProvider(categoryId)
            }

            productsResponse = withContext(Dispatchers.IO) {
                val region = servicesInteractor.regions.getCurrentRegion().iso

                // For example, providerId 5 and categoryId 7 give
                // "providerId:5;categoryId:7;isFree:0;region:" followed by the current region's
                // iso value.
                val customUrlParam = "providerId:$providerId;categoryId:${categoryId};isFree:0;region:${region}"

                servicesInteractor.api.getServiceProductList(filter = customUrlParam)
            }

            val productsResponse = productsResponse ?: throw IllegalArgumentException("Required value was null.")
            // A single product is opened directly instead of showing the list
            if (productsResponse.meta.total == 1) {
                val product = productsResponse.products.first()

                navigation.pop()
                navigation.openServiceProduct(product.id, product.url)
            } else {
                // Setting Idle makes updateState map and publish the fetched products.
                requestState = RequestState.Idle
                updateState()
            }
        } catch (ex: Exception) {
            // Any exception from either request or from navigation ends up here, and the Error
            // carries reload as its retry callback.
            requestState = RequestState.Error { reload() }
            updateState()
        }
    }

    private fun onBackButtonClick() {
        navigation.pop()
    }

    private fun onProductClick(productId: Long, providerUrl: String) {
        navigation.openServiceProduct(productId, providerUrl)
    }

    private fun reload() {
        viewModelScope.launch {
            // Retries with the ids saved by setInitialData rather than taking new arguments.
            loadData(requireNotNull(providerId), requireNotNull(serviceCategoryId))
        }
    }

    private suspend fun updateState() {
        when (requestState) {
            is RequestState.Empty -> {
                error("Empty has not supported yet")
            }
            is RequestState.Error,
            is RequestState.Progress -> {
                _overallStatusState.emit(requestState)
            }

            is RequestState.Idle -> {
                // The Idle branch is reached only after loadData has assigned productsResponse,
                // because the initial Idle value never passes through updateState. Each mapped
                // item calls onProductClick with its product id and URL.
                productsList = requireNotNull(productsResponse).products.map {
                    servicesMapper.serviceProductResponseToPresentation(it) { productId, providerUrl ->
                        onProductClick(productId, providerUrl)
                    }
                }

                _productListState.emit(productsList)
                // The list is emitted before the status, so the items are already in place when
                // the screen sees Idle.
                _overallStatusState.emit(requestState)
            }
        }
    }
}
