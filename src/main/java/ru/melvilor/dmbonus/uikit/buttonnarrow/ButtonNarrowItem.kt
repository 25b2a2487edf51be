/*
 * Describes a narrow button for recycler lists as immutable data. State carries the caption,
 * icons, fill, size, flags and click handler. Implementations of View receive a State through
 * bindState. Size and Fill bundle ready-made presets of paddings, icon size, text style and tint
 * color built from uikit tokens.
 */
package ru.melvilor.dmbonus.uikit.buttonnarrow

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.utils.DpRectPresets

@UikitComponentVersion("1.1")
class ButtonNarrowItem {
    data class State(
        val id: String,
        val caption: TextValueState, // Текст на кнопке
        val fill: Fill,
        val size: Size,
        val isEnabled: Boolean = true,
        val isNeedToApplyTintForIcon: Boolean = true, // флаг для учета цвета иконки (tint)
        val leadingIcon: ImageValue? = null, // Иконка слева от текста
        val trailingIcon: ImageValue? = null, // Иконка справа от текста
        val margins: DpRect = DpRectPresets.presetRect001, // Внешний отступ
        val isLoading: Boolean = false, // a progress in place of the caption; clicks wait
        val onClick: (() -> Unit)? = null,
    ) : RecyclerItem {
        /**
         * The item's identity comes straight from id, so two States with equal id report the same
         * identity even if every other field differs.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    /**
     * A renderer gets the whole button description at once through a single State.
     */
    interface View {

        fun bindState(state: State)
    }

    /**
     * The presets differ as follows: LARGE uses 8 dp horizontal padding, 24 dp icons and style
     * f100, while MEDIUM uses 4 dp, 16 dp and f70. SMALL matches MEDIUM except that its vertical
     * padding is 0 dp instead of 8 dp.
     */
    data class Size(
        val verticalPadding: Dp,
        val horizontalPadding: Dp,
        val iconSize: Dp,
        val defaultTextStyle: TextStyleValue,
    ) {
        companion object {
            val LARGE = Size(
                verticalPadding = 8.dp,
                horizontalPadding = 8.dp,
                iconSize = 24.dp,
                defaultTextStyle = TextStyleToken.Regular.f100,
            )

            val MEDIUM = Size(
                verticalPadding = 8.dp,
                horizontalPadding = 4.dp,
                iconSize = 16.dp,
                defaultTextStyle = TextStyleToken.Regular.f70
            )

            val SMALL = Size(
                verticalPadding = 0.dp,
                horizontalPadding = 4.dp,
                iconSize = 16.dp,
                defaultTextStyle = TextStyleToken.Regular.f70
            )
        }
    }

    /**
     * Holds a single tint color taken from color tokens; the disabled look is its own preset,
     * DISABLED, rather than a flag on Fill.
     */
    data class Fill(
        val tintColor: ColorValue
    ) {
        companion object {
            val PRIMARY = Fill(ColorToken.Primary.normal)

            val SPECIAL = Fill(ColorToken.Text.inversed)

            val NICE = Fill(ColorToken.Nice.normal)

            val FOCUS = Fill(ColorToken.Focus.normal)

            val BASE = Fill(ColorToken.Text.primary)

            // Для Disabled состояния
            val DISABLED = Fill(ColorToken.Base.light1)
        }
    }
}
