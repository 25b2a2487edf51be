/*
 * Describes a text row that can carry an icon on any of its four sides, held as one immutable
 * State that a View implementation receives through bindState. The same State also serves as a
 * list item whose identity comes from its id.
 */
package ru.melvilor.dmbonus.uikit.dmtextitem

import android.view.Gravity
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.DpRectPresets

class CompoundIconTextItem {

    interface View {
        fun bindState(state: State)
    }

    /**
     * Every nullable field defaults to null, while padding and margins fall back to a shared
     * preset rect and width falls back to match-parent.
     */
    data class State(
        val id: String = "",
        val text: String = "",
        val tag: String? = null,
        val iconLeft: Icon? = null,
        val iconTop: Icon? = null,
        val iconRight: Icon? = null,
        val iconBottom: Icon? = null,
        val iconPadding: Int? = null,
        val iconTintColor: ColorValue? = null,
        val iconSize: Int? = null,
        val textAppearance: Int? = null,
        val textColor: ColorValue? = null,
        val gravity: Int? = null,
        val padding: DpRect = DpRectPresets.defaultRect,
        val margins: DpRect = DpRectPresets.defaultRect,
        val width: ViewDimension = ViewDimension.MatchParent,
        val onClick: (() -> Unit)? = null,
    ) : RecyclerItem {

        override fun provideId(): String = id
        /**
         * Returns null rather than a view class, so no view type is tied to the item here.
         */
        override fun withView(): Class<*>? = null
    }

    data class Icon(
        val iconValue: ImageValue,
        val gravity: Int = Gravity.CENTER,
    )
}
