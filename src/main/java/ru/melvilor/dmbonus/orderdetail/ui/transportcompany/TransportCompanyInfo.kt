/*
 * Holds the data for one transport company list item: the company title, the tracking title, an
 * optional tracking number, a tracking URL and an optional narrow-button state. Padding defaults
 * to DpRectPresets.defaultPadding. Both callbacks take a URL string, and View renders a State.
 */
package ru.melvilor.dmbonus.orderdetail.ui.transportcompany

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class TransportCompanyInfo {

    data class State(
        val id: String,
        val transportCompanyTitle: String,
        val trackingNumberTitle: String,
        val trackingNumber: String?,
        val trackUrl: String,
        val buttonNarrowState: ButtonNarrowItem.State?,
        val padding: DpRect = DpRectPresets.defaultPadding,
        val onTrackNumberClick: (trackUrl: String) -> Unit,
        val onTrackOrderBtnClick: (url: String) -> Unit
    ): RecyclerItem {

        override fun provideId() = id
    }

    interface View {
        fun bindState(state: State)
    }
}
