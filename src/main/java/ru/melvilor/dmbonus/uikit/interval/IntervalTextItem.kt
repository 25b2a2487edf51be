/*
 * Describes a cell whose text cycles through strings at a fixed interval, and the contract of the
 * view that displays it. State holds both a single text and a list of texts; the view uses the
 * list whenever it is non-null and falls back to the single text otherwise.
 */
package ru.melvilor.dmbonus.uikit.interval

import android.text.TextUtils
import android.view.Gravity
import androidx.annotation.DimenRes
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.DpRectPresets

class IntervalTextItem {

    data class State(
        val id: String,
        val width: ViewDimension = ViewDimension.WrapContent,
        val interval: Int = IntervalTextSwitcher.DEFAULT_INTERVAL,
        val text: String? = null,
        val texts: List<String>? = null,
        val textColorValue: ColorValue? = null,
        @DimenRes val textSizeResId: Int? = null,
        val textStyle: TextStyleValue? = null,
        val gravity: Int = Gravity.CENTER_HORIZONTAL,
        val ellipsize: TextUtils.TruncateAt? = null,
        val isBreakingStrategy: Boolean = false,
        val maxLines: Int? = null,
        val padding: DpRect = DpRectPresets.presetRect001,
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
