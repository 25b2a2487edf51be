/*
 * Shows, replaces and removes the overlay fragment in the main activity's overlay container, using
 * the fragment manager reached through the navigation host. Each call fetches that manager again
 * and quietly does nothing when the host yields none. A fragment added under a tag can later be
 * removed by passing the same tag to handleLink.
 */
package ru.melvilor.dmbonus.navigation.common

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.navigation.common.api.ScreenRouter
import ru.melvilor.dmbonus.zoo.R

class OverlayFragmentNavigatorImpl(
    val navigatorDelegate: NavigationHost,
) : ScreenRouter {

    /**
     * Returns true only when the host yields a manager and the overlay container is empty, and
     * only then adds the fragment; a null host gives false and adds nothing.
     */
    override fun showOverlayFragmentIfAbsent(fragment: BaseScreenFragment, fragmentTag: String): Boolean {
        return (navigatorDelegate
                .getActionBar()
                ?.let { activity ->
                    activity.supportFragmentManager.findFragmentById(R.id.main_activity_overlay_fragment) == null
                } == true).also { isAbsent ->
            if (isAbsent) addOverlayFragment(fragment = fragment, fragmentTag = fragmentTag)
        }
    }

    /**
     * replace swaps out whatever fragment the overlay container holds. commit only schedules the
     * transaction, so the fragment is not attached yet when this returns.
     */
    override fun addOverlayFragment(fragment: BaseScreenFragment, fragmentTag: String) {
        navigatorDelegate
            .getActionBar()
            ?.supportFragmentManager
            ?.let { fragmentManager ->
                fragmentManager.beginTransaction()
                    .replace(R.id.main_activity_overlay_fragment, fragment, fragmentTag)
                    .commit()
            }
    }

    /**
     * Removes the fragment with this tag; an unknown tag or a missing manager leaves the screen
     * unchanged.
     */
    override fun handleLink(fragmentTag: String) {
        navigatorDelegate
            .getActionBar()
            ?.supportFragmentManager
            ?.let { fragmentManager ->
                fragmentManager
                    .findFragmentByTag(fragmentTag)
                    ?.let { fragment ->
                        fragmentManager.beginTransaction().remove(fragment).commit()
                    }
            }
    }
}
