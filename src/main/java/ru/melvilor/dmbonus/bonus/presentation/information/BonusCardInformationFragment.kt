/*
 * Shows a bonus card screen with a main list, a header that transforms on scroll, and a bottom
 * sheet holding a paged gift list, and sets screen brightness to 0.6 while resumed. onViewCreated
 * saves the starting brightness, wires both RecyclerViews, the scroll listener and the sheet
 * behavior, launches one lifecycle-bound collector per view-model flow, then calls start(). Most
 * collectors receive the fragment itself and work on its public bindings and adapters, so those
 * fields are assigned before the collectors launch. onPause and onDestroyView restore the saved
 * brightness; onDestroyView also detaches adapters and the sheet callback and nulls those
 * references.
 */
package ru.melvilor.dmbonus.bonus.presentation.information

import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.AppBarController
import ru.melvilor.dmbonus.bonus.databinding.BonusButtonBinding
import ru.melvilor.dmbonus.bonus.databinding.BonusMainBinding
import ru.melvilor.dmbonus.bonus.databinding.BonusSimpleListBinding
import ru.melvilor.dmbonus.bonus.presentation.information.utils.BottomSheetStateListener
import ru.melvilor.dmbonus.bonus.presentation.information.utils.ScrollTransformListener
import ru.melvilor.dmbonus.bonus.presentation.manager.BottomSheetStateManager
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset
import ru.melvilor.dmbonus.ext.getSafeTopInset
import ru.melvilor.dmbonus.ext.setMarginsOrKeep
import ru.melvilor.dmbonus.ext.setPaddingOrKeep
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.utils.toPx

class BonusCardInformationFragment : InformationBaseFragment(), AppBarController {

    override val viewModel by viewModels<BonusInformationViewModel>()
    val binding by viewBindingLazy { BonusMainBinding.bind(it) }

    /**
     * Non-null only between onViewCreated and onDestroyView; a collector touching them outside
     * that window sees null.
     */
    var infoBinding: BonusButtonBinding? = null
    var giftBinding: BonusSimpleListBinding? = null

    private var appBarLayout: AppBarLayout? = null
    /**
     * Adapter of the gift list inside the sheet, carrying the paging callbacks; mainAdapter
     * belongs to binding.recyclerView.
     */
    var bottomLoadingAdapter: RecyclerAdapter? = null
    var mainAdapter: RecyclerAdapter? = null

