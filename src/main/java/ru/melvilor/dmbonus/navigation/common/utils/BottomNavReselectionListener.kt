/*
 * Handles a tap on the already selected bottom navigation item by resetting that tab's stack. It
 * pops the stack back to its graph's start destination and keeps the start destination itself.
 */
package ru.melvilor.dmbonus.navigation.common.utils

import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationBarView
import java.util.LinkedHashMap

class BottomNavReselectionListener(
    private val fragmentTagsByItemId: LinkedHashMap<Int, String>,
    private val fragmentManager: FragmentManager
) : NavigationBarView.OnItemReselectedListener {

    override fun onNavigationItemReselected(item: MenuItem) {
        // If the tag lookup finds nothing, or the fragment is not a NavHostFragment, the safe cast
        // yields null and nothing is popped.
        val fragment = fragmentManager.findFragmentByTag(fragmentTagsByItemId[item.itemId]) as? NavHostFragment
        val navController = fragment?.navController
        navController?.popBackStack(navController.graph.startDestinationId, false)
    }

}
