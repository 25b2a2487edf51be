/*
 * Raffle screen fragment that sets up the list, the app bar and the background when the view is
 * created. It then launches one coroutine per view-model flow, each tied to the view lifecycle
 * owner and the STARTED state, and calls viewModel.start() last. The adapter and both behaviors
 * live from onViewCreated until onDestroyView. onStop saves the background translation and the
 * list scroll offset. When the background image has loaded, onImageLoadFinished attaches the
 * background behavior and posts actions that receive the fragment holding those saved values.
 */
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
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.battlepass.databinding.BattlePassMainBinding
import ru.melvilor.dmbonus.battlepass.presentation.raffle.adapter.BattlePassLottieCardAdapter
import ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.RaffleBackgroundDelegate
import ru.melvilor.dmbonus.battlepass.ui.BattlePassStatusCardItem
import ru.melvilor.dmbonus.battlepass.ui.BattlePassWidgetCardItem
import ru.melvilor.dmbonus.battlepass.ui.behavior.BattlePassBackgroundBehavior
import ru.melvilor.dmbonus.battlepass.ui.behavior.BattlePassPrizeButtonBehavior
import ru.melvilor.dmbonus.battlepass.ui.decorator.BattlePassShadowItemDecoration
import ru.melvilor.dmbonus.battlepass.utils.PrizeSpanSizeLookup
import ru.melvilor.dmbonus.battlepass.utils.ShadowOffsetListener
import ru.melvilor.dmbonus.battlepass.utils.applyStatusBarPadding
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import android.graphics.drawable.Drawable
import ru.melvilor.dmbonus.zoo.R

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
     * These three are set in onViewCreated and nulled in onDestroyView, so they never outlive the
     * view and are null before and after it.
     */
    internal var adapter: BattlePassLottieCardAdapter? = null
    internal var backgroundBehavior: BattlePassBackgroundBehavior? = null
    internal var prizeButtonBehavior: BattlePassPrizeButtonBehavior? = null

    // Position of the background and the list, kept across stop/start
    @JvmField var imageTranslationY = 0f
    /**
     * Both fields are written only in onStop, so they stay 0 until the first stop. listScrollY is
     * the list's vertical scroll offset in pixels.
     */
    @JvmField var listScrollY = 0

    // The background image as loaded
    val image: Drawable? get() = binding.backgroundImage.drawable

    override val viewModel: RaffleViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        backgroundBehavior = BattlePassBackgroundBehavior()
        prizeButtonBehavior = BattlePassPrizeButtonBehavior()

        // The binding is read once here and the local is shared with the collector lambdas below.
        val viewBinding = binding
        this.applyStatusBarPadding(viewBinding.appBarItem)

        val appBarLayout = viewBinding.appBar
        appBarLayout.addOnOffsetChangedListener(
            ShadowOffsetListener(appBarLayout, viewBinding.appBarItem, viewBinding.contentLayout)
        )

        val list = viewBinding.recyclerView
        // Two columns: an item that the span lookup sizes at 2 fills a whole row.
        list.layoutManager = GridLayoutManager(list.context, 2)
        list.adapter = BattlePassLottieCardAdapter().also { adapter = it }
        // With no item animator, item updates are drawn without change animations.
        list.itemAnimator = null
        list.addItemDecoration(BattlePassShadowItemDecoration())
        // The span lookup is set only when both casts succeed. Otherwise the grid's default lookup
        // gives every item one of the two spans.
        val gridManager = list.layoutManager as? GridLayoutManager
        if (gridManager != null) {
            val recyclerAdapter = list.adapter as? RecyclerAdapter
            if (recyclerAdapter != null) {
                gridManager.spanSizeLookup = PrizeSpanSizeLookup(recyclerAdapter)
            }
        }
        // Only API levels below 28 get a software layer. Newer versions keep the default layer
        // type.
        if (Build.VERSION.SDK_INT < 28) {
            list.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        val background = viewBinding.backgroundImage
        val backgroundParams = background.layoutParams as ViewGroup.LayoutParams
        // Shrinks the background's height to 60% and truncates toward zero, so a height of 1000 px
        // becomes 600.
        backgroundParams.height = (backgroundParams.height * 0.6f).toInt()
        background.layoutParams = backgroundParams

        // Asks for window insets to be dispatched again after the padding and size changes above.
        ViewCompat.requestApplyInsets(viewBinding.root)

        val owner = viewLifecycleOwner
        val started = Lifecycle.State.STARTED
        // Every coroutine runs in the view lifecycle scope, so all of them are cancelled when the
        // view is destroyed.
        owner.lifecycleScope.launch {
            // filterIsInstance drops any emission that is not a List before it reaches the
            // collector.
            RaffleListCollector(owner, started, viewModel.itemsFlow.filterIsInstance<List<*>>(), this@RaffleFragment).collect()
        }
        owner.lifecycleScope.launch {
            RaffleAppBarCollector(owner, started, viewModel.appBarFlow.filterIsInstance<AppBarItem.State>(), this@RaffleFragment).collect()
        }
        owner.lifecycleScope.launch {
            // repeatOnLifecycle starts this collection each time the view reaches STARTED and
            // cancels it when the view drops below STARTED.
            owner.repeatOnLifecycle(started) {
                viewModel.statusCardFlow.filterIsInstance<BattlePassStatusCardItem.State>().collect { viewBinding.statusCard.bindState(it) }
            }
        }
        // After taking part the app bar collapses down to the status card.
        owner.lifecycleScope.launch {
            RaffleAppBarBinder(owner, started, viewModel.statusFlow, viewBinding).bind()
        }
        owner.lifecycleScope.launch {
            RaffleSeashellBinder(owner, started, viewModel.artifactsCardFlow, this@RaffleFragment, viewBinding).bind()
        }
        owner.lifecycleScope.launch {
            // This is a cast, not a filter: null passes through, but a value of any other type
            // throws inside the collection.
            RafflePrizeCollector(owner, started, viewModel.prizeCardFlow.map { it as BattlePassWidgetCardItem.State? }, this@RaffleFragment, viewBinding).collect()
        }
        owner.lifecycleScope.launch {
            RaffleButtonCollector(owner, started, viewModel.prizeButtonFlow.map { it as ButtonItem.State? }, this@RaffleFragment).collect()
        }
        // The floating button scrolls the list to the first accrued prize.
        owner.lifecycleScope.launch {
            // filterNotNull ensures the collector only receives non-null accrued-prize values.
            RaffleActionsCollector(owner, started, viewModel.prizeAccruedFlow.filterNotNull(), list).collect()
        }
        owner.lifecycleScope.launch {
            RaffleStateCollector(owner, started, viewModel.backgroundFlow.filterIsInstance<RaffleBackgroundDelegate.BackgroundState>(), this@RaffleFragment).run()
        }
        owner.lifecycleScope.launch {
            RaffleStateCollector2(owner, started, viewModel.requestStateFlow.filterNotNull(), viewBinding.progressError).collect()
        }

        // Called last, after every collector coroutine has been launched.
        viewModel.start()
    }

    /**
     * Installs the behavior on the scroll view and reassigns its layout params so the change takes
     * effect. It then posts the translate and scroll actions, which run from the views' message
     * queues after the current work finishes.
     */
    internal fun attachBackgroundBehavior(binding: BattlePassMainBinding, behavior: BattlePassBackgroundBehavior?) {
        val scrollView = binding.scrollView
        // The cast requires the scroll view to be a direct child of a CoordinatorLayout.
        val scrollParams = scrollView.layoutParams as CoordinatorLayout.LayoutParams
        scrollParams.behavior = behavior
        scrollView.layoutParams = scrollParams
        val background = binding.backgroundImage
        background.post(RaffleTranslateAction(background, this))
        val list = binding.recyclerView
        list.post(RaffleScrollAction(list, this))
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, which calls the same method with the first argument set to true.
        applyBarsAppearance(false, true)
    }

    override fun onStop() {
        val viewBinding = binding
        // Offsets are saved before super.onStop while the views are still attached. For example, a
        // list scrolled 350 px down stores 350.
        imageTranslationY = viewBinding.backgroundImage.translationY
        listScrollY = viewBinding.recyclerView.computeVerticalScrollOffset()
        applyBarsAppearance(true, true)
        super.onStop()
    }

    override fun onDestroyView() {
        // Dropping these references avoids holding views or behaviors from a destroyed view.
        backgroundBehavior = null
        prizeButtonBehavior = null
        adapter = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Once the background image has loaded (or failed), the background behavior is attached and
         * the saved offsets restored.
         */
        @JvmStatic
        fun onImageLoadFinished(binding: BattlePassMainBinding, fragment: RaffleFragment, image: Drawable?) {
            // Passes the fragment's current behavior. After onDestroyView that behavior is null,
            // and setting a null behavior removes any behavior on the scroll view.
            fragment.attachBackgroundBehavior(binding, fragment.backgroundBehavior)
        }
    }
}
