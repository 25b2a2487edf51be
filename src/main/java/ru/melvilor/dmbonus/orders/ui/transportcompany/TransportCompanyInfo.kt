/*
 * Holds transport-company tracking details for a recycler item: titles, optional tracking number,
 * track URL, optional narrow button state and two String callbacks.
 */
package ru.melvilor.dmbonus.orders.ui.transportcompany


import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.utils.Dimens
import androidx.compose.ui.unit.DpRect

class TransportCompanyInfo {

    /**
     * Data-class equality covers the callbacks too, so fresh lambdas make otherwise equal states
     * differ.
     */
    data class State(
        val id: String = "transport_company_info",
        val transportCompanyTitle: String,
        val trackingNumberTitle: String,
        val trackingNumber: String?,
        val trackUrl: String,
        val buttonNarrowState: ButtonNarrowItem.State?,
        val padding: DpRect = Dimens.transportCompanyInfoPadding,
        val onTrackNumberClick: (String) -> Unit,
        val onTrackOrderBtnClick: (String) -> Unit,
    ) : RecyclerItem {

        override fun withView(): Class<out Any>? = null
        override fun provideId(): String = id
    }
}
