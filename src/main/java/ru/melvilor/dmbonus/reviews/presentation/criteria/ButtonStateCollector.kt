/*
 * Applies each emitted button state to the fragment's bottom button and list. A null state hides
 * the button. A non-null state shows the button, binds it and adds space under the list.
 */
package ru.melvilor.dmbonus.reviews.presentation.criteria

import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ext.setBottomMargin
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DimensionUtils

public final class ButtonStateCollector(private val fragment: CriteriaBottomSheetFragment) : FlowCollector<ButtonItem.State?> {

    override suspend fun emit(btnItem: ButtonItem.State?) {
        val view = fragment.bottomButton

        if (view != null) {
            var visibility: Int

            // 0 and 8 are View.VISIBLE and View.GONE, so a null state removes the button from the
            // layout.
            visibility = if (btnItem != null) 0 else 8

            view.visibility = visibility
        }

        // With a non-null state the list gets a bottom margin of 80 dp converted to pixels. Null
        // states leave the margin as it was.
        if (btnItem != null) {
            fragment.bottomButton?.bindState(btnItem)
            val view2 = fragment.recyclerView
            if (view2 != null) {
                // keep the list clear of the bottom button
                setBottomMargin(DimensionUtils.dpToPx(Dp(80f)), view2)
            }
        }
    }
}
