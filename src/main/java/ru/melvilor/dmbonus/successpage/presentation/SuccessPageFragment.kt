/*
 * Shows an order success page as a list driven by the view model, with an animated header and
 * hand-off of Dolyame payment requests to the SDK. onCreate registers a DolyameObserver on the
 * fragment lifecycle. onViewCreated sets up the RecyclerView and visibility tracking, collects
 * three flows while STARTED, and then starts the view model from the arguments. onStart reloads on
 * every start after the first and restarts the update job. onDestroyView either marks the page for
 * reselect or clears the payment-processing flag.
 */
package ru.melvilor.dmbonus.successpage.presentation

import android.os.Bundle
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basket.api.BasketListener
import ru.melvilor.dmbonus.basket.delegates.dolyame.DolyamePaymentDelegate
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.model.LoadState
import ru.melvilor.dmbonus.successpage.databinding.SuccessPageBinding
import ru.melvilor.dmbonus.successpage.presentation.delegate.SuccessPageBaseDelegate
import ru.melvilor.dmbonus.successpage.ui.successpageheaderanimation.SuccessPageHeaderAnimationItem
import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationHost
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityTracker
import ru.melvilor.dmbonus.utils.visibilityListener.utils.DirectedPosition
import ru.melvilor.dmbonus.utils.visibilityListener.utils.Edge
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.DolyameObserver

// Slides the list up and fades it in while the header animation runs.
private class HeaderAnimationListener(
    private val state: SuccessPageHeaderAnimationItem.State,
    private val fragment: SuccessPageFragment
): (Float) -> Unit {

    /**
     * Passes progress to the original state's listener first, then moves the list. With value as
     * 100dp in px: progress 0 gives translationY = value and alpha 0, progress 0.5 gives value/2
     * and 0.5, and progress 1 gives 0 and 1.
     */
    override fun invoke(progress: Float) {
        state.onAnimationListener(progress)
        // Animation callbacks can arrive when the fragment has no view, so the binding is touched
        // only while a view exists.
        if (fragment.view != null) {
            val value = DimensionUtils.toPx(100.dp).toFloat()
            fragment.binding.rvContainer.translationY = value - value * progress
            fragment.binding.rvContainer.alpha = progress * 1f
        }
    }
}

class SuccessPageFragment : BaseHiltFragment(), BasketListener {

    override val viewModel by viewModels<SuccessPageViewModel>()

    override val screenName = Analytics.ScreenName.BasketSuccessPageFragment

    override val defaultBackgroundColor = R.color.surface_secondary

    private val viewBinding by viewBindingLazy(SuccessPageBindingFactory())

    override val layoutRes: Int? = R.layout.success_page_fragment


    /**
     * Public so HeaderAnimationListener can reach rvContainer from outside the class.
     */
    val binding: SuccessPageBinding get() = viewBinding

    /**
     * Created in onViewCreated and nulled in onDestroyView, so the adapter does not outlive the
     * view.
     */
    private var recyclerAdapter: RecyclerAdapter? = null

