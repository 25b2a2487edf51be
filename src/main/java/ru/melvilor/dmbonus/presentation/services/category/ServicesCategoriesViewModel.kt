/*
 * Builds the item list for the services screen. It loads service categories, orders, free service
 * products and promo banners in parallel. Each result is stored in a private field, and after each
 * one arrives the recycler items are rebuilt through ServicesMapper. Only the categories request
 * decides whether the whole list shows progress, an error or content; the other three requests
 * catch their own failures and fall back to empty lists. The three public flows are typed
 * read-only but are cast back to MutableStateFlow inside this class to emit.
 */
package ru.melvilor.dmbonus.presentation.services.category

import android.app.Application
import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.viewModelScope
import auth.UserAuthorizationChecker
import interactor.ServicesInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.nav.Navigator
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.mapper.services.ServicesMapper
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.model.auth.AuthorizationReason
import ru.melvilor.dmbonus.network.model.response.services.ServiceCategoryResponse
import ru.melvilor.dmbonus.network.model.response.services.ServiceOrderReponse
import ru.melvilor.dmbonus.network.model.response.services.ServiceProductResponse
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.promobanner.PromoBannerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.services.category.ServiceCategoryItem
import ru.melvilor.dmbonus.ui.services.category.free.ServiceFreeProductItem
import ru.melvilor.dmbonus.ui.services.order.ServiceOrderItem

