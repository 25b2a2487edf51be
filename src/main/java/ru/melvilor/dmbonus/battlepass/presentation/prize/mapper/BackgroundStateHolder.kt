/*
 * Namespaces BackgroundState, a pair of background image URL and color; the holder itself has no
 * members.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize.mapper

import ru.melvilor.dmbonus.uikit.base.ColorValue

class BackgroundStateHolder {

    data class BackgroundState(
        val backgroundUrl: String,
        val backgroundColor: ColorValue
    )
}