    /**
     * Lives across view recreation; if it is null, opening Dolyame is skipped in the payment
     * collector.
     */
    private var dolyameObserver: DolyameObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the activity's result registry under a fixed key and observes this
        // fragment's lifecycle.
        dolyameObserver = DolyameObserver(requireActivity().activityResultRegistry, "BASKET3_SUCCESS_PAGE_DOLYAME_OBSERVE_KEY", DolyameResultHandler(this))
            .also { lifecycle.addObserver(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        dolyameObserver?.also { lifecycle.removeObserver(it) }
    }

    override fun onDestroyView() {
        recyclerAdapter = null
        val delegates = viewModel.delegateHolder
        val paymentProcessDelegate = delegates.paymentProcessDelegate
        // Leaving the page while nothing is loading or paying marks it for reselect
        if (delegates.loadStateDelegate.loadState != LoadState.PROGRESS &&
            delegates.orderInfoDelegate.loadState != LoadState.PROGRESS &&
            !paymentProcessDelegate.isProcessing.value
        ) {
            val reselectDelegate = viewModel.delegateHolder.orderTransportState
            if (!reselectDelegate.isReselectSuccessPage) {
                reselectDelegate.isReselectSuccessPage = true
            }
        } else {
            // While loading or payment is still in progress, the processing flag is reset instead
            // of marking reselect.
            paymentProcessDelegate.isProcessing.value = false
        }
        // Empties the views VisibilityTracker watched, because a new tracker is built for the next
        // view.
        viewModel.externalViews.clear()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Persists the reselect flag so it survives process recreation.
        outState.putBoolean("IS_RESELECT_SUCCESS_PAGE", viewModel.delegateHolder.orderTransportState.isReselectSuccessPage)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // The first start only remembers itself, later starts reload
        if (viewModel.wasStarted) {
            viewModel.loadData()
        } else {
            viewModel.wasStarted = true
        }
        val delegates = viewModel.delegateHolder
        delegates.delegateList.filterIsInstance<BaseDelegate>().forEach { it.addListener(viewModel) }
        // Cancels the job from the previous start before launching a new one, so repeated starts
        // do not stack observeUpdates collectors in viewModelScope.
        viewModel.startJob?.cancel(null)
        viewModel.startJob = viewModel.viewModelScope.launch {
            viewModel.observeUpdates()
        }
        delegates.delegateList.filterIsInstance<SuccessPageBaseDelegate>().forEach { it.onStart() }
        // Binds trigger display logic to the bottom sheet delegate, which also serves as
        // communicationHost.
        delegates.triggerDisplayLogicDelegate.bindHost(delegates.triggerBottomSheetDelegate)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerAdapter = RecyclerAdapter()
        binding.rvContainer.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvContainer.adapter = recyclerAdapter
        (binding.rvContainer.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        binding.rvContainer.addOnScrollListener(
            VisibilityTracker(
                binding.rvContainer, viewModel.externalViews, lifecycle = viewLifecycleOwner.lifecycle,
                viewportHelper = DirectedPosition(AppConfig.minTouchTargetPx, Edge.BOTTOM), onViewTracked = RetailRocketBannerHandler(),
            )
        )

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle restarts this collection on each STARTED and cancels it on
                // stop, so the adapter is fed only while visible.
                viewModel.adapterState.collect {
                    recyclerAdapter?.bindState(it)
                }
            }
        }

        // If there are no payment callbacks, the result is null and no Dolyame collector is
        // launched.
        val paymentRequestState = (viewModel.paymentViewModel.getPaymentCallbacks() as DolyamePaymentDelegate?)?.paymentRequestState
        if (paymentRequestState != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    paymentRequestState.collect {
                        if (it != null) {
                            // A non-null request opens Dolyame through the payment delegate's
                            // callbacks, using the observer created in onCreate.
                            viewModel.delegateHolder.paymentProcessDelegate.getPaymentCallbacks()?.openDolyame(requireContext(), dolyameObserver ?: return@collect, it)
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.headerPresenter.headerState.collect { state ->
                    state?.let {
                        // Binds a copy whose listener wraps the original state, so the header's
                        // own progress handling still runs.
                        binding.headerAnimation.bindState(it.copy(onAnimationListener = HeaderAnimationListener(it, this@SuccessPageFragment)))
                        // Hides the list until the animation's progress fades it back in.
                        binding.rvContainer.alpha = 0f
                    }
                }
            }
        }

        // Called after the collectors are set up; without arguments the view model is not started.
        arguments?.let { viewModel.start(it, savedInstanceState) }
    }

    override val communicationHost: TriggerCommunicationHost? get() = viewModel.delegateHolder.triggerBottomSheetDelegate

    /**
     * Trigger screens are turned off for this page.
     */
    override fun isTriggerScreenEnabled(): Boolean = false
}
