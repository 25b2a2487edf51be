/*
 * Defines the state model for a good's description item in a recycler list, and the View contract
 * that renders it through bindState. State holds the text, the collapse limits and the callbacks
 * for link, table and "more" clicks.
 */
package ru.melvilor.dmbonus.product.ui.adoutitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ViewDimension

class AboutGoodNewItem {

    interface View {
        fun bindState(state: State)
    }

    /**
     * Equality for this data class includes the lambda fields, so states built with fresh lambda
     * instances do not compare equal.
     */
    data class State(
        val id: String,
        val description: String?,
        val isPricesMayVary: Boolean = false,
        val collapsedMaxHeightDescription: ViewDimension.Dp = DEFAULT_COLLAPSED_MAX_HEIGHT_DESCRIPTION,
        val collapsedMaxLineCountDescription: Int = DEFAULT_MAX_DESCRIPTION_LINE_COUNT,
        val listWidth: Float?,
        val more: String,
        val urlClicked: (url: String) -> Unit,
        val tableSpanClicked: (span: String) -> Unit,
        val getIsExpanded: () -> Boolean,
        val onMoreClick: () -> Unit,
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    companion object {

        /**
         * A collapsed description defaults to at most 10 lines and 240 dp of height.
         */
        const val DEFAULT_MAX_DESCRIPTION_LINE_COUNT = 10
        val DEFAULT_COLLAPSED_MAX_HEIGHT_DESCRIPTION = ViewDimension.Dp(240)

    }

}
