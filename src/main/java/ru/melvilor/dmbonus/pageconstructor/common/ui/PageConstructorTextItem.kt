/*
 * Describes one HTML text block of a built page as a list item. State carries the content, layout
 * values and callbacks, and a View implementation receives it through bindState. The list uses
 * provideId for identity and areContentsTheSame to decide whether a rebind is needed.
 */
package ru.melvilor.dmbonus.pageconstructor.common.ui

import com.melvilor.recycli.adapters.RecyclerItem
import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.zoo.R

class PageConstructorTextItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val html: String,
        val backgroundImageUrl: String,
        val showMoreButton: String,
        val containerPadding: DpRect,
        val containerBackground: ColorValue = ColorValue.Res(R.color.colorTransparent),
        val contentHeight: ViewDimension,
        val onLaidOut: (height: Int) -> Unit,
        val onShowMoreClick: () -> Unit,
        val onLinkClick: (url: String) -> Unit,
        /** Run when the item leaves its binding (the page forgets the measured height then). */
        val onRemovedFromBinding: (() -> Unit)? = null,
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

        /**
         * Only content and layout fields are compared, so a change in containerBackground or in
         * any callback alone counts as the same contents.
         */
        override fun areContentsTheSame(other: RecyclerItem) =
            other is State &&
                html == other.html &&
                backgroundImageUrl == other.backgroundImageUrl &&
                showMoreButton == other.showMoreButton &&
                containerPadding == other.containerPadding &&
                contentHeight == other.contentHeight
    }
}
