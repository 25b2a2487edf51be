/*
 * A callback that takes a badge and a tab and posts a BadgeAttachRunnable to the shop-type filter
 * container, so the work runs on a later pass of that view's message queue; it does nothing when
 * the binding or the container is null.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayout

class TabBadgeBinder(private val fragment: BaseGoodsListFragment) :
    (BadgeDrawable, TabLayout.Tab) -> Unit {
    override fun invoke(badge: BadgeDrawable, tab: TabLayout.Tab) {
        fragment.viewBinding
            ?.filterShopTypeContainer
            ?.post(
                BadgeAttachRunnable(tab = tab, badge = badge)
            )
    }
}
