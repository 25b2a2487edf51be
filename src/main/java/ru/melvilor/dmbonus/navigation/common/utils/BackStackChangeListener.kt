/*
 * Runs on every fragment back stack change and does two things. Unless the shared flag is set, it
 * re-selects a stored bottom navigation item when no back stack entry is named rootTag. Then it
 * navigates the published NavController to its own graph when that controller has no current
 * destination. The flag and the item id come in as Ref objects, so writes made elsewhere are seen
 * on the next change.
 */
package ru.melvilor.dmbonus.navigation.common.utils

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

class BackStackChangeListener(
    private val suppressBackStack: Ref.BooleanRef,
    private val fragmentManager: FragmentManager,
    private val rootTag: String?,
    private val bottomNavigationView: BottomNavigationView,
    private val selectedItemId: Ref.IntRef,
    private val navControllerLiveData: MutableLiveData<NavController>
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        if (!suppressBackStack.element) {
            // A null rootTag is compared against entry names as an empty string.
            val rootEntryName = rootTag ?: ""
            var synchronized = false
            // Scans every back stack entry. The first entry whose name matches ends the search.
            for (i in 0 until fragmentManager.backStackEntryCount) {
                if (fragmentManager.getBackStackEntryAt(i).name == rootEntryName) {
                    synchronized = true
                    break
                }
            }
            // This also runs when the back stack is empty, since the loop then finds nothing.
            if (!synchronized) {
                bottomNavigationView.selectedItemId = selectedItemId.element
            }
        }
        val navController = navControllerLiveData.value
        val currentDestination = navController?.currentDestination
        // Safe calls make this do nothing while the LiveData holds no controller yet.
        if (currentDestination == null) {
            navController?.navigate(navController.graph.id, null, null)
        }
    }

}
