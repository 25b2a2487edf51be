/*
 * Holds the immutable data for one offline order number row as a RecyclerItem whose identity comes
 * from id.
 */
package ru.melvilor.dmbonus.orders.ui.offlineordernumber

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.Dimens
import androidx.compose.ui.unit.DpRect

class OfflineOrderNumber {

    /**
     * Because the click lambda is a constructor property, data class equality also compares it, by
     * reference; paddings may be null.
     */
    data class State(val id: String,
                     val number: String,
                     val numberString: String,
                     val click: (String) -> Unit,
                     val paddings: DpRect? = Dimens.offlineOrderNumberPaddings) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
