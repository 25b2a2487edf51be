/*
 * Sets the spacing and dividers of settings list rows by view type and, for switches, by row id.
 * getItemOffsets gives titles 16dp above and below, text items 16dp below, and switch rows nothing
 * above with 8dp or 16dp below. needDrawDivider returns true only for six listed switch ids and
 * for the error view in two listed states. Dividers are inset by 24dp horizontally.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.ui.titleitem.TitleItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView
import ru.melvilor.dmbonus.utils.dpToPx

class CabinetSettingsItemDecoration(context: Context): NoLastDividerItemDecoration(context, RecyclerView.VERTICAL) {

    override val dividerHorizontalPadding: Int = dpToPx(24.dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // For example, "push_distributions_zoo_switch" gives 0 to 8dp, and so does any unlisted
        // switch id, while "sms_distributions_zoo_switch" gives 0 to 16dp.
        val (top, bottom) = when(view) {
            is TitleItemView -> dpToPx(16.dp) to dpToPx(16.dp)
            is SwitchItemView -> when ((view as IdProvider).provideId()) {
                "digital_cheques_switch",
                "viber_distributions_zoo_switch",
                "email_distributions_zoo_switch",
                "sms_distributions_zoo_switch" -> 0 to dpToPx(16.dp)
                "push_distributions_zoo_switch" -> 0 to dpToPx(8.dp)
                "push_distributions_answers_switch" -> 0 to dpToPx(16.dp)
                else -> 0 to dpToPx(8.dp)
            }
            is DmTextItemView -> dpToPx(0.dp) to dpToPx(16.dp)
            else -> 0 to 0
        }

        // Left and right offsets are always zero.
        outRect.set(0, top, 0, bottom)
    }

    override fun needDrawDivider(child: View, parent: RecyclerView): Boolean {
        return when(child) {
            is SwitchItemView -> {
                when ((child as IdProvider).provideId()) {
                    "push_distributions_answers_switch",
                    "push_distributions_zoo_switch",
                    "email_distributions_zoo_switch",
                    "sms_distributions_zoo_switch",
                    "viber_distributions_zoo_switch",
                    "digital_cheques_switch" -> true
                    else -> false
                }
            }
            is BigProgressErrorView -> {
                // Matches on the id of the error view's current state, not on the view.
                when(child.state.id) {
                    "cabinet_settings_galvenor_subscriptions_error_state",
                    "cabinet_settings_galvenor_subscriptions_progress_state" -> true
                    else -> false
                }
            }
            else -> false
        }
    }
}
