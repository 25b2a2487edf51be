/*
 * Implements the visible-stack controller by forwarding almost every call to NavigationHost.
 * handleBackPress adds its own rule for the bottom navigation: Back returns to the previously
 * chosen section, and then to the main page. pop and navigateToGlobal send a critical monitoring
 * event when called off the main thread, and then navigate anyway.
 */
package ru.melvilor.dmbonus.navigation.common

import android.os.Looper
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.nav.core.NavStackController
import ru.melvilor.dmbonus.navigation.common.api.utils.NavUtilsMarker
import ru.melvilor.dmbonus.zoo.R

class MainNavigationController(
    private val navigatorDelegate: NavigationHost,
    private val navMainPageIdProvider: NavUtilsMarker,
    private val apm: MonitoringApi
) : NavStackController {

    /**
     * Reads the frame at the given depth of this thread's stack trace as (file, class, method). It
     * returns null instead of throwing when the trace is shorter than index + 1.
     */
    private fun getStackFrame(index: Int) : Triple<String?, String?, String?>? {
        return try {
            val method = Thread.currentThread().stackTrace[index].methodName
            val clazz = Thread.currentThread().stackTrace[index].className
            val file = Thread.currentThread().stackTrace[index].fileName
            Triple(file, clazz, method)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * On the main thread it returns at once. Otherwise it reports frames 6 and 7 of the current
     * trace, sending an empty string for a missing frame.
     */
    private fun logPopFromWrongThread(isPopBackStack: Boolean) {
        if (Looper.getMainLooper().thread == Thread.currentThread())
            return
        val call1 = getStackFrame(6)
        val call2 = getStackFrame(7)
        apm.sendMessage(
            LogMessage.ErrorMessage(
                name = "nav_pop_wrong_thread",
                importance = LogMessage.MessageImportance.CRITICAL,
                error = RuntimeException("nav_pop_wrong_thread"),
                data = listOf(
                    "event.isPopBackStack" to isPopBackStack,
                    "event.call1" to (call1?.toString() ?: ""),
                    "event.call2" to (call2?.toString() ?: ""),
                )
            )
        )
    }

    override fun attachProvider(navProvider: MainActivity) = navigatorDelegate.bindActivity(navProvider)

    override fun getCurrentFragment() = navigatorDelegate.getCurrentFragment()

    override fun getBackStack() = navigatorDelegate.getBackStack()

    override fun canGoBack() = navigatorDelegate.canNavigateBack()

    override fun detachProvider(navProvider: MainActivity) = navigatorDelegate.unbindActivity(navProvider)

    /**
     * Works only when a bottom navigation exists and either it is hidden or the current activity
     * has no enabled back callback. It acts only while the bar is visible and the section stack is
     * not empty; every other case returns false.
     */
    override fun handleBackPress(): Boolean {
        with(navigatorDelegate) {
            val bottomNavigation = getBottomNavigation()
            if (
                bottomNavigation != null
                && (isBottomNavVisible() == false
                || getCurrentFragment()?.activity?.onBackPressedDispatcher?.hasEnabledCallbacks() != true)
            ) {
                // The front of the LinkedList is the top. Example: with the stack cart, catalog,
                // pop drops cart, peek gives catalog, catalog is selected and the result is true.
                if (isBottomNavVisible() && getBackStack().size > 0) {
                    getBackStack().pop()
                    getBackStack().peek()?.let { backFragment: Int ->
                        bottomNavigation.selectedItemId = backFragment
                        return true
                    } ?: run {
                        // With the stack emptied, Back goes to the main page once. If the main
                        // page is already selected, the method falls through to false.
                        if (bottomNavigation.selectedItemId != R.id.top_nav_graph_main_page) {
                            bottomNavigation.selectedItemId = R.id.top_nav_graph_main_page
                            return true
                        }
                    }
                }
            }
        }

        return false
    }

    override fun navigateToGlobal(inclusive: Boolean) {
        logPopFromWrongThread(true)
        navigatorDelegate.popBackStackUntil(R.id.global_navigation, inclusive)
    }

    /**
     * Returns whatever the host's pop reports, after the thread check.
     */
    override fun pop(): Boolean {
        logPopFromWrongThread(false)
        return navigatorDelegate.pop()
    }
}
