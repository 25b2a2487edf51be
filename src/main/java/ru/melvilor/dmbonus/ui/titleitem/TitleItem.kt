/*
 * Describes one title row as an immutable State and a View contract for showing it. State holds
 * the title text and its style, margins and padding, an optional icon, background and corner
 * radius, an optional text button, an optional label and click handlers. It implements
 * RecyclerItem by returning its id and by comparing content with another State field by field. The
 * View interface pairs bindState with a mutable state property.
 */
package ru.melvilor.dmbonus.ui.titleitem

import android.text.TextUtils
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class TitleItem {

    /**
     * Every field except id and title has a default, so a plain title row needs only an id and
     * text.
     */
    data class State(
        val id: String,
        val title: String,
        val dmMargins: DpRect = DpRectPresets.defaultRect,
        val icon: Int? = null,
        val iconTint: ColorValue? = null,
        val backgroundColor: ColorValue? = null,
        val textColor: Int? = null,
        val dmPadding: DpRect = DpRectPresets.presetRect001,
        val radius: Dp? = null,
        val titleStyle: Int = R.style.ExtraBold_135EB_BaseDark,
        val maxLines: Int = 1,
        val centerHorizontal: Boolean = false,
        val ellipsize: TextUtils.TruncateAt? = null,
        val click: (() -> Unit)? = null,
        val textButtonTextResId: Int? = null,
        val labelItemState: LabelItem.State? = null,
        val onTextButtonClick: (() -> Unit)? = null
    ) : RecyclerItem {

        /**
         * All displayed fields and handlers are compared; the id is left to [provideId].
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = if (other is State) {
            // The lambdas click and onTextButtonClick compare by reference, so a newly created
            // handler makes two otherwise equal states differ.
            title == other.title
                && dmMargins == other.dmMargins
                && backgroundColor == other.backgroundColor
                && textColor == other.textColor
                && dmPadding == other.dmPadding
                && titleStyle == other.titleStyle
                && maxLines == other.maxLines
                && icon == other.icon
                && iconTint == other.iconTint
                && radius == other.radius
                && centerHorizontal == other.centerHorizontal
                && ellipsize == other.ellipsize
                && click == other.click
                && textButtonTextResId == other.textButtonTextResId
                && labelItemState == other.labelItemState
                && onTextButtonClick == other.onTextButtonClick
        } else {
            // Any other RecyclerItem type never counts as the same content.
            false
        }

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: State)

        var state: State?
    }
}
