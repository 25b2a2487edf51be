/*
 * Hosts the pet birthday screen. It binds its views by hand, attaches the list adapter to the
 * RecyclerView and mirrors the view model's streams into the UI. In onViewCreated it starts five
 * coroutines in the view lifecycle scope, each pairing one view model stream (app bar, request
 * state, items, error message, stage) with a collector that receives this fragment. The app bar
 * stream is wrapped in repeatOnLifecycle here, while the other collectors are given the view
 * lifecycle owner and the STARTED state as arguments. Collectors reach views through binding,
 * which is built from the view created by the base class.
 */
package ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petbirthday.impl.databinding.PetBirthdayBinding

internal class PetBirthdayFragment : HiltPetBirthdayFragment(){

    val binding: PetBirthdayBinding by viewBindingLazy { view: View ->
        // Looks up every required child view and reports the id of the first one that is missing.
        var id = R.id.pets_birthday_abl
        // Before each lookup, id is set to that view's id, so a failed lookup leaves it pointing
        // at that view. For example, if the app bar layout and button exist but the confetti is
        // absent, id is pets_birthday_confetti. The AppBarLayout is only checked for presence and
        // is not passed into the binding.
        if ((androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pets_birthday_abl) as AppBarLayout?) != null) {
            id = R.id.pets_birthday_button
            val button = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pets_birthday_button) as ButtonItemView?
            if (button != null) {
                id = R.id.pets_birthday_confetti
                val confetti = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pets_birthday_confetti) as LottieAnimationView?
                if (confetti != null) {
                    id = R.id.pets_birthday_request
                    val request = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pets_birthday_request) as BigProgressErrorView?
                    if (request != null) {
                        id = R.id.pets_birthday_rv
                        val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pets_birthday_rv) as RecyclerView?
                        if (recyclerView != null) {
                            id = R.id.pets_birthday_tb
                            val appBar = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pets_birthday_tb) as AppBarItemView?
                            if (appBar != null) {
                                // The root is cast to CoordinatorLayout, so a root of another type
                                // fails here with a ClassCastException instead of the exception
                                // below.
                                return@viewBindingLazy PetBirthdayBinding(
                                    view as CoordinatorLayout,
                                    button,
                                    confetti,
                                    request,
                                    recyclerView,
                                    appBar
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    /**
     * Internal, like binding, so other classes in this module can reach it.
     */
    internal val adapter: RecyclerAdapter by fragmentLazy(BirthdayAdapterFactory())

    /**
     * viewModels() scopes the instance to this fragment, so every collector below reads the same
     * view model.
     */
    private val petBirthdayViewModel: PetBirthdayViewModel by viewModels()

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.PetsHolidayFragment

    /**
     * Hands the base class the same instance, typed as DelegatingViewModel.
     */
    override val viewModel: DelegatingViewModel get() = petBirthdayViewModel

    override val defaultBackgroundColor: Int = R.color.primary_light4

    override val layoutRes: Int = R.layout.petbirthday_fragment_pets_birthday

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before any collector is launched below.
        binding.recyclerView.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // the app bar is not touched while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                petBirthdayViewModel.appBar.collect(AppBarStateCollector(this@PetBirthdayFragment))
            }
        }

        // Each stream gets its own launch, so a collector that suspends indefinitely does not
        // block the others.
        viewLifecycleOwner.lifecycleScope.launch {
            RequestStateCollector(viewLifecycleOwner, Lifecycle.State.STARTED, petBirthdayViewModel.requestState, this@PetBirthdayFragment).collect()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            ListCollector(viewLifecycleOwner, Lifecycle.State.STARTED, petBirthdayViewModel.items, this@PetBirthdayFragment).collect()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            ButtonStateCollector(viewLifecycleOwner, Lifecycle.State.STARTED, petBirthdayViewModel.errorMessage, this@PetBirthdayFragment).collect()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            AnimationCollector(viewLifecycleOwner, Lifecycle.State.STARTED, petBirthdayViewModel.stage, this@PetBirthdayFragment).collect()
        }
    }

}
