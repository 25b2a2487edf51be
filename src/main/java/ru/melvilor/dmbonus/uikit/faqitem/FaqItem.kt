/*
 * Describes a FAQ list entry: State carries the title, caption, styles, padding and click
 * callbacks, View renders a State, and Kind tells whether the entry is collapsed or expanded.
 */
package ru.melvilor.dmbonus.uikit.faqitem

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState

/**
 * UIKIT version 1.3
 */
@UikitComponentVersion("1.3")
class FaqItem {

    interface View {

        fun bindState(state: State)

    }

    /**
     * Recycler identity comes from id; linkClick is given a String, and expandClick takes no
     * argument.
     */
    data class State(
        val id: String,
        val title: TextValueState,
        val caption: String,
        val captionAppearance: TextStyleValue? = null,
        val linkTextColor: ColorValue? = null,
        val kind: Kind,
        val showInfinityLoader: Boolean = false,
        val hasDivider: Boolean = true,
        val padding: DpRect? = null,
        val linkClick: (String) -> Unit,
        val expandClick: () -> Unit,
    ) : RecyclerItem {
        override fun provideId(): String = id

        /**
         * Returns null, so this item names no view class.
         */
        override fun withView(): Class<out Any>? = null
    }

    enum class Kind {
        COLLAPSED,
        EXPANDED
    }
}
