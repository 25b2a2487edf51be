/*
 * Drives a support screen that shows either the list of service categories or the support contacts
 * of one category's provider. start stores the chosen category id and launches a load, and
 * loadCategories and loadProvider fetch through the interactor inside withContext(p0_2.c). Each
 * load sets requestState to Progress, then to Idle or Error, and calls buildState after every
 * change. buildState reads the shared fields (requestState, serviceCategoryId, categoriesList,
 * providerResponse) to emit listState and overallState. Click callbacks passed to the mapper feed
 * back into start or hand off to the Navigator.
 */
package ru.melvilor.dmbonus.presentation.services.support

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import interactor.ServicesInteractor
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.utils.BasketPadding
import qw.p0_2
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.mapper.services.ServicesMapper
import ru.melvilor.dmbonus.network.model.response.services.ProviderResponse
import ru.melvilor.dmbonus.network.model.response.services.ServiceCategoryResponse
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.services.support.ServiceSupportCategoryItem
import ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import tw.f0_2
import tw.s0_2
import tw.u0_2

class ServicesSupportViewModel(
    private val servicesInteractor: ServicesInteractor,
    private val servicesMapper: ServicesMapper,
    private val application: Application,
    private val resources: Resources,
    private val navigation: Navigator
) : BaseViewModel() {

    /**
     * Built once from resources at construction and reused as the first two rows each time the
     * category list is rebuilt.
     */
    private val categoriesTitleState = TitleItem.State(
        "Title",
        resources.getString(ru.melvilor.dmbonus.ui.R.string.services_support_bottom_sheet_fragment_support_title),
        padding = BasketPadding(8f, 20f, 8f, 0f),
        appearance = ru.melvilor.dmbonus.ui.R.style.Bold_28_Black
    )

    private val categoriesSubtitleState = TextItem.State(
        "Subtitle",
        resources.getString(ru.melvilor.dmbonus.ui.R.string.services_support_bottom_sheet_fragment_support_subtitle),
        appearance = ru.melvilor.dmbonus.ui.R.style.Regular_16_Black,
        padding = BasketPadding(8f, .0f, 8f, 24f)
    )

    /**
     * Decides which branch buildState takes; the load methods assign it before each buildState
     * call.
     */
    private var requestState: RequestState = RequestState.Idle

    // -1 means no category is selected, so the category list is shown
    private var serviceCategoryId: Long = -1L
    /**
     * Assigned only by loadProvider; the provider branch of buildState and onTermOfUseClick expect
     * it to hold the response for the current category.
     */
    private var providerResponse: ProviderResponse? = null
    private var categoriesList: List<ServiceCategoryResponse> = emptyList()

    val listState: s0_2<List<RecyclerItem>> = u0_2.a(listOf(RequestState.Idle))
    val overallState: s0_2<RequestState> = u0_2.a(RequestState.Idle)

    /**
     * Progress and Error update only overallState, leaving the last emitted list in listState;
     * Idle rebuilds the list, then emits Idle.
     */
    private suspend fun buildState() {
        if (requestState is RequestState.Empty) throw IllegalStateException("Empty state has not supported yet")
        else if (requestState is RequestState.Error) {
            (overallState as f0_2<RequestState>).emit(requestState)
        } else if (requestState is RequestState.Idle) {
            // With start(-1) the rows are title, subtitle and one row per category; with any other
            // id they are provider name, subtitle, contact rows and a terms-of-use row.
            val items = if (serviceCategoryId == -1L) {
                val categoriesItems = servicesMapper.getSupportCategoriesState(categoriesList, ::onCategoryClick)
                listOfNotNull(
                    categoriesTitleState,
                    categoriesSubtitleState,
                    *categoriesItems.toTypedArray()
                )
            } else {
                val contactsItems =
                    servicesMapper.getSupportContactState(providerResponse!!.support, ::onContactClick)

                listOfNotNull(
                    servicesMapper.getServiceSupprotProviderTitleState(providerResponse!!.name),
                    servicesMapper.getServiceSupprotSubtitleState(),
                    *contactsItems.toTypedArray(),
                    servicesMapper.getServiceSupportTermOfUseState(::onTermOfUseClick)
                )
            }
            (listState as f0_2<List<RecyclerItem>>).emit(items)
            (overallState as f0_2<RequestState>).emit(requestState)
        } else if (requestState is RequestState.Progress) {
            (overallState as f0_2<RequestState>).emit(requestState)
        }
    }

    private suspend fun loadCategories() {
        // Progress is emitted before the fetch starts, so overallState shows loading for the whole
        // request.
        requestState = RequestState.Progress()
        buildState()
        try {
            categoriesList = withContext(p0_2.c) {
                servicesInteractor.loadCategories().serviceCategories
            }
            // Idle is set only after categoriesList is assigned, so buildState maps the new list.
            requestState = RequestState.Idle
            buildState()
        } catch (e: Exception) {
            // The retry callback reruns loadCategories in a new coroutine, going through Progress
            // again.
            requestState = RequestState.Error(retryCallback = ::reloadCategories)
            buildState()
        }
    }

    /**
     * The parameter shadows the field of the same name; start has already stored the value in that
     * field.
     */
    private suspend fun loadProvider(serviceCategoryId: Long) {
        requestState = RequestState.Progress()
        buildState()
        try {
            providerResponse = withContext(p0_2.c) {
                servicesInteractor.loadProvider(serviceCategoryId = serviceCategoryId)
            }
            requestState = RequestState.Idle
            buildState()
        } catch (e: Exception) {
            // Retry reads the serviceCategoryId field, so it refetches the category last passed to
            // start.
            requestState = RequestState.Error(retryCallback = ::reloadProvider)
            buildState()
        }
    }

    /**
     * A category click re-enters start with that row's id, which switches the same screen from
     * categories to that provider's contacts.
     */
    private fun onCategoryClick(state: ServiceSupportCategoryItem.State) {
        start(state.id)
    }

    private fun onContactClick(state: ServiceSupportContactItem.State) {
        // The mapper builds the intent from the contact state, and the application context is used
        // to launch it.
        val intent = servicesMapper.getIntentForExternalApplication(state)
        navigation.openExternal(intent, application.applicationContext)
    }

    private fun onTermOfUseClick() {
        navigation.openUrl(providerResponse!!.privacyTermsUrl, application)
    }

    private fun reloadCategories() {
        viewModelScope.launch {
            loadCategories()
        }
    }

    private fun reloadProvider() {
        viewModelScope.launch {
            loadProvider(serviceCategoryId)
        }
    }

    /**
     * The field is written before the coroutine is launched, so each buildState call in the load
     * sees the new id and picks the matching branch.
     */
    fun start(serivceCategoryId: Long) {
        serviceCategoryId = serivceCategoryId
        viewModelScope.launch {
            if (serivceCategoryId == -1L) loadCategories()
            else loadProvider(serivceCategoryId)
        }
    }

}
