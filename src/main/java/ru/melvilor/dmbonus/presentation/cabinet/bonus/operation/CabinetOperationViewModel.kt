/*
 * Shows the details of one loyalty card operation as a recycler list. On the first start it reads
 * the operation from the exchanger under a fixed key. It then has the mapper turn it into recycler
 * items, passing callbacks that open an order or an explanation URL through the navigator.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.operation

import android.app.Application

import androidx.lifecycle.LiveData

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.mapper.loyality.LoyaltyCardMapper
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardOperation
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator

class CabinetOperationViewModel(
    val app: Application,
    val nav: Navigator,
    val exchanger: Exchanger,
    val loyaltyCardMapper: LoyaltyCardMapper
) : BaseViewModel() {

    private var loyaltyCardOperation : LoyaltyCardOperation? = null

    private var inited : Boolean = false

    private val _recyclerState = RecyclerRegularLiveData()

    /**
     * The inited flag limits the exchanger lookup to the first call. Later calls only rebuild the
     * list from the stored operation.
     */
    override fun start() {
        if (!inited) {
            inited = true
            loyaltyCardOperation = exchanger.get("LOYALTY_CARD_OPERATION") as LoyaltyCardOperation?
        }
        populate()
    }

    private fun populate() {
        // If the exchanger held no operation, nothing is posted and the list keeps its previous
        // value, empty at first.
        loyaltyCardOperation?.let { loyalityCardOperation ->
            _recyclerState.value = loyaltyCardMapper.getCabinetOperationRecyclerState(
                loyalityCardOperation,
                ::gotoOrderDetails,
                ::gotoExplanationUrl
            )
        }
    }

    private fun gotoOrderDetails(orderId: String) {
        nav.openOrders(orderId)
    }

    private fun gotoExplanationUrl(url: String) {
        nav.openUrl(url, app)
    }

    val recyclerState : LiveData<List<RecyclerItem>>
        get() = _recyclerState

}
