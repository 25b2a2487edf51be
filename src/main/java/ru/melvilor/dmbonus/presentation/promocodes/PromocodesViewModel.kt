/*
 * Runs a paged promo-code catalog screen and publishes toolbar, list and request-status state as
 * LiveData for the view to observe. start() runs once: it builds the toolbar and requests page 0,
 * and later pages arrive through loadRange. Each load either asks the interactor's repository for
 * LIMIT items or, when the interactor is disabled, emits CatalogPromocodes.EMPTY. The mapper turns
 * the result into list items or an empty-state screen, and errors offer a retry from page 0.
 */
package ru.melvilor.dmbonus.presentation.promocodes

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import d8.a
import d8.d

import ov.x

import ru.melvilor.dmbonus.mapper.catalogpromocodes.CatalogPromocodesMapper
import ru.melvilor.dmbonus.model.transport.catalogpromocodes.CatalogPromocodes
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState

import interactor.CatalogPromocodesInteractor

import hw.f

import ru.melvilor.dmbonus.nav.Navigator

import ru.melvilor.dmbonus.ext.applySchedulers

class PromocodesViewModel(
    private val nav: Navigator,
    private val app: Application,
    private val catalogPromocodesInteractor: CatalogPromocodesInteractor,
    private val catalogPromocodesMapper: CatalogPromocodesMapper,
) : BaseViewModel(), d.c {

    companion object {
        /**
         * Page size sent as the limit of every request.
         */
        private const val LIMIT = 20
    }

    private var currentPage = 0
    /**
     * Keeps start from rebuilding the toolbar or refetching page 0 when it is called again on the
     * same ViewModel.
     */
    private var inited = false

    private val _recyclerState = RecyclerInfinityLiveData(a())
    private val _requestState = RequestMutableLiveData()
    private val _toolbarState = MutableLiveData<DmToolbar.ToolbarState>()

    private fun generateToolbarState() {
        _toolbarState.value = DmToolbar.ToolbarState(
            title = app.getString(R.string.catalog_promocodes_title),
            backIcon = ru.melvilor.dmbonus.zoo.R.drawable.dm_back_arrow,
            backListener = { nav.pop() },
            type = DmToolbar.Type.CART_CENTER,
        )
    }

    private fun loadPromocodes(curPage: Int) {
        currentPage = curPage
        subscribeTo {
            when {
                // When disabled, no request is made and EMPTY goes straight to processSuccess.
                catalogPromocodesInteractor.isEnabled() -> {
                    catalogPromocodesInteractor.repository.getCatalogPromocodes(
                        LIMIT,
                        curPage
                    )
                }
                else -> {
                    x.s(CatalogPromocodes.EMPTY)
                }
            }
                .applySchedulers()
                .l { processLoading(curPage) }
                .f(::processError, ::processSuccess)
        }
    }

    private fun processError(error: Throwable) {
        // The retry restarts from page 0, not from the page that failed.
        _requestState.toError(app) {
            loadPromocodes(0)
        }
    }

    private fun processLoading(curPage: Int) {
        _recyclerState.toPageLoading(curPage)
        // Reads recyclerState after toPageLoading, so the request state gets the list state that
        // is already marked as loading.
        _requestState.toLoading(recyclerState.value)
    }

    private fun processSuccess(catalogPromocodes: CatalogPromocodes) {
        with(catalogPromocodesMapper) {
            catalogPromocodes.promoCodes.generatePromocodesForCatalogOfPromocodes().apply {
                when {
                    // Nothing to show, so the list goes idle with no items and an empty-state
                    // message and icon are shown instead.
                    this.isEmpty() -> {
                        _recyclerState.toIdle()
                        _requestState.toEmpty(
                            RequestState.Empty(
                                text = app.getString(R.string.catalog_promocodes_empty),
                                iconRes = R.drawable.ic_catalog_promocodes_empty
                            )
                        )
                    }
                    else -> {
                        // This is the last page when total fits within limit*(offset+1). With
                        // total 45 and limit 20, offset 1 gives 40, so more remain; offset 2 gives
                        // 60, so loading stops.
                        val isFullLoading =
                            catalogPromocodes.meta.total <=
                                catalogPromocodes.meta.limit * (catalogPromocodes.meta.offset + 1)
                        _recyclerState.toIdle(this, isFullLoading)
                        _requestState.toIdle()
                    }
                }
            }
        }
    }

    val recyclerState: LiveData<a>
        get() = _recyclerState

    val requestState: LiveData<RequestState>
        get() = _requestState

    val toolbarState: LiveData<DmToolbar.ToolbarState>
        get() = _toolbarState

    override fun loadRange(curPage: Int) {
        // loadPromocodes records this page index as currentPage before it subscribes.
        loadPromocodes(curPage)
    }

    override fun start() {
        if (!inited) {
            inited = true
            generateToolbarState()
            loadPromocodes(0)
        }
    }

}
