/*
 * Holds the maximum page height for the feedback sheet, computed once when the object is first
 * used.
 */
package ru.melvilor.dmbonus.user.feedback.utils

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.utils.DimensionUtils

object ViewDimens {

    /**
     * Screen height minus the action bar height and 44 dp in pixels. The with block only returns
     * that difference.
     */
    val sheetHeight: Int =
        with(
            ScreenMetrics.screenHeight() -
                    (ScreenMetrics.actionBarHeight + DimensionUtils.dpToPx(44 .dp.value))
        )
        {
            this
        }
}
