package ru.melvilor.dmbonus.nav

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.LinkedList
import ru.melvilor.dmbonus.MainActivity

/**
 * Interface for navigation host that provides access to navigation components
 */
interface NavigationHost {

    /**
     * Interface for components that provide navigation dependencies
     */
    interface ActivityProvider {
        /**
         * Nullable, so callers must cope with no controller being available.
         */
        val navController: NavController?

        /**
         * Get the FragmentManager for this host
         */
        fun getSupportFragmentManager(): FragmentManager

        /**
         * Get the bottom navigation view if available (optional)
         */
        val bottomNavigation: BottomNavigationView?

        fun handleBackPress(): Boolean

        fun onNavigationReady()
    }

    /**
     * Follows the action destinationId; args default to none and singleTop to false.
     */
    fun navigate(destinationId: Int, args: Bundle? = null, singleTop: Boolean = false)

    /** The same navigation in the named form most feature navigators call (actionId, bundle). */
    fun navigate(actionId: Int, bundle: Bundle?) = navigate(actionId, bundle, false)
    
    fun navigateWithArgs(destinationId: Int, args: Bundle? = null)
    
    fun pop(): Boolean
    
    fun popBackStackTo(destinationId: Int)
    
    /**
     * inclusive decides whether the destination itself is removed too.
     */
    fun popBackStackUntil(destinationId: Int, inclusive: Boolean): Boolean
    
    /**
     * Null when there is no current destination.
     */
    fun getCurrentDestinationId(): Int?
    
    fun canNavigateBack(): Boolean
    
    /**
     * The back stack as destination ids rather than fragments.
     */
    fun getBackStack(): LinkedList<Int>
    
    fun getBottomNavigation(): BottomNavigationView?
    
    fun getActionBar(): AppCompatActivity?
    
    fun isBottomNavVisible(): Boolean
    
    fun getCurrentFragment(): Fragment?
    
    fun getProvider(): ActivityProvider?
    
    fun bindActivity(activity: MainActivity)
    
    /**
     * Should pair with bindActivity for the same activity instance.
     */
    fun unbindActivity(activity: MainActivity)
}
