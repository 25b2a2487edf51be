/*
 * Defines the model for a discount label: State carries an id, an integer discount, a size, a fill
 * and optional margins, and any View draws it through bindState. State doubles as a RecyclerItem
 * keyed by its id.
 */
package ru.melvilor.dmbonus.uikit.labeldiscount

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.uikit.UikitComponentVersion

@UikitComponentVersion(version = "1.4")
class LabelDiscountItem {

    interface View {
        fun bindState(state: State)
    }

    enum class Size(val value: Int) { Small(20), Medium(24) }
    enum class Fill { FOCUS, FOCUS_OUTLINE, NICE, NICE_OUTLINE }

    data class State(
        val id: String,
        val value: Int,
        val size: Size = Size.Medium,
        val fill: Fill = Fill.FOCUS,
        val margins: DpRect? = null,
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

}
