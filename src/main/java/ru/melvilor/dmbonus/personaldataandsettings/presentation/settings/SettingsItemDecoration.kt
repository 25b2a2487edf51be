/*
 * Spaces the settings list by view type: getItemOffsets sets only top and bottom gaps, and
 * needDrawDivider answers, for each child, whether a divider is wanted.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import ru.melvilor.dmbonus.utils.DimensionUtils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.ui.titleitem.TitleItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView
import ru.melvilor.dmbonus.utils.dpToPx

class SettingsItemDecoration(context: Context) : NoLastDividerItemDecoration(context, 1) {

    /**
     * 24dp converted to pixels for the device density.
     */
    override val dividerHorizontalPadding: Int = dpToPx(24.dp)

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Pairs are top then bottom. Example: a TitleItemView gets 24dp above and 16dp below, a
        // switch with an unlisted id gets 0 above and 8dp below, and unlisted view types get no
        // offset.
        val offsets = when (view) {
            is TitleItemView -> Pair(DimensionUtils.dpToPx(24), DimensionUtils.dpToPx(16))
            is SwitchItemView -> when (view.provideId()) {
                "push_distributions_answers_switch" -> Pair(0, DimensionUtils.dpToPx(16))
                "email_distributions_zoo_switch",
                "viber_distributions_zoo_switch",
                "sms_distributions_zoo_switch",
                "digital_cheques_switch" -> Pair(0, DimensionUtils.dpToPx(16))
                else -> Pair(0, DimensionUtils.dpToPx(8))
            }
            is DmTextItemView -> Pair(DimensionUtils.dpToPx(0), DimensionUtils.dpToPx(16))
            else -> Pair(0, 0)
        }
        // Left and right are always 0; only top and bottom come from the pair.
        rect.set(0, offsets.first, 0, offsets.second)
    }

    /**
     * True only for the five listed switch ids and the two listed progress and error state ids;
     * every other child, including title and text items, gets no divider from this check.
     */
    override fun needDrawDivider(child: View, parent: RecyclerView): Boolean {
        return when (child) {
            is SwitchItemView -> when (child.provideId()) {
                "push_distributions_answers_switch",
                "email_distributions_zoo_switch",
                "sms_distributions_zoo_switch",
                "viber_distributions_zoo_switch",
                "digital_cheques_switch" -> true
                else -> false
            }
            is BigProgressErrorView -> when (child.state.id) {
                "cabinet_settings_galvenor_subscriptions_error_state",
                "cabinet_settings_galvenor_subscriptions_progress_state" -> true
                else -> false
            }
            else -> false
        }
    }
}
