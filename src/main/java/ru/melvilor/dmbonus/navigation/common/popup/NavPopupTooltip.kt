/*
 * Keeps the Application and swaps tooltip gravities in pairs. The resolveOffset method turns
 * Bottom into Start, Start into Bottom, End into Top and Top into End.
 */
package ru.melvilor.dmbonus.navigation.common.popup

import android.app.Application
import ru.melvilor.dmbonus.navigation.common.api.model.Tooltip

class NavPopupTooltip(
    val app: Application
) {

    data class CalculationResult(
        val offsetX: Int,
        val offsetY: Int
    )

    companion object {

        /**
         * Each pair maps both ways, so calling it twice gives back the input. For example, Top
         * gives End, and End gives Top.
         */
        fun resolveOffset(gravity: Tooltip.TooltipGravity): Tooltip.TooltipGravity {
            return when(gravity) {
                is Tooltip.TooltipGravity.BottomGravity -> Tooltip.TooltipGravity.StartGravity
                is Tooltip.TooltipGravity.EndGravity -> Tooltip.TooltipGravity.TopGravity
                is Tooltip.TooltipGravity.StartGravity -> Tooltip.TooltipGravity.BottomGravity
                is Tooltip.TooltipGravity.TopGravity -> Tooltip.TooltipGravity.EndGravity
            }
        }

    }

}
