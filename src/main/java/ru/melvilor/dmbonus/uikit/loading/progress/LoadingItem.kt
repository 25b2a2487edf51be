package ru.melvilor.dmbonus.uikit.loading.progress

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken

class LoadingItem {

    enum class Style(val color: ColorValue) {
        SPECIAL(ColorToken.Surface.primary),
        PRIMARY(ColorToken.Primary.normal),
    }

    /**
     * Values are in dp; the view converts them to pixels when it sizes the indicator.
     */
    enum class Size(val value: Int) {
        Size24(24),
        Size40(40)
    }

    interface View {
        fun bindState(state: State)
    }

    /**
     * With the default isLoading of false, a bound view is GONE. Null margins leave the view's
     * current margins unchanged. centeredInParent centres the progress indicator in the view.
     */
    data class State(
        val id: String,
        val width: ViewDimension = ViewDimension.WrapContent,
        val height: ViewDimension = ViewDimension.WrapContent,
        val size: Size = Size.Size24,
        val style: Style = Style.PRIMARY,
        val isLoading: Boolean = false,
        val margins: DpRect? = null,
        val centeredInParent: Boolean = false,
    ) : RecyclerItem {
        override fun provideId(): String = id
    }
}
