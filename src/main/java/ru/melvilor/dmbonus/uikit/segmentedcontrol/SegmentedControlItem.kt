/*
 * Models a two-segment switch as an immutable State that a list adapter can hold as a
 * RecyclerItem, with enums for styles, height and which segment is selected. A View receives a
 * whole State through bindState, and the State also carries onSelectAction, which takes the chosen
 * Segment.
 */
package ru.melvilor.dmbonus.uikit.segmentedcontrol

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem

@Deprecated("SegmentedControlItem устарел. Используйте SegmentedControlItemV2", ReplaceWith("SegmentedControlItemV2"))
class SegmentedControlItem {

    interface View { fun bindState(state: State) }

    /**
     * As a data class, equality compares every field, including the onSelectAction lambda, so two
     * otherwise identical states with different lambda instances are unequal.
     */
    data class State(
        val id: String,
        val mainStyle: MainStyle = MainStyle.FLAT,
        val selectedSegmentStyle: SegmentStyle = SegmentStyle.BLUE,
        val unselectedSegmentStyle: SegmentStyle = SegmentStyle.WHITE,
        val selectedSegment: Segment = Segment.FIRST,
        val firstSegmentTitle: String,
        val firstSegmentSubtitle: String? = null,
        val secondSegmentTitle: String,
        val secondSegmentSubtitle: String? = null,
        val margins: DpRect? = null,
        val size: Size = Size.SIZE52,
        val elevationPx: Float = 0F,
        val onSelectAction: (Segment) -> Unit
    ) : RecyclerItem {
        override fun provideId() = id
        override fun withView(): Class<out Any>? = null
    }

    companion object {

        /**
         * A single shared placeholder with blank titles and all other fields at their defaults.
         */
        val EMPTY = State(
            id = "SegmentedControlItemEMPTY",
            firstSegmentTitle = "",
            secondSegmentTitle = "",
            // No-op selection handler
            onSelectAction = { }
        )
    }

    enum class Segment {
        FIRST,
        SECOND;
    }

    enum class MainStyle {
        FLAT,
        OUTLINE,
        GREY,
        BLUE;
    }

    enum class SegmentStyle {
        BLUE,
        WHITE,
        TRANSPARENT,
        DISABLED;
    }

    enum class Size {
        SIZE32,
        SIZE52;
    }
}
