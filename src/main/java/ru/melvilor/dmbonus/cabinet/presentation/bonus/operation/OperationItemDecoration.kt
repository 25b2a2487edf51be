/*
 * Sets the spacing around rows of the bonus operation list, choosing offsets by the row's view
 * class and, for some classes, by the state id that OperationViewModel gives the item. Renaming an
 * id such as operation_title, operation_bonuses or operation_date there drops its spacing here.
 * Rows of other view types, or with ids that match no branch, get no offset set.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.operation

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.cabinet.ui.announce.AnnounceItemView
import ru.melvilor.dmbonus.cabinet.ui.cabinettitlestroked.CabinetTitleStrokedItemView
import ru.melvilor.dmbonus.ui.simplebutton.centered.SimpleCenteredButtonView
import ru.melvilor.dmbonus.ui.titleitem.TitleItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.utils.dpToPx

class OperationItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            when(view){
                is CabinetTitleStrokedItemView -> {
                    // Only the operation title gets 16dp on top; other stroked titles leave the
                    // rect as passed in.
                    if (view.provideId == "operation_title") {
                        outRect.set(0, dpToPx(16.dp), 0, 0)
                    }
                }
                is TitleItemView -> {
                    // Both the active and the inactive bonus rows share this id, so both get the
                    // 8dp top gap.
                    if (view.state?.id == "operation_bonuses") {
                        outRect.set(
                            0,
                            dpToPx(8.dp),
                            0,
                            0
                        )
                    }
                }
                is AnnounceItemView -> {
                    outRect.set(
                        dpToPx(24.dp),
                        dpToPx(8.dp),
                        dpToPx(24.dp),
                        0
                    )
                }
                is DmTextItemView -> {
                    // Despite its name, this value becomes the top offset. The date row gets 16dp,
                    // promotion names 8dp, and promotion URLs 0 so they sit right under the name;
                    // every other text row gets 4dp.
                    val taskNumberBottomOffset = if (view.state?.id == "operation_date") {
                        dpToPx(16.dp)
                    } else if (view.state?.id?.startsWith("promotion_name_") == true) {
                        dpToPx(8.dp)
                    } else if (view.state?.id?.startsWith("promotion_url_") == true) {
                        dpToPx(0.dp)
                    } else {
                        dpToPx(4.dp)
                    }
                    val bottomOffset = 0
                    outRect.set(
                        if (view.state?.id?.startsWith("promotion_url_") == true) {
                            dpToPx(16.dp)
                        } else {
                            dpToPx(24.dp)
                        },
                        taskNumberBottomOffset,
                        dpToPx(24.dp),
                        bottomOffset
                    )
                }
                is SimpleCenteredButtonView -> {
                        outRect.set(
                            dpToPx(24.dp),
                            dpToPx(16.dp),
                            dpToPx(24.dp),
                            0
                        )
                }
            }
        }

}
