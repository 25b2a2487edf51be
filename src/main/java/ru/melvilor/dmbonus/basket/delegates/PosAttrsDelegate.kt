/*
 * Works out which store attributes a store list can be filtered by. computePosAttrs scans the
 * stores once and replaces posAttrsFilter with four attributes. Each attribute records whether any
 * store offers it, and none starts selected. sendPosAttrsKey removes the DataMediator entry keyed
 * by the view model's uuid plus "PosAttrsFilter".
 */
package ru.melvilor.dmbonus.basket.delegates

import kotlinx.coroutines.Job
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basket.api.model.PosAttr
import ru.melvilor.dmbonus.basket.api.model.PosAttrKey
import ru.melvilor.dmbonus.basket.api.model.PosAttrsFilter
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.shops.map.StorePaymentUtils
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.product.presentation.poslist.PosListViewModel
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class PosAttrsDelegate(
    internal val navProduct: ProductNavigator,
    internal val exchanger: DataMediator,
    internal val resManager: ResourceProvider,
    internal val generalExceptionHandlerDelegate: ErrorReporter
) : BaseDelegate() {
    internal var loadJob: Job? = null

    internal var posAttrsLoaded: Boolean = false

    /**
     * Null until computePosAttrs runs; each call swaps in a new filter, so earlier selections are
     * lost.
     */
    var posAttrsFilter: PosAttrsFilter? = null

    fun sendPosAttrsKey(baseViewModel: PosListViewModel) {
        val key = baseViewModel.uuid + "PosAttrsFilter"
        exchanger.removeKey(key)
    }

    fun computePosAttrs(posList: List<Store>) {
        var hasFitting: Boolean = false
        var hasPartialCheckout: Boolean = false
        var hasReturn: Boolean = false
        var hasCardPay: Boolean = false
        // A flag only flips from false to true, so one matching store is enough, and == true
        // treats a null availability as absent. Example: stores [fitting=true, return=null] and
        // [accepts card] give fitting and card pay true, partial checkout and return false. An
        // empty list leaves all four false.
        for (store in posList) {
            if (store.fittingAvailable == true) {
                hasFitting = true
            }
            if (store.partialCheckoutAvailable == true) {
                hasPartialCheckout = true
            }
            if (store.returnAvailable == true) {
                hasReturn = true
            }
            if (StorePaymentUtils.acceptsCard(store)) {
                hasCardPay = true
            }
            // Stops scanning once all four flags are set, since later stores cannot change the
            // result.
            if (hasFitting && hasPartialCheckout && hasReturn && hasCardPay) {
                break
            }
        }

        // linkedMapOf keeps insertion order: fitting, partial checkout, return, card pay. All four
        // keys are present even when hasAny is false.
        val posAttrs = linkedMapOf<PosAttrKey, PosAttr>()
        posAttrs[PosAttrKey.FITTING] = PosAttr(
            name = R.string.pos_attr_fitting,
            hasAny = hasFitting,
            selected = false
        )
        posAttrs[PosAttrKey.PARTIAL_CHECKOUT] = PosAttr(
            name = R.string.pos_attr_partial_checkout,
            hasAny = hasPartialCheckout,
            selected = false
        )
        posAttrs[PosAttrKey.RETURN] = PosAttr(
            name = R.string.pos_attr_return,
            hasAny = hasReturn,
            selected = false
        )
        posAttrs[PosAttrKey.CARD_PAY] = PosAttr(
            name = R.string.pos_attr_card_pay,
            hasAny = hasCardPay,
            selected = false
        )

        posAttrsFilter = PosAttrsFilter(
            _attrs = posAttrs
        )
    }

}
