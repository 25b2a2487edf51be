/*
 * Runs the battle pass raffle screen: it builds a two-column list and a collapsing app bar, then
 * binds each view to one of the ViewModel's flows. The ViewModel is created lazily on first use
 * and scoped to this fragment. Collectors run only while the view is at least STARTED. onStop
 * saves the background offset and the list scroll position, and attachBehavior restores them each
 * time the background-ready flow reports true. View-tied helpers are recreated in onViewCreated
 * and dropped in onDestroyView, so nothing outlives the view.
 */
package ru.melvilor.dmbonus.raffle.battlepass.presentation.raffle

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.raffle.battlepass.databinding.FragmentBattlePassRaffleBinding
import ru.melvilor.dmbonus.raffle.battlepass.presentation.raffle.adapter.RaffleAdapter
import ru.melvilor.dmbonus.raffle.battlepass.ui.behavior.BattlePassBackgroundBehavior
import ru.melvilor.dmbonus.raffle.battlepass.ui.behavior.BattlePassPrizeButtonBehavior
import ru.melvilor.dmbonus.raffle.battlepass.ui.decorator.RaffleItemDecoration
import ru.melvilor.dmbonus.raffle.battlepass.utils.AppBarOffsetListener
import ru.melvilor.dmbonus.raffle.battlepass.utils.BattlePassViewUtils
import ru.melvilor.dmbonus.raffle.battlepass.utils.LoadActionWrapper
import ru.melvilor.dmbonus.raffle.battlepass.utils.RaffleSpanSizeLookup
import ru.melvilor.dmbonus.utils.Dimensions
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityScrollListener
import ru.melvilor.dmbonus.utils.visibilityListener.utils.ScreenEdge
import ru.melvilor.dmbonus.utils.visibilityListener.utils.VisibilityThreshold
import ru.melvilor.dmbonus.zoo.R

class BattlePassRaffleFragment : BaseFragment() {

    /**
     * The binding is built by ViewBindingFactory from the fragment's view.
     */
    private val binding by viewBinding(ViewBindingFactory)

    private val owner = lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * The ViewModel store, factory and creation extras all come from the fragment itself. The
     * ViewModel therefore lives in this fragment's own store rather than a parent's.
     */
    private val viewModelDelegate = ViewModelLazy(
        BattlePassRaffleViewModel::class,
        { owner.value.viewModelStore },
        {
            val default = owner.value
            if (default is HasDefaultViewModelProviderFactory) {
                default.defaultViewModelProviderFactory
            } else defaultViewModelProviderFactory
        },
        {
            val default = owner.value
            if (default is HasDefaultViewModelProviderFactory) {
                default.defaultViewModelCreationExtras
            } else CreationExtras.Empty
        }
    )

    /**
     * The ViewModel is created on first access, which happens in onViewCreated.
     */
    override val viewModel: BattlePassRaffleViewModel by viewModelDelegate
    override val screenName = Analytics.ScreenName.BattlePassRaffleFragment
    override val defaultWindowBackground: Int
        get() = R.color.primary

    override val layoutId = R.layout.fragment_battle_pass_raffle_view
    var backgroundBehavior: BattlePassBackgroundBehavior? = null
    var prizeButtonBehavior: BattlePassPrizeButtonBehavior? = null
    var visibilityListener: VisibilityScrollListener? = null
    var adapter: RaffleAdapter? = null

    /**
     * These are plain fields, not written to the Bundle, so the saved positions last only as long
     * as this fragment instance.
     */
    var savedTranslationY = 0f
    var savedScrollY = 0

    /**
     * The fragment can outlive its view, for example on the back stack, so view-tied helpers are
     * released here. onViewCreated builds fresh ones.
     */
    override fun onDestroyView() {
        backgroundBehavior = null
        prizeButtonBehavior = null
        visibilityListener = null
        adapter = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Paired with resetWindowStyle in onStop, so the window style applies only while the
        // screen is visible.
        BattlePassViewUtils.applyWindowStyle(this, true, false)
    }

