/*
 * Runs the screen that confirms a phone number by call, with an SMS section alongside. When the
 * fragment is created it starts the view model from its arguments. While the view is at least
 * STARTED, it pushes the view model's app bar, description, progress, free-call button and SMS
 * states into the matching views. Between onStart and onStop it runs a call-confirmation flow in
 * the phone delegate's scope. The running job is kept in phoneDelegate.job, and that job must be
 * cancelled before a new one is launched and again when the fragment stops.
 */
package ru.melvilor.dmbonus.cabinetauth.presentation.call

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.T
import kotlinx.coroutines.flow.U
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.v
import kotlinx.coroutines.flow.y
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.cabinetauth.databinding.CabinetConfirmCallBinding
import ru.melvilor.dmbonus.cabinetauth.domain.ConfirmCallFlow
import ru.melvilor.dmbonus.cabinetauth.domain.ConfirmCallFlowAction
import ru.melvilor.dmbonus.cabinetauth.domain.ConfirmCallFlowHandler
import ru.melvilor.dmbonus.cabinetauth.presentation.call.delegate.PhoneErrorCollector
import ru.melvilor.dmbonus.cabinetauth.presentation.call.delegate.PhoneStateCollector
import ru.melvilor.dmbonus.cabinetauth.presentation.call.delegate.SmsErrorCollector
import ru.melvilor.dmbonus.cabinetauth.presentation.call.delegate.SmsStateCollector
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView
import ru.melvilor.dmbonus.ui.text.TextItemView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.domain.extensions.asDomainFlow
import ru.melvilor.dmbonus.zoo.R
import kotlinx.coroutines.flow.onCompletion

/**
 * Gives BaseFragment the layout, window background colour, view model and analytics screen name,
 * and wires the views to the view model's flows.
 */
class CabinetConfirmCallFragment : BaseFragment<CabinetConfirmCallViewModel>() {

