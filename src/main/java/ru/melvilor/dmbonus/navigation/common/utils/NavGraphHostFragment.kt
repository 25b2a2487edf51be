/*
 * A navigation host fragment that builds its graph in onCreate. It inflates the graph resource
 * named in its arguments and adds a destination for each DmNavDestination from every injected
 * provider to the nested global_navigation graph. Each destination gets an action whose options
 * carry its animation set and single-top flag. Only then is the graph handed to the controller. A
 * graph id of 0 leaves the controller without a graph from this method.
 */
package ru.melvilor.dmbonus.navigation.common.utils

import android.os.Bundle
import androidx.navigation.NavAction
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigatorDestinationBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class NavGraphHostFragment : HiltNavigationFragment() {

    /**
     * Must be assigned before onCreate runs. Reading a lateinit property that was never set
     * throws.
     */
    lateinit var navDestinationProviders: Set<@JvmSuppressWildcards NavDestinationSource>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null arguments bundle goes through orZeroInt, and a value of 0 skips all of the graph
        // setup.
        val graphId = arguments?.getInt(ARG_GRAPH_ID).orZeroInt()
        if (graphId != 0) {
            val navController = navController
            val navGraph = navController.navInflater.inflate(graphId)
            // Destinations from all providers are joined into one list, in the set's iteration
            // order.
            val destinations = navDestinationProviders.flatMap { it.getDestinations() }
            // The provided destinations join the global graph that every tab graph includes, so
            // NavTabManager finds their actions there.
            val navGraph2 = navGraph.findNode(R.id.global_navigation) as NavGraph
            destinations.forEach { destination ->
                run {
                    // The destination's type picks the fragment or the dialog navigator.
                    // setClassName gives the class that the navigator creates.
                    val navDestination = when (val type = destination.type) {
                        is DmNavDestination.Type.FragmentType -> {
                            FragmentNavigatorDestinationBuilder(
                                navController.navigatorProvider.getNavigator(FragmentNavigator::class.java),
                                destination.destinationId,
                                type.clazz
                            ).build().also { navDestination ->
                                navDestination.setClassName(type.clazz.java.name)
                            }
                        }
                        is DmNavDestination.Type.DialogType -> {
                            DialogFragmentNavigatorDestinationBuilder(
                                navController.navigatorProvider.getNavigator(DialogFragmentNavigator::class.java),
                                destination.destinationId,
                                type.clazz
                            ).build().also { navDestination ->
                                navDestination.setClassName(type.clazz.java.name)
                            }
                        }
                    }
                    // NavGraph.addDestination replaces any node already registered under the same
                    // id.
                    navGraph2.addDestination(navDestination)
                    // Empty sets without_animation on all four transitions, while None leaves the
                    // builder's defaults. Default fades in both directions. The slide variants
                    // mirror each other: SlideInRight enters from the right and pops in from the
                    // left.
                    val navOptionsBuilder = when (destination.animation) {
                        is DmNavDestination.Animation.Empty -> NavOptions.Builder()
                            .setEnterAnim(R.anim.without_animation)
                            .setExitAnim(R.anim.without_animation)
                            .setPopEnterAnim(R.anim.without_animation)
                            .setPopExitAnim(R.anim.without_animation)
                        is DmNavDestination.Animation.Default -> NavOptions.Builder()
                            .setEnterAnim(R.anim.fade_in)
                            .setExitAnim(R.anim.fade_out)
                            .setPopEnterAnim(R.anim.fade_in)
                            .setPopExitAnim(R.anim.fade_out)
                        is DmNavDestination.Animation.None -> NavOptions.Builder()
                        is DmNavDestination.Animation.SlideInLeft -> NavOptions.Builder()
                            .setEnterAnim(R.anim.slide_in_left)
                            .setExitAnim(R.anim.slide_out_right)
                            .setPopEnterAnim(R.anim.slide_in_right)
                            .setPopExitAnim(R.anim.slide_out_left)
                        is DmNavDestination.Animation.SlideInRight -> NavOptions.Builder()
                            .setEnterAnim(R.anim.slide_in_right)
                            .setExitAnim(R.anim.slide_out_left)
                            .setPopEnterAnim(R.anim.slide_in_left)
                            .setPopExitAnim(R.anim.slide_out_right)
                    }
                    val navOptions = navOptionsBuilder
                        .setLaunchSingleTop(destination.singleTop)
                        .build()

                    // The action is stored on the global graph by actionId. Action lookup walks up
                    // through parent graphs, so any destination inside that graph can navigate
                    // with it.
                    navGraph2.putAction(
                        destination.actionId,
                        NavAction(destination.destinationId, navOptions)
                    )
                }
            }
            // The graph is set only once every destination and action has been added.
            navController.setGraph(navGraph, null)
        }
    }

    companion object {
        /**
         * Must match ARG_GRAPH_ID in NavHostUtils, which holds the same string.
         */
        private const val ARG_GRAPH_ID = "DmNavHostFragment:graphId"
    }
}
