package ru.melvilor.dmbonus.battlepass.presentation.raffle

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.basepresentation.applyBarsAppearance
import ru.melvilor.dmbonus.battlepass.databinding.BattlePassMainBinding
import ru.melvilor.dmbonus.battlepass.presentation.raffle.adapter.BattlePassLottieCardAdapter
import ru.melvilor.dmbonus.battlepass.ui.behavior.BattlePassBackgroundBehavior
import ru.melvilor.dmbonus.battlepass.ui.behavior.BattlePassPrizeButtonBehavior
import ru.melvilor.dmbonus.battlepass.ui.decorator.BattlePassShadowItemDecoration
import ru.melvilor.dmbonus.battlepass.utils.PrizeSpanSizeLookup
import ru.melvilor.dmbonus.battlepass.utils.ShadowOffsetListener
import ru.melvilor.dmbonus.battlepass.utils.applyStatusBarPadding
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

/**
 * Raffle screen: a two-column prize grid under a collapsing app bar, whose background offset and
 * list scroll are restored on each start.
 */
class RaffleFragment :
    RaffleBaseFragment(),
    ViewMarker {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.BattlePassRaffleFragment
    override val defaultBackgroundColor: Int
        get() = R.color.primary

    val binding: BattlePassMainBinding by viewBindingLazy(BattlePassRaffleBinder())
    override val layoutRes: Int
        get() = R.layout.fragment_battle_pass_raffle_view

    /**
     * These three are view-scoped and cleared in onDestroyView; a new view creates new instances.
     */
    private var adapter: BattlePassLottieCardAdapter? = null
    private var backgroundBehavior: BattlePassBackgroundBehavior? = null
    private var prizeButtonBehavior: BattlePassPrizeButtonBehavior? = null

    // Position of the background and the list, kept across stop/start
    private var savedTranslationY = 0f
    private var savedScrollY = 0

    override val viewModel: RaffleViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        backgroundBehavior = BattlePassBackgroundBehavior()
        prizeButtonBehavior = BattlePassPrizeButtonBehavior()

        val viewBinding = binding
        this.applyStatusBarPadding(viewBinding.battlePassRaffleAppbarView)

        val appBarLayout = viewBinding.battlePassRaffleAppbarLayoutView
        appBarLayout.addOnOffsetChangedListener(
            ShadowOffsetListener(appBarLayout, viewBinding.battlePassRaffleAppbarView, viewBinding.battlePassRaffleArtifactsView)
        )

        val list = viewBinding.battlePassRaffleListView
        list.layoutManager = GridLayoutManager(list.context, 2)
        // The adapter is kept so the items collector can bind state into it.
        list.adapter = BattlePassLottieCardAdapter().also { adapter = it }
        list.itemAnimator = null
        list.addItemDecoration(BattlePassShadowItemDecoration())
        // The span lookup is set only when both casts succeed; otherwise every item takes one of
        // the two spans.
        val gridManager = list.layoutManager as? GridLayoutManager
        if (gridManager != null) {
            val recyclerAdapter = list.adapter as? RecyclerAdapter
            if (recyclerAdapter != null) {
                gridManager.spanSizeLookup = PrizeSpanSizeLookup(recyclerAdapter)
            }
        }
        // Below API 28 the list draws through a software layer; 28 and up keep the default layer
        // type.
        if (Build.VERSION.SDK_INT < 28) {
            list.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        val background = viewBinding.battlePassRaffleBackgroundView
        val backgroundParams = background.layoutParams as ViewGroup.LayoutParams
        // Scales a fixed pixel height, e.g. 500 to 300. A MATCH_PARENT height (-1) becomes 0, and
        // WRAP_CONTENT (-2) becomes -1, which is MATCH_PARENT.
        backgroundParams.height = (backgroundParams.height * 0.6f).toInt()
        background.layoutParams = backgroundParams

        // Requests a new insets pass now that the status bar padding and listeners are installed.
        ViewCompat.requestApplyInsets(viewBinding.root)

        // Each collector runs only while the view is STARTED and restarts on every start; state
        // flows hand over their latest value again.
        val itemsFlow = viewModel.items.asStateFlow()
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    itemsFlow.collect { adapter?.bindState(it) }
                }
            }
        }

        val appBarFlow = viewModel.appBarState.asStateFlow()
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    appBarFlow.collect { binding.battlePassRaffleAppbarView.bindState(it) }
                }
            }
        }

        val headerImageFlow = viewModel.headerImageState.asStateFlow()
        val headerImage = viewBinding.headerImage
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    headerImageFlow.collect { headerImage.setImageResource(it) }
                }
            }
        }

        val statusCardFlow = viewModel.statusCardState.asStateFlow()
        val statusCard = viewBinding.statusCard
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    statusCardFlow.collect { statusCard.bindState(it) }
                }
            }
        }

        val expandAppBarFlow = viewModel.expandAppBarEvents.asSharedFlow()
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    expandAppBarFlow.collect { viewBinding.battlePassRaffleAppbarLayoutView.setExpanded(true) }
                }
            }
        }

        // The emitted value is ignored; each emission re-attaches the behavior and restores the
        // saved offsets.
        val backgroundBehaviorFlow = viewModel.backgroundBehaviorState
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    backgroundBehaviorFlow.collect { attachBackgroundBehavior(viewBinding, backgroundBehavior) }
                }
            }
        }

        // The behavior is attached only if the header sits directly in a CoordinatorLayout.
        val prizeButtonFlow = viewModel.prizeButtonBehaviorState
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    prizeButtonFlow.collect {
                        (viewBinding.headerImage.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior = prizeButtonBehavior
                    }
                }
            }
        }

        val statusBarFlow = viewModel.statusBarState.asStateFlow()
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    statusBarFlow.collect { this@RaffleFragment.applyBarsAppearance(it, true) }
                }
            }
        }

        // Only zeroes the saved values, so the reset takes effect at the next restore.
        val scrollResetFlow = viewModel.scrollResetEvents
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    scrollResetFlow.collect {
                        savedTranslationY = 0f
                        savedScrollY = 0
                    }
                }
            }
        }

        val scrollPositionFlow = viewModel.scrollPosition
        val listView = viewBinding.battlePassRaffleListView
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    scrollPositionFlow.collect { listView.scrollToPosition(it) }
                }
            }
        }

        val progressFlow = viewModel.progressState.asStateFlow()
        val progressError = viewBinding.progressError
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    progressFlow.collect { progressError.bindState(it) }
                }
            }
        }

        // Called after every collector is launched.
        viewModel.start()
    }

    /**
     * Setting the params again makes the CoordinatorLayout pick up the new behavior on its next
     * layout.
     */
    private fun attachBackgroundBehavior(binding: BattlePassMainBinding, behavior: BattlePassBackgroundBehavior?) {
        val scrollView = binding.battlePassRaffleScrollView
        val scrollParams = scrollView.layoutParams as CoordinatorLayout.LayoutParams
        scrollParams.behavior = behavior
        scrollView.layoutParams = scrollParams
        val background = binding.battlePassRaffleBackgroundView
        // Posted so the restore runs after the layout that the new params trigger.
        background.post { background.translationY = savedTranslationY }
        val list = binding.battlePassRaffleListView
        // scrollBy is relative, so the offset is added to wherever the list is when this runs.
        list.post { list.scrollBy(0, savedScrollY) }
    }

    override fun onStart() {
        super.onStart()
        applyBarsAppearance(false, true)
    }

    override fun onStop() {
        val viewBinding = binding
        // Captured before super.onStop, while the views still show their current position.
        savedTranslationY = viewBinding.battlePassRaffleBackgroundView.translationY
        savedScrollY = viewBinding.battlePassRaffleListView.scrollY
        // Pairs with onStart, passing the opposite first argument.
        applyBarsAppearance(true, true)
        super.onStop()
    }

    override fun onDestroyView() {
        backgroundBehavior = null
        prizeButtonBehavior = null
        adapter = null
        super.onDestroyView()
    }
}
