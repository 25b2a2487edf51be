/*
 * Binds each app bar state from the flow to the fragment's app bar while the lifecycle is at least
 * the given state. A non-null state shows the app bar layout and a null state hides it. On the
 * first emission only, which the fragment's isAdapterReady flag guards, it applies window insets.
 * The top inset goes to the app bar if it is shown, or to the list if it is not. The bottom inset
 * goes to the fragment's root view.
 */
package ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ext.getSafeTopInset
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.appbar.initOffsetListener
import android.view.View

class AppBarStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: Flow<AppBarItem.State?>,
    private val screen: PetCreatorFragment,
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect { state ->
                with(screen.binding) {
                    with(appBar) {
                        if (state != null) {
                            bindState(state)
                            // This runs on every non-null emission, after the state is bound and
                            // before the layout is made visible.
                            initOffsetListener(petsCreaterAbl, appBar, titleView)
                            petsCreaterAbl.visibility = View.VISIBLE
                        } else {
                            petsCreaterAbl.visibility = View.GONE
                        }
                    }
                }

                // Window insets are applied only once, after the first app bar state
                if (!screen.isAdapterReady) {
                    screen.isAdapterReady = true
                    screen.view?.let { fragmentView ->
                        val topInset = fragmentView.getSafeTopInset()
                        val bottomInset = fragmentView.getNavigationBarBottomInset()
                        // The visibility set just above picks the target. With a state, the app
                        // bar takes the top inset. With null, the app bar is gone, so the list
                        // takes the top inset instead.
                        when (screen.binding.petsCreaterAbl.visibility) {
                            View.VISIBLE -> {
                                // Only the top padding is replaced here. Left, right and bottom
                                // padding keep their current values.
                                screen.binding.petsCreaterAbl.setPadding(
                                    screen.binding.petsCreaterAbl.paddingLeft,
                                    topInset,
                                    screen.binding.petsCreaterAbl.paddingRight,
                                    screen.binding.petsCreaterAbl.paddingBottom
                                )
                            }
                            else -> {
                                screen.binding.petsCreaterRv.setPadding(
                                    screen.binding.petsCreaterRv.paddingLeft,
                                    topInset,
                                    screen.binding.petsCreaterRv.paddingRight,
                                    screen.binding.petsCreaterRv.paddingBottom
                                )
                            }
                        }
                        // The bottom inset is applied to the root view in both branches, and its
                        // other padding is kept.
                        fragmentView.setPadding(
                            fragmentView.paddingLeft,
                            fragmentView.paddingTop,
                            fragmentView.paddingRight,
                            bottomInset
                        )
                    }
                }
            }
        }
    }
}