    override val layoutId: Int
        get() = R.layout.fragment_cabinet_confirm_call_view
    override val defaultWindowBackground: Int
        get() = R.color.baselight5
    /**
     * Checks the required child views one by one and reassigns id before each lookup, so id always
     * holds the view currently being checked; the guideline, image and title views are only
     * checked for presence and are not passed into the binding.
     */
    private val binding by viewBinding { view ->
        var id = R.id.cabinet_confirm_call_description_view
        val descriptionView = ViewBindings.findChildViewById<TextItemView>(view, id)
        if (descriptionView != null) {
            id = R.id.cabinet_confirm_call_free_call_view
            val freeCallView = ViewBindings.findChildViewById<ButtonItemView>(view, id)
            if (freeCallView != null) {
                id = R.id.cabinet_confirm_call_guideline_view
                if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                    id = R.id.cabinet_confirm_call_image_view
                    if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                        id = R.id.cabinet_confirm_call_progress_view
                        val progressView = ViewBindings.findChildViewById<ProgressFullView>(view, id)
                        if (progressView != null) {
                            id = R.id.cabinet_confirm_call_sms_progress_view
                            val smsProgressView = ViewBindings.findChildViewById<ProgressBar>(view, id)
                            if (smsProgressView != null) {
                                id = R.id.cabinet_confirm_call_sms_view
                                val smsView = ViewBindings.findChildViewById<TextItemView>(view, id)
                                if (smsView != null) {
                                    id = R.id.cabinet_confirm_call_title_view
                                    if (ViewBindings.findChildViewById<DmTextView>(view, id) != null) {
                                        id = R.id.cabinet_confirm_call_toolbar_view
                                        val toolbarView = ViewBindings.findChildViewById<AppBarItemView>(view, id)
                                        if (toolbarView != null) {
                                            // The root view is cast to ConstraintLayout, so a
                                            // layout with another root type fails here with a
                                            // ClassCastException instead of the
                                            // NullPointerException below.
                                            return@viewBinding CabinetConfirmCallBinding(
                                                view as ConstraintLayout,
                                                descriptionView,
                                                freeCallView,
                                                progressView,
                                                smsProgressView,
                                                smsView,
                                                toolbarView
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that view's id; if the
        // progress view is absent, for example, the message names
        // cabinet_confirm_call_progress_view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * The viewModels() delegate scopes the view model to this fragment, so it outlives view
     * recreation within the fragment.
     */
    override val viewModel: CabinetConfirmCallViewModel by viewModels()
    override val screenName: Analytics.ScreenName get() {
        return Analytics.ScreenName.CabinetConfirmCall
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With null arguments, start is never called and the view model gets no initial data from
        // this fragment.
        arguments?.let { viewModel.start(it) }
    }

    override fun onStart() {
        super.onStart()
        // A single handler is shared by the phone and SMS collectors, so both report through the
        // same view model.
        val onState = ConfirmCallStateHandler(viewModel)
        viewModel.phoneDelegate.apply {
            // Cancel the previous subscription and collect the call flow in the delegate's scope
            job?.cancel(null)
            // Each stage below takes the previous stage's flow as its input, so the order of these
            // calls sets the order in which the action, handler and collectors apply to the call
            // use case's results.
            val callFlow = ConfirmCallFlow(asDomainFlow(interactor.callUseCase.execute(Unit)))
            val startedFlow = U(ConfirmCallFlowAction(2, null), callFlow)
            val handledFlow = y(startedFlow, ConfirmCallFlowHandler(4, null))
            val phoneStateFlow = U(PhoneStateCollector(this, onState, null), handledFlow)
            // onCompletion runs the phone error collector when the upstream finishes, whether it
            // completes normally or with an exception.
            val phoneErrorFlow = phoneStateFlow.onCompletion(PhoneErrorCollector(onState, null))
            val smsStateFlow = v(phoneErrorFlow, SmsStateCollector(this, onState, null))
            // launchIn starts collecting in delegateScope rather than in the fragment's scope, so
            // the returned Job is stored and cancelled by hand in onStop or on the next onStart.
            job = v(smsStateFlow, SmsErrorCollector(this, null)).launchIn(delegateScope)
        }
    }

    override fun onStop() {
        // Cancelling here stops the call flow while the fragment is not visible; the next onStart
        // builds a new flow, so the call use case runs again.
        viewModel.phoneDelegate.job?.cancel(null)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbarState = T(viewModel.appBarFlow)
        val toolbarView = binding.cabinetConfirmCallToolbarView
        val toolbarOwner = viewLifecycleOwner
        val state = Lifecycle.State.STARTED
        // repeatOnLifecycle starts collection each time the view lifecycle reaches STARTED and
        // cancels it when the lifecycle falls below STARTED; using viewLifecycleOwner keeps
        // collection from outliving the view.
        toolbarOwner.lifecycleScope.launch {
            toolbarOwner.repeatOnLifecycle(state) {
                toolbarState.collect { toolbarView.bindState(it) }
            }
        }
        val descriptionState = T(viewModel.descriptionState)
        val descriptionView = binding.cabinetConfirmCallDescriptionView
        val descriptionOwner = viewLifecycleOwner
        descriptionOwner.lifecycleScope.launch {
            descriptionOwner.repeatOnLifecycle(state) {
                descriptionState.collect { descriptionView.bindState(it) }
            }
        }
        // Unlike the other states, progressState is collected as is, without being passed through
        // T first.
        val progressState = viewModel.progressState
        val progressOwner = viewLifecycleOwner
        progressOwner.lifecycleScope.launch {
            progressOwner.repeatOnLifecycle(state) {
                // The binding is read inside the lambda on each emission instead of being captured
                // before launch.
                progressState.collect { binding.cabinetConfirmCallProgressView.bindState(it) }
            }
        }
        val freeCallState = T(viewModel.callButtonFlow)
        val freeCallView = binding.cabinetConfirmCallFreeCallView
        val freeCallOwner = viewLifecycleOwner
        freeCallOwner.lifecycleScope.launch {
            freeCallOwner.repeatOnLifecycle(state) {
                freeCallState.collect { freeCallView.bindState(it) }
            }
        }
        val smsState = T(viewModel.smsState)
        val smsOwner = viewLifecycleOwner
        smsOwner.lifecycleScope.launch {
            smsOwner.repeatOnLifecycle(state) {
                smsState.collect { binding.cabinetConfirmCallSmsView.bindState(it) }
            }
        }
        // This block runs on every view creation, so each new view clears recyclerItemState and
        // calls startTimer again from 60.
        viewModel.apply {
            // reset the item state and restart the timer
            recyclerItemState.value = null
            smsDelegate.startTimer(60)
        }
    }
}
