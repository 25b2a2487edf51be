/*
 * Drives the pets holiday screen. It binds the layout views by hand, attaches a recycler adapter,
 * and then hands each of the view model's app bar, request state, items, button and promo flows to
 * a matching observe method, together with the view lifecycle owner and the fragment. Each
 * observer runs in the view lifecycle's coroutine scope, so it starts after the binding and
 * adapter are ready and is cancelled when the view is destroyed. The background colour, layout,
 * analytics screen name and view model are supplied through overrides of the base fragment.
 */
package ru.melvilor.dmbonus.petprofile.holiday.presentation

import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBindings
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout

import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.fragmentProperty
import ru.melvilor.dmbonus.ext.fragmentViewBinding
import ru.melvilor.dmbonus.petprofile.holiday.databinding.PetsHolidayBinding
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

internal class PetsHolidayFragment : PetsHolidayBaseFragment() {

    override val defaultWindowBackground = R.color.primary_light4

    override val layoutId = R.layout.fragment_pets_holiday

    override val screenName = Analytics.ScreenName.PetsHolidayFragment

    override val viewModel by viewModels<PetsHolidayViewModel>()

    // Binds the layout views, reporting the first required view that is missing.
    private val binding by fragmentViewBinding { view: View ->
        var missingId = R.id.pets_holiday_abl
        if (ViewBindings.findChildViewById(view, R.id.pets_holiday_abl) as AppBarLayout? != null) {
            missingId = R.id.pets_holiday_button
            val button = ViewBindings.findChildViewById(view, R.id.pets_holiday_button) as ButtonItemView?
            if (button != null) {
                missingId = R.id.pets_holiday_confetti
                val confetti = ViewBindings.findChildViewById(view, R.id.pets_holiday_confetti) as LottieAnimationView?
                if (confetti != null) {
                    missingId = R.id.pets_holiday_request
                    val request = ViewBindings.findChildViewById(view, R.id.pets_holiday_request) as BigProgressErrorView?
                    if (request != null) {
                        // The root is cast directly rather than looked up, so a root of another
                        // type fails with ClassCastException instead of the missing-view error.
                        val root = view as CoordinatorLayout
                        missingId = R.id.pets_holiday_rv
                        val rv = ViewBindings.findChildViewById(view, R.id.pets_holiday_rv) as RecyclerView?
                        if (rv != null) {
                            missingId = R.id.pets_holiday_tb
                            val toolbar = ViewBindings.findChildViewById(view, R.id.pets_holiday_tb) as AppBarItemView?
                            if (toolbar != null) {
                                return@fragmentViewBinding PetsHolidayBinding(root, button, confetti, request, rv, toolbar)
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after some lookup returned null. getResourceName turns the numeric
        // id into a readable name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    /**
     * The adapter is built through fragmentProperty and attached to the recycler in onViewCreated.
     */
    private val adapter by fragmentProperty { RecyclerAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is set before the items observer is launched, so items emitted by the view
        // model have an adapter to go to.
        binding.rv.adapter = adapter
        viewModel.apply {
            // Inside apply the receiver is the view model, so the flows are read from it, and
            // this@PetsHolidayFragment passes the fragment itself. Each flow gets its own launch,
            // so a collector that keeps suspending does not block the others.
            viewLifecycleOwner.lifecycleScope.launch { observeAppBar(viewLifecycleOwner, appBarFlow, this@PetsHolidayFragment) }
            viewLifecycleOwner.lifecycleScope.launch { observeRequestState(viewLifecycleOwner, requestStateFlow, this@PetsHolidayFragment) }
            viewLifecycleOwner.lifecycleScope.launch { observeItems(viewLifecycleOwner, items, this@PetsHolidayFragment) }
            viewLifecycleOwner.lifecycleScope.launch { observeButton(viewLifecycleOwner, buttonFlow, this@PetsHolidayFragment) }
            viewLifecycleOwner.lifecycleScope.launch { observePromo(viewLifecycleOwner, promoFlow, this@PetsHolidayFragment) }
        }
    }
}