    override fun onStop() {
        // These are read before the views go away so attachBehavior can move the background and
        // list back to the same place when the screen returns.
        savedTranslationY = binding.battlePassRaffleBackgroundView.translationY
        savedScrollY = binding.battlePassRaffleListView.computeVerticalScrollOffset()
        BattlePassViewUtils.resetWindowStyle(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        backgroundBehavior = BattlePassBackgroundBehavior()
        prizeButtonBehavior = BattlePassPrizeButtonBehavior()

        binding.apply {

            val appBarView = battlePassRaffleAppbarView

            BattlePassViewUtils.setupAppBar(this@BattlePassRaffleFragment, appBarView)

            battlePassRaffleAppbarLayoutView.addOnOffsetChangedListener(
                AppBarOffsetListener(battlePassRaffleAppbarLayoutView, battlePassRaffleAppbarView, battlePassRaffleArtifactsView)
            )

            // Two spans per row; the span size lookup set below decides how many of the two each
            // item takes.
            val layoutManager = GridLayoutManager(battlePassRaffleListView.context, 2)
            battlePassRaffleListView.layoutManager = layoutManager
            adapter = RaffleAdapter()

            // The adapter is read back from the list below to build the span size lookup, so it
            // must be assigned first.
            battlePassRaffleListView.adapter = adapter
            // With no item animator, rebinding items from new state changes them without change
            // animations.
            battlePassRaffleListView.itemAnimator = null
            // The span size lookup is attached only if the layout manager is a GridLayoutManager
            // and the adapter is a RecyclerAdapter; otherwise the safe casts skip it.
            battlePassRaffleListView.addItemDecoration(RaffleItemDecoration())
            (battlePassRaffleListView.layoutManager as? GridLayoutManager)?.let {
                (battlePassRaffleListView.adapter as? RecyclerAdapter)?.let { adapter ->
                    it.spanSizeLookup = RaffleSpanSizeLookup(adapter)
                }
            }

            // Below Android P the list is drawn with a software layer
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                battlePassRaffleListView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }

            battlePassRaffleBackgroundView.run {
                layoutParams = layoutParams.apply {
                    // Inside apply, `height` is the layout params height, so a declared 500 px
                    // becomes (500 * 0.6).toInt() = 300 px.
                    height = (height * IMAGE_RATIO).toInt()
                }
            }

            // This asks the framework to dispatch window insets again, so views set up above
            // receive them.
            ViewCompat.requestApplyInsets(root)

            visibilityListener?.let {
                battlePassRaffleListView.removeOnScrollListener(it)
            }

            val lifecycle = viewLifecycleOwner.lifecycle
            val externalViewSet = viewModel.externalViewSet
            val loadAction = RaffleLoadAction(this@BattlePassRaffleFragment)
            val threshold = VisibilityThreshold(Dimensions.visibilityOffset, ScreenEdge.BOTTOM)
            val loadActionWrapper = LoadActionWrapper(loadAction)
            // The scroll listener is tied to the view lifecycle and the ViewModel's
            // externalViewSet. It gets a threshold at the bottom screen edge and the raffle load
            // action, wrapped in LoadActionWrapper.
            val newListener = VisibilityScrollListener(battlePassRaffleListView, isVertical = true, externalViewSet = externalViewSet,
                lifecycle = lifecycle, threshold = threshold, loadAction = loadActionWrapper)
            battlePassRaffleListView.addOnScrollListener(newListener)
            // The listener is stored so onDestroyView can drop it with the view.
            visibilityListener = newListener

            val startedState = Lifecycle.State.STARTED

            // repeatOnLifecycle cancels each block when the view stops and relaunches it on start,
            // so every flow is collected again each time the screen comes back.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(startedState) {
                    // adapter is nullable because onDestroyView clears it; the safe call skips
                    // binding in that case.
                    viewModel.items.collect { adapter?.bindState(it) }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(startedState) {
                    viewModel.appBarState.collect { binding.battlePassRaffleAppbarView.bindState(it) }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(startedState) {
                    viewModel.logo.collect { battlePassRaffleLogoView.setImageResource(it) }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(startedState) {
                    viewModel.statusState.collect { battlePassRaffleStatusView.bindState(it) }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(startedState) {
                    viewModel.prizeButtonState.collect { battlePassRafflePrizeButtonView.bindState(it) }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(startedState) {
                    viewModel.isBackgroundReady.collect { isReady ->
                        if (isReady) {
                            // This runs on every true value collected, including after each
                            // restart, so the saved positions are restored each time.
                            backgroundBehavior?.let { attachBehavior(binding, this@BattlePassRaffleFragment, it) }
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(startedState) {
                    viewModel.isPrizeButtonVisible.collect { isVisible ->
                        val prizeButtonLayoutParams = battlePassRafflePrizeButtonView.layoutParams as CoordinatorLayout.LayoutParams
                        // Only a visible prize button gets the behavior; otherwise it is removed.
                        prizeButtonLayoutParams.behavior = if (isVisible) prizeButtonBehavior else null
                        // Reassigning the params requests a layout, which lets the
                        // CoordinatorLayout pick up the changed behavior.
                        battlePassRafflePrizeButtonView.layoutParams = prizeButtonLayoutParams
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(startedState) {
                    viewModel.prizeState.collect { binding.battlePassRafflePrizeView.bindState(it) }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(startedState) {
                    viewModel.seashellState.collect { binding.battlePassRaffleSeashellView.bindState(it) }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(startedState) {
                    // Each emitted position is an adapter position, and the list animates to it.
                    viewModel.scrollPosition.collect { battlePassRaffleListView.smoothScrollToPosition(it) }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(startedState) {
                    viewModel.requestState.collect { battlePassRaffleErrorView.bindState(it) }
                }
            }

            // This is called after all collectors are launched, and again on every view creation,
            // such as a return from the back stack.
            viewModel.start()
        }
    }

    companion object {

        /**
         * This scales the background height, as in the example at its use site.
         */
        private const val IMAGE_RATIO = 0.6f

        /**
         * The companion holds no fragment reference, so the fragment is passed in to read its
         * saved positions.
         */
        private fun attachBehavior(binding: FragmentBattlePassRaffleBinding, fragment: BattlePassRaffleFragment, behavior: BattlePassBackgroundBehavior) {
            binding.apply {
                val scrollLayoutParams = battlePassRaffleScrollView.layoutParams as CoordinatorLayout.LayoutParams
                scrollLayoutParams.behavior = behavior
                // Reassigning the params applies the new behavior to the scroll view.
                battlePassRaffleScrollView.layoutParams = scrollLayoutParams

                // Restore the positions saved in onStop once the views are laid out
                val backgroundView = battlePassRaffleBackgroundView
                backgroundView.post { backgroundView.translationY = fragment.savedTranslationY }
                val listView = battlePassRaffleListView
                // scrollBy is relative, so it moves by the distance from where the list is when the
                // post runs to the saved offset.
                listView.post { listView.scrollBy(0, fragment.savedScrollY - listView.computeVerticalScrollOffset()) }
            }
        }
    }
}
