package ru.melvilor.dmbonus.uikit.tooltip

import com.melvilor.recycli.adapters.RecyclerItem

class TooltipItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val text: CharSequence,
        val arrowPlacement: ArrowPlacement,
        /** shifts the arrow from the center along the tooltip's side:
         * horizontally for [ArrowPlacement.Top] and [ArrowPlacement.Bottom],
         * vertically for [ArrowPlacement.Left] and [ArrowPlacement.Right].
         * Is clamped so that the arrow stays clear of the rounded corners */
        val arrowShiftFromCenterPx: Int = 0
    ) : RecyclerItem {

        /**
         * Sealed, so every when over the placement in the view must handle all four sides.
         */
        sealed interface ArrowPlacement {
            object Top : ArrowPlacement
            object Right : ArrowPlacement
            object Bottom : ArrowPlacement
            object Left : ArrowPlacement
        }

        override fun provideId(): String = id

        /**
         * Returns null rather than naming a view class.
         */
        override fun withView(): Class<out Any>? = null

        override fun areContentsTheSame(item: RecyclerItem): Boolean {
            return super.areContentsTheSame( item )
        }
    }
}
