/*
 * Sets the spacing and divider rules for the bank card list. Offsets are chosen by the row's view
 * type, and the card-list disclaimer text gets its own padding. Every unmatched row falls back to
 * NoLastDividerItemDecoration. Divider drawing switches on the fragment view model's
 * linkingCardsKzAndRbEnabled flag, which is read on every call, so the rule follows the flag's
 * current value.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bankcard

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import android.content.ContextWrapper
import ru.melvilor.dmbonus.cabinet.ui.bankcard.CabinetBankCardItem
import ru.melvilor.dmbonus.cabinet.ui.bankcard.CabinetBankCardItemView
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.utils.DimensionUtils

class BankCardItemDecoration(
    private val fragment: BankCardFragment,
    context: ContextWrapper
) : NoLastDividerItemDecoration(context, 1) {

    /**
     * Converted to pixels once when the decoration is built; the 24dp horizontal insets below are
     * converted again on each call.
     */
    override val dividerHorizontalPadding: Int = DimensionUtils.dpToPx(24f.dp)
    private val verticalPadding: Int = DimensionUtils.dpToPx(20f.dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (view) {
            is CabinetBankCardItemView -> {
                // Card rows get 24dp left and right and 20dp above and below, so two adjacent
                // cards end up 40dp apart.
                outRect.set(
                    DimensionUtils.dpToPx(24f.dp),
                    verticalPadding,
                    DimensionUtils.dpToPx(24f.dp),
                    verticalPadding
                )
            }
            is DmTextItemView -> {
                // Only the text item with this disclaimer id gets 24dp on every side; other text
                // items use the parent's offsets.
                when (view.state?.id) {
                    "cabinet_bank_cards_disclaimer" -> {
                        outRect.set(
                            DimensionUtils.dpToPx(24f.dp),
                            DimensionUtils.dpToPx(24f.dp),
                            DimensionUtils.dpToPx(24f.dp),
                            DimensionUtils.dpToPx(24f.dp)
                        )
                    }
                    else -> super.getItemOffsets(outRect, view, parent, state)
                }
            }
            else -> super.getItemOffsets(outRect, view, parent, state)
        }
    }

    override fun needDrawDivider(child: View, parent: RecyclerView): Boolean {
        val viewModel = fragment.viewModel
        // With the flag on, a divider is drawn only under a card row whose next adapter item is
        // also a card, so for items [card, card, text] only position 0 gets one; every other row
        // reaches the final return false.
        if (viewModel.linkingCardsKzAndRbEnabled) {
            (child as? CabinetBankCardItem.View)?.run {
                // This return leaves needDrawDivider itself, not just the run block.
                val adapter = parent.adapter as? RecyclerAdapter ?: return false
                val position = parent.getChildAdapterPosition(child)
                // A child with no adapter position gets no divider.
                if (position != RecyclerView.NO_POSITION) {
                    val item = (if (position >= 0 && position < adapter.itemCount) adapter.getItemOrNull(position) else null)
                        as? CabinetBankCardItem.State
                    val nextItem = (if (position + 1 >= 0 && position + 1 < adapter.itemCount) adapter.getItemOrNull(position + 1) else null)
                        as? CabinetBankCardItem.State
                    if (item != null && nextItem != null) {
                        return true
                    }
                }
            }
        } else {
            // With the flag off, every row gets a divider except the two disclaimer texts and
            // category rows.
            return when (child) {
                is DmTextItemView -> {
                    when (child.state?.id) {
                        "cabinet_bank_cards_disclaimer" -> false
                        "cabinet_payment_bindings_disclaimer" -> false
                        else -> true
                    }
                }
                is CategoryItemView -> false
                else -> true
            }
        }
        return false
    }
}
