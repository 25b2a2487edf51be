/*
 * Models one selectable radio row for a recycler list. State holds the row's id, title, caption,
 * selection and enabled flags, layout options and a Kind that picks the row variant with its extra
 * content. Kind derives a minimum height, converted with toPx, and the text container paddings
 * from its own subtype, so a renderer can read both from state.kind. A View implementation
 * receives a State through bindState.
 */
package ru.melvilor.dmbonus.uikit.radioitem

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.toPx

@UikitComponentVersion(version = "1.7")
class RadioItem {

    enum class RadioAlignment {
        Center, Top
    }

    sealed interface Kind {

        /**
         * The when names every Kind subtype with no else branch, so a new Kind does not compile
         * until it gets a height here; for example, Hint gives 56.dp passed through toPx.
         */
        val minHeight: Int
            get() = when (this) {
                Simple,
                SimpleTrailing -> 40.dp.toPx()

                is Button,
                is ButtonIcon,
                is Complex -> 64.dp.toPx()

                is Hint -> 56.dp.toPx()

                is Payment -> 52.dp.toPx()
            }

        /**
         * Only Simple, SimpleTrailing and Payment get presetRect097; every other kind falls to
         * presetRect025 through else, including any new subtype.
         */
        val textContainerPaddings: DpRect
            get() = when (this) {
                Simple,
                SimpleTrailing,
                is Payment -> DpRectPresets.presetRect097
                else -> DpRectPresets.presetRect025
            }

        data object Simple : Kind

        data object SimpleTrailing : Kind

        data class Payment(
            val leadingIcon: ImageValue? = null,
            val description: TextValueState? = null,
            val hasRadio: Boolean = true,
            val button: ButtonNarrowItem.State? = null
        ) : Kind

        data class Complex(
            val trailingIcon: ImageValue? = null,
            val onClick: (() -> Unit)? = null
        ) : Kind

        /**
         * This onClick receives the row State, while Complex.onClick takes no argument.
         */
        data class Hint(
            val hint: TextValueState,
            val hintIcon: ImageValue? = null,
            val onClick: ((State) -> Unit)? = null
        ) : Kind

        data class Button(
            val trailingIcon: ImageValue? = null,
            val button: ButtonNarrowItem.State,
        ) : Kind

        data class ButtonIcon(
            val state: ButtonIconItem.State,
        ) : Kind
    }

    data class State(
        val id: String,
        val title: TextValueState,
        val caption: TextValueState? = null,
        val kind: Kind,
        val isSelected: Boolean,
        val isIconTransparent: Boolean = false,
        val isEnabled: Boolean = true,
        val paddings: DpRect = DpRectPresets.presetRect111,
        val data: Any? = null,
        val hasDivider: Boolean = false,
        val radioAlignment: RadioAlignment = RadioAlignment.Center,
        val onClick: ((State) -> Unit)? = null
    ) : RecyclerItem {

        /**
         * The recycler id comes straight from the id field.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: State)
    }
}
