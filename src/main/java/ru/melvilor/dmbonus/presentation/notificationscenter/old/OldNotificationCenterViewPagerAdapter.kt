/*
 * Supplies the two pages of the older notifications center pager. Position 0 is a
 * NotificationsFragment titled with the notifications string, and position 1 is an
 * OldFeedbackFragment titled with the feedback string.
 */
package ru.melvilor.dmbonus.presentation.notificationscenter.old

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ru.melvilor.dmbonus.presentation.feedback.old.OldFeedbackFragment
import ru.melvilor.dmbonus.presentation.notifications.NotificationsFragment
import ru.melvilor.dmbonus.ui.R

class OldNotificationCenterViewPagerAdapter(
    private val context: Context,
    fm: FragmentManager,
) : FragmentPagerAdapter(
    fm,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    /**
     * Each page fragment is created once per adapter and is returned on every getItem call for its
     * position.
     */
    private val notificationsFragment: NotificationsFragment = NotificationsFragment()

    private val feedbackFragment: OldFeedbackFragment = OldFeedbackFragment()

    override fun getItem(position: Int): Fragment {
        // Positions outside 0 and 1 throw, and getCount returning 2 keeps the pager within that
        // range.
        return when (position) {
            0 -> notificationsFragment
            1 -> feedbackFragment
            else -> throw IllegalStateException("wrong position")
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> context.getString(R.string.notifications)
            1 -> context.getString(R.string.feedback)
            else -> throw IllegalStateException("wrong position")
        }
    }

    override fun getCount(): Int {
        return 2
    }
}
