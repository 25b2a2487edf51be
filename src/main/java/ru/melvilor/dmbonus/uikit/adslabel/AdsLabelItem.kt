/*
 * Describes an ad label as a recycler list item. The State carries the text, padding, margins and
 * an optional click handler, and a View implementation receives it through bindState.
 */
package ru.melvilor.dmbonus.uikit.adslabel

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import java.util.UUID
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.utils.DpRectPresets

@UikitComponentVersion(version = "2.0")
class AdsLabelItem {

    data class State(
        val id: String = UUID.randomUUID().toString(),
        val value: String,
        val padding: DpRect = DpRectPresets.presetRect136,
        val margins: DpRect = DpRectPresets.presetRect054,
        val onClick: ((android.view.View) -> Unit)? = null,
    ) : RecyclerItem {
        override fun withView(): Class<out Any>? = null
        override fun provideId(): String = id
        override fun areContentsTheSame(item: RecyclerItem): Boolean = super.areContentsTheSame(item)
    }

    interface View {
        fun bindState(state: State)
    }
}
