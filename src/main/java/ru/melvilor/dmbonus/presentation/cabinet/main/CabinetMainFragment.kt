/*
 * Runs the cabinet main screen: it shows a grid list whose content, loading state, region text and
 * one-off list actions come from CabinetMainViewModel's LiveData. onCreate calls startObservers
 * once per fragment instance, while each view creation looks up the views, builds the grid,
 * decoration and adapter, subscribes to the LiveData, and only then calls start. Swipe-to-refresh
 * calls start again. Settings and region clicks go to view-model navigation methods.
 */
package ru.melvilor.dmbonus.presentation.cabinet.main

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ext.KeyboardUtils
import utils.createViewAction
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.DMOverScrollGridLayoutManager
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.categoriesforyou.CategoriesForYouListItem
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.ui.recycler.RecyclerSpanSizeLookup
import ru.melvilor.dmbonus.ui.social.SocialContainerItem
import ru.melvilor.dmbonus.zoo.R

class CabinetMainFragment : Hilt_CabinetMainFragment() {

    override val viewModel by viewModels<CabinetMainViewModel>()

    /**
     * Every lateinit view is assigned in initViews, so reading one before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appBar: AppBarLayout
    private lateinit var title: TextView
    private lateinit var settingsIcon: ImageView
    private lateinit var regionHolder: ViewGroup
    private lateinit var regionLabel: TextView
    private lateinit var regionText: TextView
    private lateinit var refresh: SwipeRefreshLayout
    private lateinit var progress: BigProgressErrorView
    private lateinit var recycler: RecyclerView

    /**
     * Created at the end of initViews and driven only by requestState, which it applies to the
     * refresh layout, the list and the full-screen progress view.
     */
    private var recyclerPagedProgress: RecyclerPagedProgress? = null

    private var adapter: RecyclerAdapter? = null



    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.CabinetMain

    override fun getLayoutId(): Int? = R.layout.fragment_cabinet_main

