/*
 * Bundles the data for one prize card: its type, background and optional shadow colors, the states
 * of its image, text and button children, and the visibility state its interface declares.
 */
package ru.melvilor.dmbonus.raffle.battlepass.ui

import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableRecyclerItemChild
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityState

internal class BattlePassPrizeCardItem private constructor() {

    data class State(
        val id: String,

        val type: PrizeCardType,

        val backgroundColor: ColorValue,
        val shadowColor: ColorValue?,

        val imageState: BattlePassImageItem.State,
        val textState: DmTextItem.State,
        val buttonState: BattlePassButtonItem.State,

        override val trackableState: VisibilityState
    ) : TrackableRecyclerItemChild {

        /**
         * id has no default, so the caller must supply it.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    /**
     * Three singleton cases, so a when over them can be exhaustive without an else branch.
     */
    sealed class PrizeCardType {
        object LockedType : PrizeCardType()
        object ActiveType : PrizeCardType()
        object CompletedType : PrizeCardType()
    }
}
