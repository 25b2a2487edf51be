/*
 * Switches between tab host fragments when a bottom navigation item is selected. It detaches the
 * current host, attaches the chosen one with a slide in the direction of travel, publishes the new
 * NavController and updates the tab history. The current tag, the first-tab flag and the history
 * are shared with the other listeners and the setup code. Returning false leaves the previous item
 * selected.
 */
package ru.melvilor.dmbonus.navigation.common.utils

import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import java.util.LinkedHashMap
import java.util.LinkedList
import kotlin.jvm.internal.Ref
import ru.melvilor.dmbonus.zoo.R

class BottomNavSelectionListener(
    private val fragmentManager: FragmentManager,
    private val fragmentTagsByItemId: LinkedHashMap<Int, String>,
    private val currentTag: Ref.ObjectRef<String?>,
    private val bottomNavigationView: BottomNavigationView,
    private val initialSelected: Ref.BooleanRef,
    private val initialTag: String,
    private val navControllerLiveData: MutableLiveData<NavController>,
    private val selectionHistory: LinkedList<Int>
) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Committing a fragment transaction after the state is saved would throw, so the selection
        // is refused instead.
        if (fragmentManager.isStateSaved) {
            return false
        }
        val tag = fragmentTagsByItemId[item.itemId] ?: return false
        val prevTag = currentTag.element
        // There is nothing to switch when no tab is current yet or the item's tab is already
        // current.
        if ((prevTag == null) || (prevTag == tag)) {
            return false
        }

        // Positions in the map's insertion order (the tab order) decide the slide direction.
        // selectedItemId still holds the previous item while this listener runs. For example,
        // moving from index 0 to index 2 gives new > old, so slide_in_right is the enter animation
        // and slide_out_left the exit.
        val old = fragmentTagsByItemId.keys.indexOf(bottomNavigationView.selectedItemId)
        val new = fragmentTagsByItemId.keys.indexOf(item.itemId)
        val nextFragment = fragmentManager.findFragmentByTag(tag) as NavHostFragment
        val fragment = fragmentManager.findFragmentByTag(currentTag.element) as NavHostFragment

        fragmentManager.beginTransaction()
            .setCustomAnimations(
                if (new > old) R.anim.slide_in_right else R.anim.slide_in_left,
                if (new > old) R.anim.slide_out_left else R.anim.slide_out_right,
                if (new > old) R.anim.slide_in_left else R.anim.slide_in_right,
                if (new > old) R.anim.slide_out_right else R.anim.slide_out_left
            )
            .detach(fragment)
            .attach(nextFragment)
            .setPrimaryNavigationFragment(nextFragment)
            .setReorderingAllowed(true)
            .commit()

        // Runs the commit at once, so the new host is attached before its controller is published
        // below.
        fragmentManager.apply {
            executePendingTransactions()
        }

        currentTag.element = tag
        // The flag is also read by BackStackChangeListener to skip its re-selection.
        initialSelected.element = (tag == initialTag)
        navControllerLiveData.value = nextFragment.navController

        // When not on the first tab, the item moves to the front of the history and appears only
        // once. For example, [B, A] with A selected becomes [B] after remove and [A, B] after
        // push. Nothing changes if the item is already on top.
        if (!(initialSelected.element || selectionHistory.peek() == item.itemId)) {
            selectionHistory.run {
                this.remove(item.itemId)
                this.push(item.itemId)
            }
        }

        // Reaching the first tab empties the history.
        if (initialSelected.element) {
            selectionHistory.clear()
        }
        return true
    }
}
