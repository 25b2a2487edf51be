/*
 * Describes one selectable field row as an immutable State that a View renders through bindState.
 * Size gives the minimum row height in dp, and Fill gives the background used in the normal state.
 * State is also a RecyclerItem whose identity is its id, so id should be unique within a list.
 */
package ru.melvilor.dmbonus.uikit.select

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier
import ru.melvilor.dmbonus.uikit.base.token.ColorToken

@UikitComponentVersion("1.5")
class SelectItem {

    data class State(
        val id: String,
        val label: String,
        val value: CharSequence? = null,
        val size: Size,
        val fill: Fill,
        val icon: ImageValue? = null,
        val isFocused: Boolean,
        val errorText: String? = null,
        val margins: DpRect? = null,
        val isEnabled: Boolean = true,
        val isTrimmed: Boolean = false,
        val isErrorState: Boolean = false,
        val onClick: ((State) -> Unit)? = null,
        val modifier: Modifier? = null,
    ) : RecyclerItem {

        override fun provideId(): String {
            return id
        }

        /**
         * Returns null, so State names no view class of its own.
         */
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }

    /**
     * minHeight is in dp; the view converts it to pixels for the background layout.
     */
    enum class Size(val minHeight: Int) {
        SMALL(40),
        LARGE(60),
        LARGE110(80)
    }

    /**
     * backgroundColor is used only while the item is enabled and not in error, because those
     * states override it.
     */
    enum class Fill(val backgroundColor: ColorValue) {
        ADDITIONAL_OUTLINED(ColorValue.Res(R.color.components_input_surface_special)),
        SPECIAL(ColorToken.Surface.primary)
    }

}
