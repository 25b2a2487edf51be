/*
 * TabLayoutMediator calls this once per pager position to title the tab, attach a styled badge and
 * set horizontal padding. Strings, colors and context all come from the container fragment.
 * Because requireContext throws when the fragment is detached, configuration must happen while it
 * is attached. Positions follow the same 0 = questions, 1 = answers order as
 * MyQuestionsPagerAdapter.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.container

import androidx.core.content.ContextCompat
import androidx.compose.ui.unit.dp
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class TabConfigurator(val fragment: MyQuestionsContainerFragment) :
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val title = when (position) {
            0 -> fragment.getString(R.string.questions_all)
            1 -> fragment.getString(R.string.answers_all)
            else -> throw IllegalStateException("wrong position")
        }
        tab.text = title
        // 11dp is converted to pixels once and reused for both offsets, downward for vertical and
        // negated for horizontal.
        val badgeOffset = DimensionUtils.toPx(11.0f.dp)
        // orCreateBadge returns the tab's existing badge if there is one, so reconfiguring a tab
        // restyles it instead of adding another; no badge number is set here.
        tab.orCreateBadge.apply {
            badgeTextColor =
                ContextCompat.getColor(fragment.requireContext(), R.color.base_dark)
            backgroundColor =
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.surface_secondary
                )
            badgeGravity = BadgeDrawable.BOTTOM_END
            verticalOffset = badgeOffset
            horizontalOffset = -badgeOffset
        }
        when (position) {
            0 -> {
                tab.text = fragment.getString(R.string.questions_all)
                // The first tab gets 24dp at the start and 16dp at the end, while the second gets
                // 16dp on both sides; top and bottom padding are zeroed.
                tab.view.setPadding(DimensionUtils.toPx(24f.dp), 0, DimensionUtils.toPx(16f.dp), 0)

            }
            1 -> {
                tab.text = fragment.getString(R.string.answers_all)
                tab.view.setPadding(DimensionUtils.toPx(16f.dp), 0, DimensionUtils.toPx(16f.dp), 0)

            }
        }
    }
}
