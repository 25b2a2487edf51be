/*
 * Holds a 24 dp icon size, converted to pixels once.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.utils.dpToPx

object RaffleMapperDimens {

    val iconSizePx: Int = dpToPx(24.dp)
}
