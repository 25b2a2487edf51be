/*
 * Describes one receiving-method row for a list: State holds the shown value, fill colors, kind,
 * optional margins, enabled flag, a switch between two layouts and a click callback. State is also
 * a RecyclerItem keyed by its id. Fill pairs a background color with a ripple color, and Kind
 * selects the receiving method. Any View implementation draws the row from a State passed to
 * bindState.
 */
package ru.melvilor.dmbonus.uikit.receivingcontrol

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken

/**
 * Use [ReceivingControlItemV2View]
 */
@UikitComponentVersion(version = "1.2")
class ReceivingControlItemV2 {

    /**
     * Implementations must redraw the whole row from the given state, since each call carries
     * every field.
     */
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val value: String?,
        val fill: Fill = Fill.None,
        val kind: Kind = Kind.UNDEFINED,
        val margins: DpRect? = null,
        val isEnabled: Boolean = true,
        val isModule2Version: Boolean = false,
        val onClick: (() -> Unit)? = null,
    ): RecyclerItem {

        /**
         * The id string serves as the item's identity for the recycler, so two states with equal
         * ids count as the same row.
         */
        override fun provideId() = id

        override fun withView(): Class<out Any>? = null

    }

    /**
     * Defaults are a transparent background with a transparentBlack5 ripple, so None keeps both
     * defaults and the two named presets replace only the background.
     */
    sealed class Fill(
        val backgroundColor: ColorValue = ColorToken.transparent,
        val rippleColor: ColorValue = ColorToken.transparentBlack5,
    ) {
        data class Custom(
            val background: ColorValue,
            val ripple: ColorValue,
        ): Fill(background, ripple)

        object None: Fill()

        /**
         * Background Surface/Secondary, ripple TransparentBlack5
         */
        object PrimaryAdditional: Fill(backgroundColor = ColorToken.Surface.secondary)

        /**
         * Background Surface/Primary, ripple TransparentBlack5
         */
        object Special: Fill(backgroundColor = ColorToken.Surface.primary)

        companion object {
            /**
             * Lists only the three fixed presets, in this order; Custom is absent because it needs
             * colors passed in.
             */
            val entries: List<Fill>
                get() = listOf(PrimaryAdditional, Special, None)
        }
    }

    /**
     * The view maps each kind to a label and an icon; UNDEFINED is the State default.
     */
    enum class Kind {
        MELVILOR,// магазины
        ZOOZAVR,// зоозавр
        MELVILOR_MINI, // дм мини
        PVZ, // пвз
        POSTAMAT, // единый постамат
        DELIVERY, // курьер
        ESHE, // еще
        UNDEFINED, // пользователь не выбрал тип доставки
    }
}
