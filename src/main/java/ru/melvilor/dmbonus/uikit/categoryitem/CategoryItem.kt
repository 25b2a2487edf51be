/*
 * Describes one category row as an immutable State and declares a View contract that renders it.
 * State implements RecyclerItem, so rows are identified by their id string. A view receives the
 * whole State through bindState.
 */
package ru.melvilor.dmbonus.uikit.categoryitem

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

@UikitComponentVersion(
    version = "1.3",
)
class CategoryItem {
    /**
     * Data-class equality compares every field, including data and the onClick lambda. A new
     * lambda instance therefore makes otherwise identical states unequal.
     */
    data class State(
        val id: String,
        val title: TextValueState,
        val caption: TextValueState? = null,
        val image: ImageState? = null,
        val leadingIcon: ImageValue? = null,
        val trailingIcon: ImageValue? = null,
        val isEnabled: Boolean = true,
        val hasDivider: Boolean = true,
        val badge: Int? = null,
        val buttonIcon: ButtonIconItem.State? = null,
        val data: Any? = null,
        val onClick: ((State) -> Unit)? = null,
        val paddings: DpRect? = null,
        val containerBackgroundColor: ColorValue = ColorValue.Color(0),
        val isSelected: Boolean = false,
        val bottomMargin: DpRect? = null,
    ) : RecyclerItem {
        /**
         * Identity comes only from id, so rows meant to be told apart need distinct ids.
         */
        override fun provideId(): String = id

        // No dedicated view class is bound to this state.
        override fun withView(): Class<out Any>? = null
    }

    /**
     * bindState gets the complete State, so the view draws every part of the row from that one
     * object.
     */
    interface View {
        fun bindState(state: State)
    }
}
