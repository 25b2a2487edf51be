/*
 * Serves a fixed array of already-built fragments to a ViewPager2, one page per array entry, in
 * array order.
 */
package ru.melvilor.dmbonus.personaldataandsettings.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentsPagerAdapter(
    private val items: Array<Fragment>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int = items.size
    /**
     * Hands back the stored instance instead of creating one. A position outside the array throws.
     */
    override fun createFragment(position: Int): Fragment = items.get(position)
}
