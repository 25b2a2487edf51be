/*
 * Sets the spacing for operation detail rows based on the view type and, for titles and texts, the
 * string id in the item's state. Only the left, top and right offsets are set, and the bottom is
 * always zero. Views that match no branch leave outRect untouched.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.operation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ui.announce.AnnounceItemView
import ru.melvilor.dmbonus.ui.simplebutton.centered.SimpleCenteredButtonView
import ru.melvilor.dmbonus.ui.text.TextItemView
import ru.melvilor.dmbonus.ui.titleitem.TitleItemView
import ru.melvilor.dmbonus.utils.dp

class CabinetOperationRecyclerDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (view is TitleItemView && view.state?.id == "operation_title") {
            outRect.set(0, 16.dp, 0, 0)
        } else if (view is TitleItemView && view.state?.id == "operation_bonuses") {
            outRect.set(0, 8.dp, 0, 0)
        } else if (view is TitleItemView && view.state?.id?.startsWith("promotion_bonuses_") == true) {
            outRect.set(0, 24.dp, 0, 0)
        } else if (view is AnnounceItemView) {
            outRect.set(24f.dp, 8.dp, 24f.dp, 0)
        } else if (view is TextItemView) {
            // For example, a text with id promotion_url_x gets left 16dp, top 0 and right 24dp, so
            // it sits directly under the row above. A text with an unmatched id gets left 24dp and
            // top 4dp.
            outRect.set(
                if (view.state.id.startsWith("promotion_url_")) 16.dp else 24.dp,
                when {
                    view.state.id == "operation_date" -> 16.dp
                    view.state.id.startsWith("promotion_name_") -> 8.dp
                    view.state.id.startsWith("promotion_url_") -> 0
                    else -> 4.dp
                },
                24.dp,
                0,
            )
        } else if (view is SimpleCenteredButtonView) {
            outRect.set(24f.dp, 16.dp, 24f.dp, 0)
        }
    }

}
