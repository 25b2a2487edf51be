/*
 * Models a promo-code countdown row for a recycler list: State holds the end date, tick interval,
 * seconds flag and padding, and a View renders it through bindState.
 */
package ru.melvilor.dmbonus.uikit.promocode.promocodetimer

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import java.util.Date
import java.util.UUID
import ru.melvilor.dmbonus.utils.DpRectPresets

class PromoCodeTimerItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val itemId: String = UUID.randomUUID().toString(),
        val tickIntervalMillis: Long = TICK_MS,
        val endDate: Date,
        val isShowSeconds: Boolean = false,
        val dmPadding: DpRect = DpRectPresets.presetRect001
    ) : RecyclerItem {
        override fun withView(): Class<*>? = null
        override fun provideId(): String = itemId
        override fun areContentsTheSame(item: RecyclerItem): Boolean = super.areContentsTheSame(item)
    }

    private companion object {
        const val TICK_MS: Long = 60_000L
    }
}