class ServicesCategoriesViewModel constructor(
    private val servicesInteractor: ServicesInteractor,
    private val isUserAuthorized: UserAuthorizationChecker,
    private val servicesMapper: ServicesMapper,
    private val application: Application,
    private val resources: Resources,
    private val navigation: Navigator,
) : BaseViewModel(), ScrollKeeper.Provider {

    /**
     * Supplies ScrollKeeper objects keyed by section id; updateState passes the same ids it gives
     * the mapper as item ids.
     */
    private val scrollKeeperDelegate = ScrollKeeper.SimpleProvider()

    /**
     * Built once and reused as the whole list while requestState is Progress.
     */
    private val listLoadingState: List<RecyclerItem> = listOf(
        RequestState.Progress()
    )

    private var categoriesList: List<ServiceCategoryResponse> = emptyList()
    /**
     * Only this state decides in updateState whether the list shows progress, an error or content.
     */
    private var requestState: RequestState = RequestState.Idle

    private var ordersList: List<ServiceOrderReponse> = emptyList()
    private var orderRequestState: RequestState = RequestState.Idle

    private var freeServiceProductsList: List<ServiceProductResponse> = emptyList()
    private var freeServiceProductsState: RequestState = RequestState.Idle

    private var promoBannerList: List<Banner> = emptyList()
    private var promoBannerRequestState: RequestState = RequestState.Idle

    /**
     * Each flow is emitted only by this class, through casts to MutableStateFlow; collectors see
     * the last emitted value.
     */
    val listStateFlow: StateFlow<List<RecyclerItem>> = MutableStateFlow(emptyList())
    val refreshingStateFlow: StateFlow<Boolean> = MutableStateFlow(false)
    val overallStatusStateFlow: StateFlow<RequestState> = MutableStateFlow(RequestState.Idle)
    /**
     * The first load shows the progress list, unlike refresh and silentUpdate.
     */
    init {
        viewModelScope.launch {
            loadServices()
        }
    }

    /**
     * When shouldShowProgress is false, the current list stays visible until new data arrives. A
     * categories failure is then only logged, and the list does not switch to the error item.
     */
    private suspend fun loadServices(shouldShowProgress: Boolean = true) {
        if (shouldShowProgress) {
            requestState = RequestState.Progress()
            updateState()
        }

        try {
            // This request has no catch of its own, so its exception is rethrown by await below
            // and handled by the outer catch.
            val categoriesRequest = viewModelScope.async(Dispatchers.IO) {
                servicesInteractor.loadServiceCategories().serviceCategories
            }

            val ordersRequest = viewModelScope.async(Dispatchers.IO) {
                // Catching here means an orders failure yields an empty list instead of failing
                // the whole screen.
                try {
                    orderRequestState = RequestState.Progress()
                    servicesInteractor.loadServiceOrders().orders.also {
                        orderRequestState = RequestState.Idle
                    }
                } catch (e: Exception) {
                    orderRequestState = RequestState.Error()
                    emptyList()
                }
            }

            val freeServiceProductsRequest = viewModelScope.async(Dispatchers.IO) {
                try {
                    freeServiceProductsState = RequestState.Progress()
                    // The region lookup sits inside this try, so a failure there also ends as an
                    // empty free-products list.
                    val regionIso = servicesInteractor.regions.currentRegion().iso
                    servicesInteractor.api.getServiceProductList(
                        100,
                        0,
                        "isFree:1;region:${regionIso}"
                    ).products.also {
                        freeServiceProductsState = RequestState.Idle
                    }
                } catch (e: Exception) {
                    freeServiceProductsState = RequestState.Error()
                    emptyList()
                }
            }

            val promoListRequest = viewModelScope.async(Dispatchers.IO) {
                try {
                    promoBannerRequestState = RequestState.Progress()
                    servicesInteractor.loadPromoBanners().also {
                            promoBannerRequestState = RequestState.Idle
                        }
                    } catch (e: Exception) {
                        promoBannerRequestState = RequestState.Error()
                        emptyList()
                    }
            }

            // The awaits run in a fixed order, and each one is followed by a rebuild, so sections
            // appear one after another. A slow orders request holds back the free products and
            // banners even if they finished first. requestState is set to Idle before the first
            // rebuild so that content, not progress, is rendered.
            categoriesList = categoriesRequest.await()
            requestState = RequestState.Idle
            updateState()
            ordersList = ordersRequest.await()
            updateState()
            freeServiceProductsList = freeServiceProductsRequest.await()
            updateState()
            promoBannerList = promoListRequest.await()
            updateState()
        } catch (e: Exception) {
            Log.e("ServicesCategoriesViewModel", "Can't load services catalog", e)
            if (shouldShowProgress) {
                requestState = RequestState.Error()
                updateState()
            }
        }
    }

    private fun onFreeServiceProductClick(state: ServiceFreeProductItem.State) {
        navigation.openServiceProduct(state.id, state.url)
    }

    private fun onPromoBanerClick(state: PromoBannerItem.State) {
        navigation.openUrl(state.url, application.applicationContext)
    }

    private fun onServiceCategoryClick(category: ServiceCategoryItem.State) {
        // This drives a separate overall status, so the list itself stays visible while the
        // category is resolved.
        val stateFlow = overallStatusStateFlow as MutableStateFlow<RequestState>
        viewModelScope.launch {
            stateFlow.emit(RequestState.Progress())
            // Progress is held for one second before the provider request starts.
            delay(1000)

            val response = try {
                servicesInteractor.loadProvider(category.id)
            } catch (error:Exception){
                stateFlow.emit(RequestState.Idle)
                return@launch
            }

            // There are three outcomes. If the provider is unavailable, the category screen opens.
            // If it is available and the user is authorized, the provider's services open.
            // Otherwise authorization is shown, with both ids in the reason.
            val isAvailable = servicesInteractor.isProviderAvailable(response.id)
            if (!isAvailable) {
                navigation.openServiceCategory(
                    providerId = response.id,
                    categoryId = category.id
                )
            } else if(isUserAuthorized.isAuthorized()) {
                navigation.openProviderServices(
                    providerId = response.id,
                    categoryId = category.id
                )
            } else {
                navigation.showAuthorization(
                    title = resources.getString(R.string.services_product_list_fragment_auth_title),
                    reason = AuthorizationReason.Services(
                        providerId = response.id,
                        categoryId = category.id
                    ),
                    false
                )
            }
            // Progress is cleared 300 ms after navigation is requested.
            delay(300)
            stateFlow.emit(RequestState.Idle)
        }
    }

    private fun openOrder(serviceOrderState: ServiceOrderItem.State) {
        navigation.openServiceProduct(serviceOrderState.productId, serviceOrderState.providerPageUrl)
    }

    private fun openOrderList() {
        navigation.openOrderList()
    }

    private fun openSupportBottomSheet() {
        navigation.openSupportBottomSheet(-1)
    }

    /**
     * Maps requestState to items and emits them. Any state other than Idle, Progress or Error
     * yields null, so nothing is emitted and the previous list stays.
     */
    private suspend fun updateState() {
        // Copying the field into a local lets the when branches smart-cast it.
        val items = when (val requestState = requestState) {
            is RequestState.Idle -> {
                val ordersState = servicesMapper.getOrdersState(
                    ORDERS_ID,
                    ::openOrder,
                    ordersList,
                    scrollKeeperFor(ORDERS_ID)
                )
                // Whether orders exist also changes the title section and the free-products
                // section, since both receive showOrders.
                val showOrders = ordersState != null
                val titleState = servicesMapper.getServiceTitleState(
                    SERVICE_TITLE_ID,
                    showOrders,
                    ::openSupportBottomSheet,
                    ::openOrderList
                )
                val freeServiceProductsItem = servicesMapper.getFreeServicesState(
                    FREE_CATEGORIES_ID,
                    scrollKeeperFor(FREE_CATEGORIES_ID),
                    showOrders,
                    freeServiceProductsList,
                    ::onFreeServiceProductClick
                )
                val promoListState = servicesMapper.getPromoBannerListServicesState(
                    PROMO_SERVICES_ID,
                    scrollKeeperFor(PROMO_SERVICES_ID),
                    promoBannerList,
                    ::onPromoBanerClick
                )
                val categoryItems = servicesMapper.getServiceCategoriesState(
                    categoriesList,
                    ::onServiceCategoryClick
                )
                // Sections for which the mapper returned null are dropped, and the category items
                // follow the fixed sections in order.
                listOfNotNull(
                    titleState,
                    ordersState,
                    freeServiceProductsItem,
                    promoListState,
                    *categoryItems.toTypedArray()
                )
            }

            is RequestState.Progress -> listLoadingState
            is RequestState.Error -> listOf(RequestState.Error(tryAgain = ::refresh))
            // Other states leave the list unchanged
            else -> null
        } ?: return
        (listStateFlow as MutableStateFlow<List<RecyclerItem>>).emit(items)
    }

    /**
     * The error item's tryAgain calls this method. Because the load runs without progress, a
     * failed retry leaves requestState as Error, and the error item stays. A successful retry sets
     * Idle and shows content. The refreshing flag is true only while the load runs.
     */
    fun refresh() {
        viewModelScope.launch {
            (refreshingStateFlow as MutableStateFlow<Boolean>).emit(true)
            loadServices(false)
            (refreshingStateFlow as MutableStateFlow<Boolean>).emit(false)
        }
    }

    /**
     * Runs the same quiet load as refresh but leaves refreshingStateFlow untouched.
     */
    fun silentUpdate() {
        viewModelScope.launch {
            loadServices(false)
        }
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeeperDelegate.scrollKeeperFor(id)

    /**
     * These strings serve as both the mapper's item ids and the scroll keeper keys, so each must
     * be unique.
     */
    companion object {
        private const val PROMO_SERVICES_ID = "PromoServices"
        private const val FREE_CATEGORIES_ID = "FreeCategories"
        private const val SERVICE_TITLE_ID = "ServiceTitle"
        private const val ORDERS_ID = "Orders"
    }
}
