/*
 * Builds a component demo screen: the base class inflates the layout, and this fragment wires the
 * app bar items, the search field and a RecyclerAdapter to flows from UiDemoViewModel. Each flow
 * is collected in its own coroutine on the view lifecycle scope, which runs only while the view is
 * at least STARTED. The recycler list goes through the observe helper instead. The view model's
 * selection drives the recycler background, and the back press clears that selection before
 * leaving the screen. View references are dropped, and the back callback is unregistered, in
 * onDestroyView.
 */
package ru.melvilor.dmbonus.legacy.presentation.uidemo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import java.util.Objects
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.onboardingtooltip.BoardingTooltipOverlayPopup
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.utils.addBackPressedCallback
import ru.melvilor.dmbonus.zoo.R

class UiDemoFragment : BaseFragment(), BoardingTooltipOverlayPopup.Provider {

    /**
     * Scoped to the fragment rather than its view, so selectedKey and navRouter keep their values
     * when the view is recreated from the back stack.
     */
    override val viewModel: UiDemoViewModel by viewModels()

    override val layoutId: Int get() = R.layout.ui_demo_fragment
    override val screenName get() = Analytics.ScreenName.UiDemo

    private lateinit var recycler: RecyclerView
    private lateinit var adapter: RecyclerAdapter
    /**
     * These are nullable so onDestroyView can release them, while recycler and adapter are
     * lateinit and are simply reassigned on each onCreateView.
     */
    private var appBarItem1: AppBarItemView? = null
    private var appBarItem2: AppBarItemView? = null
    private var appBarItem3: AppBarItemView? = null
    private var appBarItem4: AppBarItemView? = null
    private var searchField: TextFieldItemView? = null

    override val defaultWindowBackground: Int get() {
        return R.color.baselight5
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Objects.toString(savedInstanceState)
        // The base class inflates layoutId, so every findViewById below needs these ids to be
        // present in that layout.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        recycler = view.findViewById(R.id.ui_demo_recycler)
        appBarItem1 = view.findViewById(R.id.ui_demo_appbar_dm_1)
        appBarItem2 = view.findViewById(R.id.ui_demo_appbar_dm_2)
        appBarItem3 = view.findViewById(R.id.ui_demo_appbar_dm_3)
        appBarItem4 = view.findViewById(R.id.ui_demo_appbar_dm_4)
        searchField = view.findViewById(R.id.ui_demo_search_text_field)
        adapter = RecyclerAdapter()
        recycler.adapter = adapter
        // Removing the animator makes list changes appear immediately, without change animations.
        recycler.itemAnimator = null

        val itemsFlow = viewModel.items
        val itemsOwner = viewLifecycleOwner
        itemsOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view drops below STARTED and
            // restarts it on return, so views are never touched while stopped.
            itemsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Items are matched to the four app bar views by position; with a two-item list,
                // getOrNull gives null for indexes 2 and 3, so the first two views are bound and
                // shown and the last two are set to GONE. Items past index 3 are ignored.
                itemsFlow.collect { items ->
                    val children = mapOf(
                        appBarItem1 to items.getOrNull(0),
                        appBarItem2 to items.getOrNull(1),
                        appBarItem3 to items.getOrNull(2),
                        appBarItem4 to items.getOrNull(3),
                    )
                    children.forEach { (view, data) ->
                        if (data != null) {
                            view?.bindState(data)
                            view?.visibility = View.VISIBLE
                        } else {
                            view?.visibility = View.GONE
                        }
                    }
                }
            }
        }

        val filterQueryFlow = viewModel.filterQuery
        val filterQueryOwner = viewLifecycleOwner
        filterQueryOwner.lifecycleScope.launch {
            filterQueryOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null query hides the search field, and any non-null state rebinds it and shows
                // it again.
                filterQueryFlow.collect { data ->
                    if (data != null) {
                        searchField?.bindState(data)
                        searchField?.visibility = View.VISIBLE
                    } else {
                        searchField?.visibility = View.GONE
                    }
                }
            }
        }

        val tooltipFlow = viewModel.boardingTooltipDelegate.stream
        val tooltipOwner = viewLifecycleOwner
        tooltipOwner.lifecycleScope.launch {
            tooltipOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission shows the lazily built popup at the anchor the view model
                // supplies; the popup reports back through the Provider callbacks at the bottom of
                // this class.
                tooltipFlow.collect { tooltipPopup ->
                    boardingTooltip.show(
                        tooltipPopup.tooltip,
                        tooltipPopup.anchorView,
                        tooltipPopup.contentView,
                    )
                }
            }
        }

        val selectedFlow = viewModel.selected
        val selectedOwner = viewLifecycleOwner
        selectedOwner.lifecycleScope.launch {
            selectedOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null colour removes the whole background drawable, not only its colour.
                selectedFlow.collect { color ->
                    if (color != null) recycler.setBackgroundColor(color) else recycler.background = null
                }
            }
        }

        // start runs on every view creation, including a return from the back stack, not only on
        // the first one.
        viewModel.start()
        // A null list from recyclerState is skipped in bindState, so the adapter keeps its
        // previous items.
        observe(viewModel.recyclerState, ::bindState)

        addBackPressedCallback(this, backPressedCallback)
        return view
    }

    private fun bindState(items: List<Any>?) {
        if (items != null) {
            adapter.bindState(items)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The same callback object is registered again on the next onCreateView, so it is removed
        // here to avoid duplicate registration across view lifecycles.
        backPressedCallback.remove()
        appBarItem1 = null
        appBarItem2 = null
        appBarItem3 = null
        appBarItem4 = null
        searchField = null
    }

    // Back press first clears the current selection, then leaves the screen.
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // A first press with a selection only clears the key and calls refreshItems, which
            // consumes the press; a second press then pops the screen.
            if (viewModel.selectedKey != null) {
                viewModel.selectedKey = null
                viewModel.refreshItems()
            } else {
                viewModel.navRouter.pop()
            }
        }
    }

    /**
     * The popup is created on the first tooltip emission and then kept for the fragment's
     * lifetime, holding the activity passed in here. Its substrate gets a 50dp radius, an 8dp gap
     * to the arrow, and -4dp horizontal and 0dp vertical paddings.
     */
    private val boardingTooltip: BoardingTooltipOverlayPopup by lazy {
        BoardingTooltipOverlayPopup.Builder(
            requireActivity(),
            this
        )
            .setSubstrateRadius(ViewDimension.Dp(50))
            .setPaddingArrowFromAnchor(ViewDimension.Dp(8))
            .setSubstratePaddings(
                DpRect(
                    (-4).dp,
                    0.dp,
                    (-4).dp,
                    0.dp,
                )
            )
            .build()
    }

    /**
     * All four Provider callbacks only show short toasts, so no state changes when the tooltip
     * animates, is dismissed or cannot be placed.
     */
    override fun doOnStartAnimationTooltip() {
        Toast.makeText(requireContext(), "Start Animation", Toast.LENGTH_SHORT).show()
    }

    override fun doOnEndAnimationTooltip() {
        Toast.makeText(requireContext(), "End Animation", Toast.LENGTH_SHORT).show()
    }

    override fun doOnDismissTooltip() {
        Toast.makeText(requireContext(), "dismiss", Toast.LENGTH_SHORT).show()
    }

    /**
     * This is invoked when the popup reports that the tooltip has no room at the requested
     * position.
     */
    override fun doOnWrongPositionTooltip() {
        Toast.makeText(
            requireContext(),
            "Выбраны не корректные параметры \nТултипу не хватает места",
            Toast.LENGTH_SHORT
        ).show()
    }
}
