/*
 * Shows the basket success page: a list, an animated header and Dolyame purchase launches, all
 * driven by flows and flags held in the view model. onCreate creates a Dolyame result observer on
 * the activity result registry and adds it to the fragment lifecycle; onDestroy removes it.
 * onStart registers result listeners on the exchangers and subscribes to payment and order status
 * sources, and onStop unregisters the card pay key and tells the view model to stop. onViewCreated
 * builds the adapter, starts three collectors tied to the view lifecycle and then starts the view
 * model with the fragment arguments.
 */
package ru.melvilor.dmbonus.successpage.presentation

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basket.api.BasketScreen
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.model.LoadState
import ru.melvilor.dmbonus.successpage.databinding.SuccessPageBinding
import ru.melvilor.dmbonus.ui.changeSystemBarsColorByRes
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.DolyameObserver

internal class Basket3SuccessPageFragment : BasePresentationFragment(), BasketScreen {

    private val binding by viewBinding(SuccessPageBinding::bind)

    /**
     * Scoped to the fragment by viewModels(), so it outlives view recreation and keeps flags such
     * as wasStarted, skipNextLeave and isScreenLeft between views.
     */
    override val viewModel: Basket3SuccessPageViewModel by viewModels()

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.BasketSuccessPageFragment

    override val isSendTriggerScreenViewEvent: Boolean
        get() = false

    override val layoutId: Int
        get() = R.layout.basket3_success_page_fragment

    /**
     * Resolves the actual color through requireContext, so it may only be read while attached;
     * defaultWindowBackground returns the resource id instead.
     */
    override val defaultStatusBarColor: Int
        get() = ContextCompat.getColor(requireContext(), R.color.surface_secondary)

    override val defaultWindowBackground: Int
        get() = R.color.surface_secondary

    /**
     * Created in onViewCreated and cleared in onDestroyView so the fragment holds no adapter
     * without a view; collectors use adapter?. and skip binding while it is null.
     */
    private var adapter: RecyclerAdapter? = null

