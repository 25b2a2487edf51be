/*
 * RadioBoxItem describes one radio-box row as an immutable State that also serves as a
 * RecyclerItem, and a View contract that renders that state through bindState. State holds the
 * content, flags, sizing, text styles and margin. Its companion supplies the default text styles.
 * The title style is chosen from the partly-available and selected flags when the State is built.
 */
package ru.melvilor.dmbonus.uikit.radiobox

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.DpRectPresets

@UikitComponentVersion("1.4")
class RadioBoxItem {

    data class State(
        val id: String,
        val title: String,
        val caption: String? = null,
        val hasLabel: Boolean = false,
        val icon: ImageValue.Res? = null,
        val image: ImageValue.Url? = null,
        val alignCenter: Boolean = false,
        val isSelected: Boolean = false,
        val isEnabled: Boolean = true,
        val isPartlyAvailable: Boolean = false,
        val onClick: ((State) -> Unit)? = null,
        val isInteractiveWhenDisabled: Boolean = false,
        val width: ViewDimension = ViewDimension.MatchParent,
        val height: ViewDimension = ViewDimension.WrapContent,
        val minHeight: ViewDimension? = null,
        val textStyleTitle: TextStyleValue = defaultTitleTextStyle(isPartlyAvailable, isSelected),
        val textStyleCaption: TextStyleValue = defaultCaptionTextStyle(),
        val margin: DpRect = DpRectPresets.presetRect001
    ) : RecyclerItem {

        override fun areContentsTheSame(item: RecyclerItem): Boolean = super.areContentsTheSame(item)

        /**
         * The item's id comes from the id field alone.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

        companion object {

            fun defaultTitleTextStyle(isPartlyAvailable: Boolean, isSelected: Boolean): TextStyleValue {
                // Secondary colour applies only when the item is partly available and not
                // selected. A selected, partly available item still gets primary.
                return if (isPartlyAvailable && !isSelected) {
                    TextStyleToken.Bold.f100 + ColorToken.Text.secondary
                } else {
                    TextStyleToken.Bold.f100 + ColorToken.Text.primary
                }
            }

            fun defaultCaptionTextStyle(): TextStyleValue = TextStyleToken.Regular.f100 + ColorToken.Base.normal
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
