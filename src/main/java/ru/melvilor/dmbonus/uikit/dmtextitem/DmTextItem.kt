/*
 * Describes one text row as an immutable State holding its text, colours, spacing, sizing, line
 * limits and click handler, plus a View contract that receives that State through bindState. State
 * is also the RecyclerItem an adapter holds, identified by its id.
 */
package ru.melvilor.dmbonus.uikit.dmtextitem

import android.text.Spanned
import android.text.TextUtils
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.DpRect

class DmTextItem {

    /**
     * Being a data class, equality and copy cover every field, including the click lambda, so two
     * states built with different lambda instances compare unequal.
     */
    data class State(
        val id: String = "",
        val text: String = "",
        val withHtml: Boolean = false,
        val tag: String? = null,
        val textColor: ColorValue? = null,
        val highlightColor: ColorValue = DEFAULT_COLOR,
        val textStyle: TextStyleValue? = null,
        val appearance: Int? = null,
        val foregroundRes: Int? = null,
        val backgroundRes: Int? = null,
        val backgroundColor: ColorValue? = null,
        val containerBackgroundColor: ColorValue = DEFAULT_COLOR,
        val click: (() -> Unit)? = null,
        val gravity: Int? = null,
        val padding: DpRect = DpRectPresets.defaultRect,
        val margins: DpRect = DpRectPresets.defaultRect,
        val width: ViewDimension = ViewDimension.MatchParent,
        val spannedText: Spanned? = null,
        val maxLines: Int? = null,
        val ellipsize: TextUtils.TruncateAt? = null,
        val isTabularNumber: Boolean = false,
        val modifier: Modifier? = null,
        val height: ViewDimension = ViewDimension.WrapContent,
    ) : RecyclerItem {

        /**
         * Items that keep the default id all report the same id.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }

    private companion object {

        /**
         * Shared default for highlightColor and containerBackgroundColor when a caller leaves them
         * unset.
         */
        val DEFAULT_COLOR = ColorValue.Res(R.color.colorTransparent)
    }
}