    /**
     * Assigned in onCreate, before any view exists, so the purchase collector and onDestroy can
     * rely on it.
     */
    private lateinit var dolyameObserver: DolyameObserver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dolyame results are forwarded to the view model's dolyame delegate, the same delegate
        // that emits purchases and starts them.
        dolyameObserver = DolyameObserver(
            requireActivity().activityResultRegistry,
            { dolyameResult ->
                viewModel.dolyameDelegate.onDolyameResult(dolyameResult)
            }
        )
        lifecycle.addObserver(dolyameObserver)
    }

    override fun onDestroyView() {
        adapter = null
        viewModel.apply {
            val stateHolder = basketStateHolder
            // The screen counts as left only when nothing is in progress and leaving was not suppressed once
            if (loadState != LoadState.PROGRESS && !stateHolder.isBusy() && !skipNextLeave) {
                if (!isScreenLeft) {
                    isScreenLeft = true
                }
            } else {
                // Resets the one-time suppression whenever the screen is not marked as left, so
                // skipNextLeave affects only one view destruction.
                skipNextLeave = false
            }
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val cardPayDelegate = viewModel.cardPayDelegate
        // Registered on every start and unregistered by the same key in onStop, so card pay
        // results arrive only while the fragment is started.
        cardPayDelegate.exchanger.register("CARD_PAY_RESULT_KEY", cardPayDelegate.cardPayResultCallback)
        viewModel.apply {
            // The first start only marks the screen as started, later ones refresh it
            if (wasStarted) {
                refresh()
            } else {
                wasStarted = true
            }
        }
        viewModel.apply {
            // The key carries the view model's uuid, and removing it first keeps repeated starts
            // from leaving an older listener under that key.
            exchanger.unregister("ChooseOnlinePaymentMethodBottomSheetViewModel_$uuid")
            exchanger.register(
                "ChooseOnlinePaymentMethodBottomSheetViewModel_$uuid",
                OnlinePaymentMethodResultListener(this)
            )
            exchanger.register("ORDER_ACTION_BOTTOM_SHEET_KEY", OrderActionResultListener(this))
            paymentStatusSource.subscribe(PaymentStatusListener(this, 0))
            orderStatusSource.subscribe(OrderStatusListener(this, 0))
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.cardPayDelegate.exchanger.unregister("CARD_PAY_RESULT_KEY")
        // Order on stop: drop the card pay listener, then stopObservers, then the view model's own
        // onStop.
        viewModel.stopObservers()
        viewModel.onStop()
    }

    override fun onDestroy() {
        lifecycle.removeObserver(dolyameObserver)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = RecyclerAdapter()

        binding.apply {
            recyclerView.initRecyclerView()
        }

        viewModel.apply {
            // All three collectors run on viewLifecycleOwner at STARTED, so collection stops with
            // the view and resumes on the next start.
            val state = Lifecycle.State.STARTED

            val itemsFlow = recyclerState
            val itemsOwner = viewLifecycleOwner
            itemsOwner.lifecycleScope.launch {
                itemsOwner.repeatOnLifecycle(state) {
                    itemsFlow.collect { resultState ->
                        adapter?.bindState(resultState)
                        activity?.window?.changeSystemBarsColorByRes(
                            if (resultState.size == 1 && resultState.first() is RequestState.Progress) {
                                R.color.baselight5
                            } else {
                                R.color.surface_secondary
                            }
                        )
                    }
                }
            }

            val purchaseFlow = dolyameDelegate.purchaseFlow
            val purchaseOwner = viewLifecycleOwner
            purchaseOwner.lifecycleScope.launch {
                purchaseOwner.repeatOnLifecycle(state) {
                    purchaseFlow.collect { purchase ->
                        if (purchase != null) {
                            dolyameDelegate.startPurchase(
                                requireContext(),
                                dolyameObserver,
                                purchase
                            )
                        }
                    }
                }
            }

            val headerOwner = viewLifecycleOwner
            headerOwner.lifecycleScope.launch {
                headerOwner.repeatOnLifecycle(state) {
                    headerAnimationState.collect { headerState ->
                        if (headerState != null) {
                            // The copy wraps the header's listener, calling the original first and
                            // then moving the list; the view check guards against callbacks after
                            // the view is gone.
                            binding.basket3SuccessPageAnimationHeader.bindState(
                                headerState.copy(
                                    onAnimationListener = { progress ->
                                        headerState.onAnimationListener.invoke(progress)
                                        if (this@Basket3SuccessPageFragment.view != null) {
                                            // Slides the list up and fades it in along with the header animation
                                            (DimensionUtils.dpToPx(100)).let { distance ->
                                                binding.recyclerView.translationY = distance - (distance * progress)
                                                // With progress 0 the list sits 100 dp lower at
                                                // alpha 0, at 0.5 it is 50 dp lower at alpha 0.5,
                                                // and at 1 it is in place and fully visible.
                                                binding.recyclerView.alpha = 1f * progress
                                            }
                                        }
                                    }
                                )
                            )
                            // Hides the list whenever a header state is bound, so it stays
                            // invisible until the animation callback raises alpha.
                            binding.recyclerView.alpha = 0f
                        }
                    }
                }
            }
        }

        // Without arguments the view model is never started.
        arguments?.let {
            viewModel.start(it)
        }
    }

    private fun RecyclerView.initRecyclerView() {
        val lManager = LinearLayoutManager(
            this@Basket3SuccessPageFragment.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        layoutManager = lManager
        // Qualified to assign the fragment's adapter field rather than the RecyclerView's own
        // adapter property.
        adapter = this@Basket3SuccessPageFragment.adapter
        val animator = itemAnimator
        if (animator is SimpleItemAnimator) {
            // Turns off change animations so rebinding updated items through bindState does not
            // cross-fade them.
            animator.supportsChangeAnimations = false
        }
    }
}