    private var bottomSheetCallback: BottomSheetStateListener? = null
    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    /**
     * Read in onViewCreated and in every lifecycle override here, so it must be assigned before
     * the view is created; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var brightManager: BottomSheetStateManager

    override val layoutRes get() = ru.melvilor.dmbonus.zoo.R.layout.fragment_bonus_card_information_view

    override fun onDestroyView() {
        // Restores only when the value differs, so the window is left alone if brightness never
        // changed.
        if (brightManager.currentBrightness != brightManager.originalBrightness) {
            brightManager.setBrightness(brightManager.originalBrightness)
        }
        // Drops the manager's link to the activity, since the manager is not tied to this view's
        // lifetime.
        brightManager.activityRef?.clear()
        brightManager.activityRef = null
        binding.recyclerView.adapter = null
        giftBinding?.recyclerView?.adapter = null
        mainAdapter = null
        bottomLoadingAdapter = null
        // Removes the callback while the behavior is still referenced; once it is nulled below,
        // the callback can no longer be detached.
        bottomSheetCallback?.let { callback -> bottomSheetBehavior?.removeBottomSheetCallback(callback) }
        infoBinding = null
        giftBinding = null
        bottomSheetBehavior = null
        bottomSheetCallback = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Pairs with onResume: with a saved value of 0.3, resume sets 0.6 and pause returns to
        // 0.3.
        if (brightManager.currentBrightness != brightManager.originalBrightness) {
            brightManager.setBrightness(brightManager.originalBrightness)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Fixed level applied each time the screen returns to the foreground.
        if (brightManager.currentBrightness != 0.6f) {
            brightManager.setBrightness(0.6f)
        }
        bottomSheetBehavior?.state
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        brightManager.apply {
            // The activity can be null when the fragment is detached; brightness then stays -1 and
            // that is what gets saved.
            activityRef = WeakReference(activity)
            val activity = activityRef?.get()
            // -1 stands for the system default brightness; then the system setting is read
            var brightness = -1f
            if (activity != null) {
                brightness = activity.window.attributes.screenBrightness
                // A window value of -1 means it follows the system, so the system setting is read
                // and scaled from 0..255 to 0..1, e.g. 153 gives 0.6; if the read throws, -1 is
                // kept.
                if (brightness == -1f) {
                    brightness = runCatching {
                        Settings.System.getInt(activity.contentResolver, "screen_brightness") / 255f
                    }.getOrDefault(-1f)
                }
            }
            originalBrightness = brightness
        }

        // Moves the segmented control below the status bar or cutout area.
        binding.segmentedControl.setMarginsOrKeep(top = getSafeTopInset(view))
        appBarLayout = binding.appBar

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // No item animator, so list updates apply without change animations.
            itemAnimator = null
            adapter = RecyclerAdapter().also { mainAdapter = it }
        }
        // A mutable Int box handed to the scroll listener, letting it keep a value across scroll
        // callbacks.
        val remainingHeight = Ref.IntRef()
        binding.scrollView.setOnScrollChangeListener(
            ScrollTransformListener(
                remainingHeight,
                binding.motionLayout
            )
        )
        // Pull-to-refresh repeats the same start() call made at the end of setup.
        binding.refreshLayout.setOnRefreshListener { viewModel.start() }

        giftBinding = binding.listContent.apply {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                itemAnimator = null
                adapter = RecyclerAdapter().apply {
                    // The view model's callbacks drive paging, and SimpleBottomLoading is the
                    // footer shown while the next page loads.
                    setInfinityCallbacks(viewModel.infinityCallbacks)
                    setBottomLoading(SimpleBottomLoading())
                }.also { bottomLoadingAdapter = it }
            }

            (root.layoutParams as ViewGroup.LayoutParams).apply {
                // Sizes the sheet to the screen minus the top inset, e.g. 2400 - 96 = 2304 px, so
                // when expanded it stops below the status bar.
                height = ScreenMetrics.screenHeight() - getSafeTopInset(root)
                root.layoutParams = this
            }
            root.setPaddingOrKeep(bottom = getNavigationBarBottomInset(root))
        }

        infoBinding = binding.buttonBar
        bottomSheetCallback = BottomSheetStateListener(brightManager)
        // BottomSheetBehavior.from throws if the root is not a CoordinatorLayout child that has a
        // BottomSheetBehavior.
        bottomSheetBehavior = giftBinding?.root?.let {
            BottomSheetBehavior.from(it).apply {
                // The collapsed height rises by the navigation bar inset, e.g. the peek height
                // plus 48 px, so the visible part is not hidden behind the bar.
                peekHeight = PEEK_HEIGHT + getNavigationBarBottomInset(it)
            }
        }
        // Sheet state changes go to the listener built around brightManager.
        bottomSheetCallback?.let { callback -> bottomSheetBehavior?.addBottomSheetCallback(callback) }

        with(viewModel) {
            viewLifecycleOwner.lifecycleScope.apply {
                launch {
                    // repeatOnLifecycle cancels collection when the view stops and restarts it on
                    // STARTED, so each flow is collected again after the screen comes back; each
                    // launch is independent.
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        screenState.appBarFlow.filterNotNull().collect(AppBarStateCollector(binding.toolbar))
                    }
                }
                launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        screenState.giftListFlow.filterNotNull().collect(BonusCardInfoCollector(this@BonusCardInformationFragment))
                    }
                }
                launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        screenState.qrFlow.filterNotNull().collect(QrContentCollector(this@BonusCardInformationFragment))
                    }
                }
                launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        screenState.cardFlow.filterNotNull().collect(CardStateCollector(this@BonusCardInformationFragment))
                    }
                }
                launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        screenState.segmentedFlow.collect(SegmentedControlCollector(this@BonusCardInformationFragment))
                    }
                }
                launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // combine emits only after both flows have produced a value, then on each
                        // change of either, pairing the list state with the current filters.
                        combine(screenState.infinityFlow, infinitySource.infinityFilterFlow) { state, filters ->
                            Pair(state, filters)
                        }.collect(GiftListCollector(this@BonusCardInformationFragment))
                    }
                }
                launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        cardsState.blockFlow.filterNotNull().collect(RequestStateCollector(this@BonusCardInformationFragment))
                    }
                }
                launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        cardsState.loadingFlow.collect(ProgressVisibilityCollector(this@BonusCardInformationFragment))
                    }
                }
                launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        cardsState.errorFlow.collect(ButtonStateCollector(binding, this@BonusCardInformationFragment))
                    }
                }
            }

            // Runs after every collector is registered on the view lifecycle.
            start()
        }

    }

    /**
     * Null before onViewCreated and after resetAppBar.
     */
    override fun getAppBarLayout() = appBarLayout

    override fun resetAppBar() {
        appBarLayout = null
    }

    override val screenName get() = Analytics.ScreenName.CabinetBonus

    override val defaultBackgroundColor get() = ru.melvilor.dmbonus.zoo.R.color.base_light4

    companion object {
        /**
         * Converted to pixels once, when the companion object is initialized.
         */
        val PEEK_HEIGHT = 200.dp.toPx()
        val TOP_PADDING = 30.dp.toPx()

        val SELECTOR_TOP_OFFSET = 32.dp.toPx()
    }

}