    override fun getDefaultWindowBackground() = R.color.colorSqueeze

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate rather than per view, so a recreated view does not call
        // startObservers again.
        viewModel.startObservers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)

        (recycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // observeData runs after initViews because its callbacks use the adapter,
        // recyclerPagedProgress and regionText created there. start comes last so its results
        // reach live observers.
        observeData()

        viewModel.start()
    }

    private fun initViews(view: View) {
        appBar = view.findViewById(R.id.cabinet_main_appbar_layout)
        title = view.findViewById(R.id.cabinet_main_title)
        settingsIcon = view.findViewById(R.id.cabinet_settings_icon)
        regionHolder = view.findViewById(R.id.cabinet_main_region_holder)
        regionLabel = view.findViewById(R.id.cabinet_main_region_label)
        regionText = view.findViewById(R.id.cabinet_main_region_text)
        refresh = view.findViewById(R.id.cabinet_main_swipe)
        progress = view.findViewById(R.id.cabinet_main_progress)
        recycler = view.findViewById(R.id.cabinet_main_recycler)

        KeyboardUtils.hideKeyboard(this)
        refresh.setOnRefreshListener { viewModel.start() }

        settingsIcon.onClick { viewModel.gotoCabinetSettings() }
        regionHolder.onClick { viewModel.gotoLocation() }

        // The column count comes from a 168f width passed to getSpan. The same span feeds the
        // layout manager, the span lookup and the column math in getPadding.
        val span = RecyclerSpanSizeLookup.getSpan(168f)
        val manager = DMOverScrollGridLayoutManager(requireContext(), span)
        recycler.layoutManager = manager

        recycler.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // This is the item's position in the whole adapter list, counting the special
                    // rows above. Column math in getPadding therefore counts from the start of the
                    // list.
                    val position = manager.getPosition(view)
                    // Category, social and recommendation rows get fixed offsets whatever their
                    // position. Any other view gets grid offsets from getPadding.
                    when (view) {
                        is CategoriesForYouListItem.View -> {
                            outRect.left = 0
                            outRect.top = 24f.dpToPx()
                            outRect.right = 0
                            outRect.bottom = 0
                        }
                        is SocialContainerItem.View -> {
                            outRect.left = 16f.dpToPx()
                            outRect.top = 16f.dpToPx()
                            outRect.right = 16f.dpToPx()
                            outRect.bottom = 12f.dpToPx()
                        }
                        is GoodsRecommendationsListItem.View -> {
                            outRect.left = 0
                            outRect.top = 24f.dpToPx()
                            outRect.right = 0
                            outRect.bottom = 0
                        }
                        else -> getPadding(position, outRect)
                    }
                }

                // For example, with span 2, index 0 gives mod 0 and is in the first row, index 1
                // gives mod 1 and is in the first row, and index 2 gives mod 0 and is not.
                private fun getPadding(index: Int, outRect: Rect) {
                    val mod = index % span
                    val isFirstRow = index < span
                    when {
                        // With showSocialAuth set, offsets come from bindPaddingWitnhSocial, and
                        // the 8f first-row top offset is not applied.
                        viewModel.showSocialAuth -> bindPaddingWitnhSocial(outRect, mod)
                        else -> {
                            bindPadding(outRect, mod)
                            if (isFirstRow) {
                                outRect.top = 8f.dpToPx()
                            }
                        }
                    }
                }
            }
        )

        adapter = RecyclerAdapter()
        // adapter is non-null here since it is assigned on the line above. The lookup receives
        // that same adapter instance.
        manager.spanSizeLookup = RecyclerSpanSizeLookup(span, adapter!!)
        recycler.adapter = adapter

        recyclerPagedProgress = RecyclerPagedProgress(refresh, recycler, progress)
    }

    private fun observeData() {
        viewModel.recyclerState.observe(viewLifecycleOwner) { state ->
            val adapterListeners = state?.mapNotNull {
                if (it is GoodsRecommendationsListItem.State) {
                    it.provideId() to createViewAction {
                        it.onView?.invoke()
                    }
                } else null
            }?.toMap().orEmpty()

            // The listener map is replaced before the new state is bound, so the adapter holds
            // listeners for the list it is about to show.
            adapter?.setAttachListeners(adapterListeners)

            state?.let { adapter?.bindState(it) }
        }
        viewModel.requestState.observe(viewLifecycleOwner) { state ->
            recyclerPagedProgress?.bindState(state)
        }
        viewModel.userLocation.observe(viewLifecycleOwner) { text ->
            regionText.text = text
        }
        viewModel.recyclerActions.observe(viewLifecycleOwner) { action ->
            action?.let {
                adapter?.bindAction(it)
                // LiveData redelivers its last value to new observers. Resetting after the action
                // is applied keeps a recreated view from applying it a second time.
                viewModel.resetRecyclerActions()
            }
        }
    }

    /**
     * Outer columns get the 16f offset on the screen edge side: mod 0 on the left, mod 1 on the
     * right. Any other mod gets 4f on every side.
     */
    private fun bindPadding(outRect: Rect, mod: Int) {
        when (mod) {
            0 -> {
                outRect.left = 16f.dpToPx()
                outRect.top = 4f.dpToPx()
                outRect.right = 4f.dpToPx()
                outRect.bottom = 4f.dpToPx()
            }
            1 -> {
                outRect.left = 4f.dpToPx()
                outRect.top = 4f.dpToPx()
                outRect.right = 16f.dpToPx()
                outRect.bottom = 4f.dpToPx()
            }
            else -> {
                outRect.left = 4f.dpToPx()
                outRect.top = 4f.dpToPx()
                outRect.right = 4f.dpToPx()
                outRect.bottom = 4f.dpToPx()
            }
        }
    }

    /**
     * mod 0 gets the 16f offset on the right and mod 1 gets it on the left, the reverse of
     * bindPadding. Any other mod gets 4f on every side.
     */
    private fun bindPaddingWitnhSocial(outRect: Rect, mod: Int) {
        when (mod) {
            0 -> {
                outRect.left = 4f.dpToPx()
                outRect.top = 4f.dpToPx()
                outRect.right = 16f.dpToPx()
                outRect.bottom = 4f.dpToPx()
            }
            1 -> {
                outRect.left = 16f.dpToPx()
                outRect.top = 4f.dpToPx()
                outRect.right = 4f.dpToPx()
                outRect.bottom = 4f.dpToPx()
            }
            else -> {
                outRect.left = 4f.dpToPx()
                outRect.top = 4f.dpToPx()
                outRect.right = 4f.dpToPx()
                outRect.bottom = 4f.dpToPx()
            }
        }
    }
}
