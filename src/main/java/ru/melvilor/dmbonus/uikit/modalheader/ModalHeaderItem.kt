/*
 * Describes a modal header as a list item. State holds the header's data and serves as a
 * RecyclerItem. Kind selects one of three header variants, each with a background. Views
 * implementing View receive the whole State through bindState.
 */
package ru.melvilor.dmbonus.uikit.modalheader

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.ResizableState
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.utils.DpRectPresets

@UikitComponentVersion(version = "2.0")
class ModalHeaderItem {

    /**
     * Each value is a raw ratio string exposed unchanged; two carry an "H," prefix and two do not.
     */
    enum class Ratio(val value: String) {
        ASPECT_5_2("H,5:2"),
        ASPECT_32_2("H,3.2:2"),
        ASPECT_2_2("2:2"),
        ASPECT_1_1("1:1")
    }

    /**
     * Simple fixes its background to ColorValue.Color(0), while Button and Image default to the
     * same colour but let callers override it.
     */
    sealed class Kind(open val background: ColorValue) {
        object Simple : Kind(background = ColorValue.Color(0))
        data class Button(val state: ButtonNarrowItem.State, override val background: ColorValue = ColorValue.Color(0)) : Kind(background)
        /**
         * Only imageValue and ratio must be given; the rest fall back to defaults.
         */
        data class Image(
            val imageValue: ImageValue,
            val resizableState: ResizableState? = null,
            val viewCorner: ViewCorner = ViewCorner.noneCorner(),
            val ratio: Ratio,
            val padding: DpRect = DpRectPresets.presetRect001,
            override val background: ColorValue = ColorValue.Color(0)
        ) : Kind(background)
    }

    data class State(
        val id: String,
        val title: String? = null,
        val preTitle: String? = null,
        val kind: Kind = Kind.Simple,
        val hasCross: Boolean = false,
        val hasGrabber: Boolean = false,
        val adsLabel: AdsLabelItem.State? = null,
        val onClickClose: (() -> Unit)? = null
    ) : RecyclerItem {
        /**
         * The item's identity is simply the id passed in.
         */
        override fun provideId(): String = id

        /**
         * No view class is supplied for this item.
         */
        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: ModalHeaderItem.State)
    }
}
