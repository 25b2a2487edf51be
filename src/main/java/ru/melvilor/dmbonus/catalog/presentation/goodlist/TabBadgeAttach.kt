/*
 * Attaches a tab badge by posting a runnable to the filter container, so it runs later on the UI
 * thread. If the binding or the container is null, nothing is posted.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayout

internal class TabBadgeAttach(private val fragment: BaseGoodsListFragment, ) : Function2<BadgeDrawable, TabLayout.Tab, Unit> {
    override fun invoke(badge: BadgeDrawable, tab: TabLayout.Tab) {
        fragment.viewBinding?.filterShopTypeContainer?.post(BadgeAttachRunnable(tab, badge))
    }
}
