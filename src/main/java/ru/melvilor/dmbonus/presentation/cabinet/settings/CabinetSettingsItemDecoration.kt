/*
 * Sets vertical spacing and dividers for the settings list rows. Top and bottom offsets are chosen
 * by the row's view type and, for switch rows, by the switch state's id. Dividers are drawn only
 * for the three distribution switches, using a 24 dp horizontal divider padding.
 */
package ru.melvilor.dmbonus.presentation.cabinet.settings

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.ui.switchitem.SwitchItemView
import ru.melvilor.dmbonus.ui.text.TextItemView
import ru.melvilor.dmbonus.ui.titleitem.TitleItemView
import ru.melvilor.dmbonus.utils.dpToPx

class CabinetSettingsItemDecoration(
    context: Context
) : NoLastDividerItemDecoration(context, 1) {

    /**
     * Converted once at construction and returned on every call to getDividerHorizontalPadding.
     */
    private val dividerHorizontalPadding = 24.dpToPx()

    override fun getDividerHorizontalPadding() = dividerHorizontalPadding

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Each pair holds the top offset, then the bottom offset. For example, a TitleItemView
        // gets 16 dp above and 16 dp below, while a switch with any other id gets 0 above and 8 dp
        // below.
        val offsets = when (view) {
            is TitleItemView -> {
                16f.dpToPx() to 16f.dpToPx()
            }
            is SwitchItemView -> {
                // The two named branches give the same offsets, 0 top and 16 dp bottom.
                when (view.state.id) {
                    "push_distributions_zoo_switch", "email_distributions_zoo_switch" -> {
                        0 to 16.dpToPx()
                    }
                    "sms_distributions_dm_switch" -> {
                        0 to 16.dpToPx()
                    }
                    else -> {
                        0 to 8.dpToPx()
                    }
                }
            }
            is TextItemView -> {
                24f.dpToPx() to 24f.dpToPx()
            }
            else -> 0 to 0
        }

        // The left and right offsets are always 0; only the vertical spacing varies.
        outRect.set(
            0,
            offsets.first,
            0,
            offsets.second,
        )
    }

    /**
     * A child that is not a SwitchItemView yields a null id and falls to false, so only those
     * three switch ids get a divider.
     */
    override fun needDrawDivider(child: View, parent: RecyclerView) = when ((child as? SwitchItemView)?.state?.id) {
        "push_distributions_zoo_switch", "email_distributions_zoo_switch", "sms_distributions_dm_switch" -> true
        else -> false
    }
}
