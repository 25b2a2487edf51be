/*
 * Keeps a filter of point-of-sale services for store lists and passes it between screens through
 * the Exchanger. setupPosAttrsFilter builds the filter from a list of points. openPosAttrsFilter
 * waits for the view model's filtered stores, puts them and the filter into the exchanger, and
 * navigates to the filter screen. observeFilter then takes the edited filter back under an id
 * derived from the view model. Navigation and the filter chip appear only after a filter exists,
 * so setupPosAttrsFilter must run first.
 */
package ru.melvilor.dmbonus.presentation.posattrsfilter

import android.app.Application

import androidx.lifecycle.Observer

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.nav.Navigator

import ru.melvilor.dmbonus.exchanger.Exchanger

import pv.d_2

import ru.melvilor.dmbonus.model.store.MapFilter
import ru.melvilor.dmbonus.model.store.PosAttr
import ru.melvilor.dmbonus.model.store.PosAttrType
import ru.melvilor.dmbonus.model.store.PosAttrsFilter
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.storelist.base.old.BaseStoreListViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItem

class PosServicesDelegate(
    private val app: Application,
    private val nav: Navigator,
    private val exchanger: Exchanger
) {

    private var posAttrsFilter: PosAttrsFilter? = null
    private var disposable: d_2? = null
    /**
     * True while openPosAttrsFilter waits for the store list; during that time filter lets every
     * point through.
     */
    private var disableFilter = false

    fun observeFilter(baseViewModel: BaseViewModel, observer: Observer<PosAttrsFilter?>) {
        exchanger.observe<PosAttrsFilter?>(PosServicesFilterExchanger.getIdFor(baseViewModel)) {
            // The value is removed from the exchanger as soon as it arrives, then kept as the
            // current filter and passed to the observer.
            exchanger.clear(PosServicesFilterExchanger.getIdFor(baseViewModel))
            posAttrsFilter = it
            observer.onChanged(it)
        }
    }

    fun openPosAttrsFilter(viewModel: BaseStoreListViewModel<*>) {
        disableFilter = true
        // Any earlier wait is cancelled so that only the latest request can trigger navigation.
        disposable?.dispose()
        disposable = viewModel.filterStores
            .B(mw.a_2.c)
            .u(nv.b_2.b())
            .z({ list ->
                disableFilter = false
                val storeList = list.map { it.store }
                // Navigation happens only when a filter exists; without one, the loaded list is
                // dropped.
                posAttrsFilter?.let { posAttrsFilter ->
                    exchanger.put("POS_LIST", storeList)
                    exchanger.put("POS_ATTRS_FILTER", posAttrsFilter)
                    nav.navigateToPosAttrsFilter(PosServicesFilterExchanger.getIdFor(viewModel))
                }
            }, {
                disableFilter = false
            })
    }

    fun removeObserver(baseViewModel: BaseViewModel) {
        exchanger.removeObserver(PosServicesFilterExchanger.getIdFor(baseViewModel))
    }

    fun filter(pos: Store.Pos): Boolean {
        // Only an explicit false from the filter rejects a point. A missing filter gives null,
        // which is not false, so the point passes.
        return disableFilter || posAttrsFilter?.filter(pos) != false
    }

    fun generateFiltersItems(onMap: Boolean, click: () -> (Unit)): RecyclerItem? {
        // Gives null when no filter is set or when the filter has no attributes.
        return posAttrsFilter
            ?.takeIf { it.hasAny }
            ?.let {
                MapFilterItem.State(
                    "pos_services",
                    R.drawable.ic_pos_attrs_filter,
                    app.getString(R.string.pos_attr_filter_title),
                    0,
                    Filter.ATTRS,
                    isInnerMap = onMap,
                    isSelected = it.isSelected,
                    isEnabled = true
                ) {
                    // The click is forwarded only if a filter is still set when it happens.
                    posAttrsFilter?.apply {
                        click()
                    }
                }
            }
    }

    fun setupPosAttrsFilter(posList: List<Store.Pos>) {
        // Each flag turns true if any point offers that service, and the loop stops once all four
        // are true. For example, one point with fitting and another with card pay select FITTING
        // and CARD_PAY only.
        var fittingAvailable = false
        var partialCheckoutAvailable = false
        var returnAvailable = false
        var cardPayAvailable = false
        for (pos in posList) {
            if (pos.fittingAvailable) fittingAvailable = true
            if (pos.partialCheckoutAvailable) partialCheckoutAvailable = true
            if (pos.returnAvailable) returnAvailable = true
            if (pos.cardPayAvailable) cardPayAvailable = true
            if (fittingAvailable && partialCheckoutAvailable && returnAvailable && cardPayAvailable) {
                break
            }
        }
        // This replaces any earlier filter, including one received through observeFilter.
        // linkedMapOf keeps the order FITTING, PARTIAL_CHECKOUT, RETURN, CARD_PAY.
        posAttrsFilter = PosAttrsFilter(
            linkedMapOf(
                PosAttrType.FITTING to PosAttr(
                    isSelected = fittingAvailable,
                    titleResId = R.string.pos_attr_fitting
                ),
                PosAttrType.PARTIAL_CHECKOUT to PosAttr(
                    isSelected = partialCheckoutAvailable,
                    titleResId = R.string.pos_attr_partial_checkout
                ),
                PosAttrType.RETURN to PosAttr(
                    isSelected = returnAvailable,
                    titleResId = R.string.pos_attr_return
                ),
                PosAttrType.CARD_PAY to PosAttr(
                    isSelected = cardPayAvailable,
                    titleResId = R.string.pos_attr_card_pay
                )
            )
        )
    }

    /**
     * Single filter key, attached to the chip built in generateFiltersItems.
     */
    enum class Filter : MapFilter {
        ATTRS
    }
}
