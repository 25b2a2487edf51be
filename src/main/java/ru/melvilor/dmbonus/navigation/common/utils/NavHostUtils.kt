package ru.melvilor.dmbonus.navigation.common.utils

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import ru.melvilor.dmbonus.zoo.R

/**
 * Must match the key NavGraphHostFragment reads.
 */
private const val ARG_GRAPH_ID = "DmNavHostFragment:graphId"
private const val NAV_GRAPH_RES_ID_ARG_KEY = "NAV_GRAPH_RES_ID_ARG_KEY"

fun findOrAttachNavHost(
    fragmentManager: FragmentManager,
    fragmentTag: String,
    graphId: Int
): NavHostFragment {
    // An existing host is reused only if its stored graph id matches; a missing id reads as 0 and
    // forces a new host.
    val currentFragment = fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?
    val graphIdArg = currentFragment?.arguments?.getInt(NAV_GRAPH_RES_ID_ARG_KEY)
    if ((graphIdArg == null) || (graphIdArg != graphId)) {
        val navHostArguments = Bundle().apply {
            this.putInt(ARG_GRAPH_ID, graphId)
        }
        val navHostFragment = NavGraphHostFragment().apply {
            this.arguments = navHostArguments
        }
        // The same bundle set above also records the graph id under the key checked on the next
        // call.
        navHostFragment.apply {
            (arguments ?: Bundle()).apply {
                this.putInt(NAV_GRAPH_RES_ID_ARG_KEY, graphId)
            }
        }
        fragmentManager.beginTransaction().apply {
            currentFragment?.let {
                // An outdated host under this tag is removed in the same transaction that adds its
                // replacement.
                remove(it)
            }
            add(
                R.id.main_activity_host_fragment,
                navHostFragment,
                fragmentTag
            )
            // The new host is added in the detached state
            detach(navHostFragment)
            // Committed synchronously so the new host is found by tag as soon as this returns.
            commitNow()
        }
        return navHostFragment
    }else{
        return currentFragment!!
    }
}
