/*
 * Describes a list row with a title, optional error text, an image or colour wheel, selection and
 * enabled flags, a divider, alignment, paddings and a click callback that receives the state.
 * State is the recycler item, and views render it through bindState. When no text style is given,
 * the row uses DEFAULT_STYLE.
 */
package ru.melvilor.dmbonus.uikit.checkbox

import android.view.Gravity
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.FontStyle
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.DpRect

@UikitComponentVersion(version = "1.4")
class CheckBoxItem {
    /**
     * errorText, isSelected and isError are vars, so they can change on an existing instance,
     * while other fields need copy().
     */
    data class State(
        val id: String,
        val title: CharSequence,
        var errorText: TextValueState? = null,
        val style: TextStyleValue.Custom = DEFAULT_STYLE,
        val height: ViewDimension? = null,
        val image: ImageValue? = null,
        val colorWheelState: ColorWheelItem.State? = null,
        var isSelected: Boolean = false,
        val isEnabled: Boolean = true,
        var isError: Boolean = false,
        val isHasDivider: Boolean = false,
        val alignment: Int = Gravity.CENTER_VERTICAL,
        val paddings: DpRect = DpRectPresets.presetRect097,
        val onClick: ((State) -> Unit)? = null,
        val data: Any? = null
    ) : RecyclerItem {
        /**
         * The id string is the item's identity for the recycler.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

        /**
         * Defers to the RecyclerItem default comparison and adds no field-specific checks.
         */
        override fun areContentsTheSame(item: RecyclerItem): Boolean {
            return super.areContentsTheSame(item)
        }
    }

    interface View {

        fun bindState(state: State)
    }

    companion object {
        /**
         * Uses the base dark colour resource, size 16 and a regular font.
         */
        val DEFAULT_STYLE: TextStyleValue.Custom = TextStyleValue.Custom(
            ColorValue.Res(R.color.base_dark),
            16f,
            FontStyle.REGULAR
        )
    }
}
