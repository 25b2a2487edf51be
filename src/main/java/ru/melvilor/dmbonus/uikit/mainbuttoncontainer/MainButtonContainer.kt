/*
 * Holds the recycler-item states that a MainButtonContainer.View binds. A sealed State holds the
 * shared id, isFixed flag, comment and optional background colour. Single adds one button, and
 * Double adds two buttons with container padding and an orientation.
 */
package ru.melvilor.dmbonus.uikit.mainbuttoncontainer

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class MainButtonContainer {
    interface View {
        fun bindState(state: State)
    }

    /**
     * isFixed is a var, so it can change after construction while the other shared fields cannot.
     */
    sealed class State(
        val id: String? = null,
        var isFixed: Boolean,
        val comment: CharSequence,
        val backgroundColor: ColorValue?
    ) : RecyclerItem {

        /**
         * A state without an id reports an empty string, so all unnamed states share the same id.
         */
        override fun provideId(): String = id ?: ""

        class Single(
            id: String? = null,
            isFixed: Boolean = false,
            comment: CharSequence = "",
            backgroundColor: ColorValue? = null,
            val button: ButtonItem.State
        ) : State(
            id = id,
            isFixed = isFixed,
            comment = comment,
            backgroundColor = backgroundColor
        )

        /**
         * comment is a String here, while the base class takes any CharSequence, so Double accepts
         * only plain text.
         */
        class Double(
            id: String? = null,
            isFixed: Boolean = false,
            comment: String = "",
            backgroundColor: ColorValue? = null,
            val containerPadding : DpRect = DpRectPresets.presetRect074,
            val orientation: Orientation = Orientation.HORIZONTAL,
            val firstButton: ButtonItem.State,
            val secondButton: ButtonItem.State
        ) : State(
            id = id,
            isFixed = isFixed,
            comment = comment,
            backgroundColor = backgroundColor
        ) {
            enum class Orientation {
                HORIZONTAL,
                VERTICAL
            }
        }
    }
}
