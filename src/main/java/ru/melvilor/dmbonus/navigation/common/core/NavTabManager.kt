/*
 * Routes app navigation through a NavController reached via a weakly held activity provider. While
 * no activity is bound, or it has been collected, every query returns null or false and every
 * command does nothing. From a screen whose id is in the provider's tab set, navigation is
 * indirect: the matching action in the global_navigation graph gives a target, that target becomes
 * the graph's start destination, and goto_global_action is followed. From any other screen,
 * destinationId is navigated to directly. Back pops are refused while the bottom navigation is
 * visible, and tab history lives in a list shared with callers.
 */
package ru.melvilor.dmbonus.navigation.common.core

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.ref.WeakReference
import java.util.LinkedList
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.navigation.common.api.EnabledCheckable
import ru.melvilor.dmbonus.navigation.common.api.utils.NavTabDestinationsProvider
import ru.melvilor.dmbonus.zoo.R

class NavTabManager(
    private val navTabDestinationsProvider: NavTabDestinationsProvider
) : NavigationHost, EnabledCheckable {
    /**
     * Held weakly so the activity can still be collected. It stays null until bindActivity runs
     * and returns to null on a matching unbindActivity.
     */
    private var hostRef: WeakReference<NavigationHost.ActivityProvider>? = null
    /**
     * push adds to the front, so the most recent tab id is first. getBackStack returns this same
     * list, so callers see and change it directly.
     */
    private val tabHistory = LinkedList<Int>()

    /**
     * Bound to the main looper, so posted navigation always runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Replaces any earlier binding without checking it.
     */
    override fun bindActivity(navProvider: MainActivity) {
        hostRef = WeakReference(navProvider)
    }

    /**
     * Takes the first NavHostFragment among the activity's fragments and returns the last fragment
     * in its child manager. It returns null if nothing is bound, there are no fragments, or there
     * is no NavHostFragment.
     */
    override fun getCurrentFragment(): Fragment? {
        val provider = hostRef?.get() ?: return null

        val fragments = provider.getSupportFragmentManager().fragments

        if (fragments.count() > 0) {
            val navHostFragment = fragments.filterIsInstance<NavHostFragment>().firstOrNull()
            return navHostFragment?.childFragmentManager?.fragments?.lastOrNull()
        }
        return null
    }

    override fun getBackStack(): LinkedList<Int> {
        return tabHistory
    }

    /**
     * True only while the current destination is global_web_auth_action_selection; false when
     * unbound.
     */
    override fun canNavigateBack(): Boolean {
        return getNavController()?.currentDestination?.id == R.id.global_web_auth_action_selection
    }

    override fun getBottomNavigation(): BottomNavigationView? {
        return hostRef?.get()?.bottomNavigation
    }

    override fun unbindActivity(navProvider: MainActivity) {
        // Clears the binding only for the activity that is bound, so a late unbind from an old
        // activity cannot drop a newer one.
        if (hostRef?.get() == navProvider) {
            hostRef = null
        }
    }

    override fun getActionBar(): AppCompatActivity? {
        // Null if the provider is not an AppCompatActivity.
        return hostRef?.get() as? AppCompatActivity
    }

    override fun getProvider(): NavigationHost.ActivityProvider? {
        return hostRef?.get()
    }

    /** Whether the bottom navigation shows: BottomNavigationDelegate's holder asks this. */
    override fun isEnabled(): Boolean = isBottomNavVisible()

    /**
     * Reads the tab set again on every call, so changes to it take effect immediately.
     */
    override fun isBottomNavVisible(): Boolean {
        val set = navTabDestinationsProvider.getTabDestinationIds()
        val navController = getNavController() ?: return false
        val id = navController.currentDestination?.id
        return id != null && set.contains(id)
    }

    override fun navigate(destinationId: Int, args: Bundle?, singleTop: Boolean) {
        // Without singleTop, the options are null and navigation uses its defaults.
        val options = if (singleTop) {
            NavOptions.Builder()
                .setLaunchSingleTop(true)
                .build()
        } else {
            null
        }

        val navController = hostRef?.get()?.navController ?: return
        val tabDestinationIds = navTabDestinationsProvider.getTabDestinationIds()
        val current = navController.currentDestination?.id

        // Example: on a tab, destinationId X names a global action that targets screen Y. Y
        // becomes the global graph's start destination, and goto_global_action is followed. If
        // there is no action X, nothing happens.
        if (current != null && tabDestinationIds.contains(current)) {
            // текущий экран - вкладка: меняем стартовый экран глобального графа и переходим глобальным action
            val node = navController.graph.findNode(R.id.global_navigation)

            // Requires the graph to contain global_navigation as a nested NavGraph.
            val globalGraph = node as NavGraph
            val action = globalGraph.getAction(destinationId)
            action?.destinationId?.let {
                globalGraph.setStartDestination(it)
                navigateOnMainThread(navController, R.id.goto_global_action, args, options)
            }
        } else {
            navigateOnMainThread(navController, destinationId, args, options)
        }
    }

    /**
     * Nothing is popped here. The id is pushed to the front of tabHistory and selected in the
     * bottom navigation, so it must also be a menu item id.
     */
    override fun popBackStackTo(destinationId: Int) {
        tabHistory.push(destinationId)
        getBottomNavigation()?.selectedItemId = destinationId
    }

    /**
     * Pops only off-tab. The result is false when unbound or when the bottom navigation is
     * visible.
     */
    override fun popBackStackUntil(destinationId: Int, inclusive: Boolean): Boolean {
        return if (!isBottomNavVisible()) {
            getNavController()?.popBackStack(destinationId, inclusive) ?: false
        } else false
    }

    /**
     * If the action's target is already in the back stack, everything above it is popped and it is
     * kept, and args are not applied. Otherwise navigate runs with args. With no matching action,
     * nothing happens.
     */
    override fun navigateWithArgs(destinationId: Int, args: Bundle?) {
        val provider = hostRef?.get() ?: return
        val navController = provider.navController ?: return
        val node = navController.graph.findNode(R.id.global_navigation)
        val globalGraph = node as NavGraph
        val action = globalGraph.getAction(destinationId)
        val actionDestinationId = action?.destinationId

        var backStackEntry: NavBackStackEntry? = null
        if (actionDestinationId != null) {
            try {
                // getBackStackEntry throws when the target is absent, leaving the entry null.
                backStackEntry = navController.getBackStackEntry(actionDestinationId)
            } catch (e: Exception) {
                // экрана нет в back stack
            }
            if (backStackEntry == null) {
                navigate(destinationId, args)
            } else {
                navController.popBackStack(actionDestinationId, false)
            }
        }
    }

    override fun getCurrentDestinationId(): Int? {
        return getNavController()?.currentDestination?.id
    }

    private fun getNavController(): NavController? {
        return hostRef?.get()?.navController
    }

    private fun navigateOnMainThread(
        navController: NavController,
        destinationId: Int,
        args: Bundle?,
        options: NavOptions?
    ) {
        val navigationAction = DeferredNavigationAction(navController, destinationId, args, options)
        // Called on the main thread, navigation runs now. Called from another thread, it is
        // posted, so this method returns before navigation happens.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            navigationAction.run()
        } else {
            val runnable = Runnable { navigationAction.run() }
            handler.post(runnable)
        }
    }

    /**
     * Also refused while on a tab; runCatching turns any exception from popBackStack into false.
     */
    override fun pop(): Boolean {
        return if (!isBottomNavVisible()) {
            runCatching { getNavController()?.popBackStack() ?: false }.getOrDefault(false)
        } else false
    }
}
