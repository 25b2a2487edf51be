/*
 * Creates one NavGraphHostFragment per bottom navigation tab and wires the listeners that switch,
 * reset and resync those tabs. findOrAttachNavHost reuses a host found under a tag only if it was
 * built for the same graph. Otherwise it replaces it with a new, detached host.
 * setupWithNavController shares Ref holders and one LiveData between the selection, reselection
 * and back stack listeners, so each sees the others' updates.
 */
package ru.melvilor.dmbonus.navigation.common.utils

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.LinkedList
import kotlin.jvm.internal.Ref
import ru.melvilor.dmbonus.zoo.R

/**
 * The key NavGraphHostFragment reads to find which graph to inflate.
 */
private const val ARG_GRAPH_ID = "DmNavHostFragment:graphId"
/**
 * Records which graph a host was created for, so a later call can decide whether to reuse it.
 */
private const val NAV_GRAPH_RES_ID_ARG_KEY = "NAV_GRAPH_RES_ID_ARG_KEY"

fun findOrAttachNavHost(
    fragmentManager: FragmentManager,
    fragmentTag: String,
    graphId: Int
): NavHostFragment {
    val currentFragment = fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?
    val graphIdArg = currentFragment?.arguments?.getInt(NAV_GRAPH_RES_ID_ARG_KEY)
    // A missing host, missing arguments or a different graph id all lead to a new host.
    if ((graphIdArg == null) || (graphIdArg != graphId)) {
        val navHostArguments = Bundle().apply {
            this.putInt(ARG_GRAPH_ID, graphId)
        }
        val navHostFragment = NavGraphHostFragment().apply {
            this.arguments = navHostArguments
        }
        // arguments is the bundle set just above, so both keys end up in the same arguments
        // bundle.
        navHostFragment.apply {
            (arguments ?: Bundle()).apply {
                this.putInt(NAV_GRAPH_RES_ID_ARG_KEY, graphId)
            }
        }
        // The old host, if any, is removed and the new one added under the same tag in one
        // transaction.
        fragmentManager.beginTransaction().apply {
            currentFragment?.let {
                remove(it)
            }
            add(
                R.id.main_activity_host_fragment,
                navHostFragment,
                fragmentTag
            )
            // The new host is added in the detached state
            detach(navHostFragment)
            // commitNow finishes the transaction before returning, so callers can find the host by
            // tag and use its controller at once.
            commitNow()
        }
        return navHostFragment
    }else{
        // This branch is reached only when graphIdArg is non-null, which means currentFragment is
        // non-null too.
        return currentFragment!!
    }
}

/**
 * Gives each tab graph of [navGraphIds] its own NavGraphHostFragment (tag "bottomNavigation#i"),
 * shows the one of the selected item and swaps them as items are selected; an item's id is its
 * graph's id. The selected tab's controller is published in the returned LiveData, and the tabs
 * chosen after the first one are kept in [selectionHistory] for the back button.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    selectionHistory: LinkedList<Int>
): LiveData<NavController> {
    // Insertion order follows navGraphIds. The selection listener relies on it for the slide
    // direction.
    val fragmentTagsByItemId = LinkedHashMap<Int, String>()
    val selectedNavController = MutableLiveData<NavController>()
    // Holds the first tab's graph id. BackStackChangeListener selects it as the fallback item.
    val firstGraphId = Ref.IntRef()
    navGraphIds.forEachIndexed { index, navGraphId ->
        val fragmentTag = "bottomNavigation#$index"
        val navHostFragment = findOrAttachNavHost(fragmentManager, fragmentTag, navGraphId)
        // The key is the inflated graph's own id, not the resource id in navGraphIds. Menu item
        // ids must therefore equal these graph ids.
        val graphId = navHostFragment.navController.graph.id
        if (index == 0) firstGraphId.element = graphId
        fragmentTagsByItemId[graphId] = fragmentTag
        // Only the host of the currently selected item is attached and made primary. Every other
        // host is detached.
        if (selectedItemId == graphId) {
            selectedNavController.value = navHostFragment.navController
            fragmentManager.beginTransaction()
                .attach(navHostFragment)
                .setPrimaryNavigationFragment(navHostFragment)
                .commitNow()
        } else {
            fragmentManager.beginTransaction().detach(navHostFragment).commitNow()
        }
    }
    val firstTag = fragmentTagsByItemId[firstGraphId.element].orEmpty()
    // These Ref holders are mutable state shared with the listeners. The selection listener
    // rewrites both on each tab switch.
    val currentTag = Ref.ObjectRef<String?>().apply { element = fragmentTagsByItemId[selectedItemId] }
    val onFirstTab = Ref.BooleanRef().apply { element = currentTag.element == firstTag }
    setOnItemSelectedListener(
        BottomNavSelectionListener(
            fragmentManager, fragmentTagsByItemId, currentTag, this, onFirstTab, firstTag,
            selectedNavController, selectionHistory
        )
    )
    setOnItemReselectedListener(BottomNavReselectionListener(fragmentTagsByItemId, fragmentManager))
    // onFirstTab suppresses the check, and firstTag is the entry name searched for. When another
    // tab is current and no back stack entry is named firstTag, the first tab's item is
    // re-selected.
    fragmentManager.addOnBackStackChangedListener(
        BackStackChangeListener(onFirstTab, fragmentManager, firstTag, this, firstGraphId, selectedNavController)
    )
    return selectedNavController
}
