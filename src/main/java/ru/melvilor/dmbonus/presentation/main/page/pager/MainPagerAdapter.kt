/*
 * Builds one page fragment per MainPage entry for a ViewPager2 and keeps a map from page to its
 * live fragment, so other code can reach a page's fragment by its type. The map is filled from
 * fragments restored by the FragmentManager and from each fragment created later.
 */
package ru.melvilor.dmbonus.presentation.main.page.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.melvilor.dmbonus.presentation.BaseFragment
import ru.melvilor.dmbonus.presentation.main.melvilor.MelvilorPageFragment
import ru.melvilor.dmbonus.presentation.main.promos.PromosPageFragment

class MainPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val _fragments: MutableMap<MainPage, BaseFragment> = mutableMapOf()

    val fragments: Map<MainPage, BaseFragment>
        get() = _fragments

    init {
        // FragmentStateAdapter tags the fragments it adds as "f" plus the item id, which by
        // default is the position, so this picks up fragments restored after recreation that
        // createFragment will not build again.
        MainPage.values().forEachIndexed { index, page ->
            (fragmentManager.findFragmentByTag("f$index") as? BaseFragment)?.let {_fragments[page] = it }
        }
    }

    override fun createFragment(position: Int): Fragment {
        // The position indexes MainPage.values(), so the enum's declaration order is the page
        // order.
        val pageType = MainPage.values()[position]
        val fragment: BaseFragment = when (pageType) {
            MainPage.DET_MIR -> {
                MelvilorPageFragment()
            }
            MainPage.PROMOS -> PromosPageFragment()
        }
        // A newly created fragment replaces any restored one stored for the same page.
        _fragments[pageType] = fragment
        return fragment
    }

    override fun getItemCount() = MainPage.values().size
}
