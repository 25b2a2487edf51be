/*
 * Holds the data for one point-of-service row in a recycler list and the contract for any view
 * that displays it. The state carries the display texts, map coordinates, padding, optional QR and
 * contactless texts, and two callbacks that the view calls for sharing the address and opening the
 * map. Its id is the row's identity in the list.
 */
package ru.melvilor.dmbonus.orderdetail.ui.pointofservice

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

class PointOfServiceItem {

    class State(
        val id: String,
        val name: String,
        val address: String,
        val metroStations: List<MetroStationItem.State>,
        val notificationBlocks: List<NotificationItem.State>,
        val workingHours: String,
        val latitude: Double,
        val longitude: Double,
        val padding: DpRect,
        val shareAddress: (String) -> Unit,
        val showOnMap: (Double, Double) -> Unit,
        val qrAccess: String? = null,
        val contactlessIssue: String? = null,
    ) : RecyclerItem {

        override fun provideId(): String = id
        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: State)
    }
}
