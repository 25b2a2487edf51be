/*
 * Shows the pet holiday screen: it binds the layout's views, attaches a recycler adapter and
 * mirrors five flows of PetsHolidayViewModel onto those views. Each flow is collected in its own
 * coroutine on the view lifecycle scope, and only while the view is at least STARTED. Collection
 * therefore stops in the background and restarts on return. Four flows carry states passed to
 * bindState of the list, toolbar, request and button views. The fifth carries animation actions
 * that start or cancel the confetti animation.
 */
package ru.melvilor.dmbonus.petprofile.presentation.holiday

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.adapterDelegate
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.feature.petprofile.databinding.PetsHolidayBinding
import ru.melvilor.dmbonus.petprofile.models.AnimationAction
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

internal class PetsHolidayFragment : BaseProfileFragment() {

    // Looks up every required view and fails on the first one that is missing.
    private val binding: PetsHolidayBinding by viewBinding { view ->
        var id = R.id.pets_holiday_abl
        // The id variable is reassigned before each lookup, so on failure the thrown message names
        // the view that was not found; for example, if the toolbar is missing, id holds
        // pets_holiday_tb.
        if (ViewBindings.findChildViewById<AppBarLayout>(view, id) != null) {
            id = R.id.pets_holiday_button
            val button = ViewBindings.findChildViewById<ButtonItemView>(view, id)
            if (button != null) {
                id = R.id.pets_holiday_confetti
                val confetti = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
                if (confetti != null) {
                    id = R.id.pets_holiday_request
                    val request = ViewBindings.findChildViewById<BigProgressErrorView>(view, id)
                    if (request != null) {
                        // The root is cast rather than looked up, so a root that is not a
                        // CoordinatorLayout fails with ClassCastException instead of the
                        // missing-view message.
                        val root = view as CoordinatorLayout
                        id = R.id.pets_holiday_rv
                        val recycler = ViewBindings.findChildViewById<RecyclerView>(view, id)
                        if (recycler != null) {
                            id = R.id.pets_holiday_tb
                            val toolbar = ViewBindings.findChildViewById<AppBarItemView>(view, id)
                            if (toolbar != null) {
                                return@viewBinding PetsHolidayBinding(root, button, confetti, request, recycler, toolbar)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Created through the fragment's viewModels delegate, so the instance is scoped to this
     * fragment and survives configuration changes.
     */
    override val viewModel: PetsHolidayViewModel by viewModels()

    override fun getLayoutId() = R.layout.fragment_pets_holiday

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.PetsHolidayFragment

    override fun getDefaultWindowBackground() = R.color.primary_light4

    /**
     * Wrapped in adapterDelegate and assigned to the list in onViewCreated before any recycler
     * state is collected into it.
     */
    private val adapter by adapterDelegate { RecyclerAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.petsHolidayRv.adapter = adapter
        viewModel.apply {
            // viewLifecycleOwner, not the fragment, scopes these collectors, so they end when the
            // view is destroyed and a recreated view starts fresh ones.
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) { recyclerState.collect { adapter.bindState(it) } }
                }
            }
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) { toolbarState.collect { binding.petsHolidayTb.bindState(it) } }
                }
            }
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) { requestState.collect { binding.petsHolidayRequest.bindState(it) } }
                }
            }
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) { buttonState.collect { binding.petsHolidayButton.bindState(it) } }
                }
            }
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // START plays the confetti and CANCEL stops it; any other action value is
                        // ignored.
                        confettiAction.collect { action ->
                            when (action) {
                                AnimationAction.START -> binding.petsHolidayConfetti.playAnimation()
                                AnimationAction.CANCEL -> binding.petsHolidayConfetti.cancelAnimation()
                                else -> Unit
                            }
                        }
                    }
                }
            }
        }
    }
}
