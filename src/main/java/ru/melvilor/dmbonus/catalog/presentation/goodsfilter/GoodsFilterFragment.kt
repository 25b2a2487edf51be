/*
 * A dialog fragment that lets the user pick goods filters, drawing the options as chips in a
 * flexbox-laid-out list driven by GoodsFilterViewModel. The adapter, the view model start and
 * every LiveData observer wait for the list's first global layout pass. From then on the view
 * model pushes the list items, one-shot list actions, filter button state, empty-image visibility
 * and a request state that swaps the list for a progress/error view. Saved state and dismissal are
 * forwarded to the view model.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.ui.filterbuttons.FilterButtons
import ru.melvilor.dmbonus.ui.filterbuttons.FilterButtonsView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

class GoodsFilterFragment : GoodsFilterPage.View, Hilt_GoodsFilterFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes
     * but not the fragment.
     */
    val viewModel: GoodsFilterViewModel by viewModels()

    override val screenName = Analytics.ScreenName.GoodsFilter
    override val extraLayoutRes: Int = R.layout.goods_filter_fragment
    // Opens expanded, as the deep discount sheet does.
    override val isDeepDiscountScreen = true

    private lateinit var buttons : FilterButtonsView
    /**
     * Assigned only inside the layout listener, so bindRecyclerState and bindRecyclerAction must
     * not run before the first layout.
     */
    lateinit var adapter : RecyclerAdapter
    lateinit var recycler : RecyclerView
    lateinit var empty : ImageView
    private lateinit var progress : BigProgressErrorView

    private lateinit var layoutManager : FlexboxLayoutManager

    var goods : Goods? = null


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.hide()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Empties the inherited bottom container, when present, before this screen's own views are
        // looked up.
        bottomContainer?.removeAllViews()

        buttons = view.findViewById(R.id.goods_filter_butts)
        recycler = view.findViewById(R.id.goods_filter_recycler)
        empty = view.findViewById(R.id.goods_filter_empty)
        progress = view.findViewById(R.id.goods_filter_progress)

        layoutManager = FlexboxLayoutManager(context)
        recycler.layoutManager = layoutManager
        // On P and newer only change animations are switched off, so adds, removes and moves still
        // animate; older versions drop the animator entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            (recycler.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        } else {
            recycler.itemAnimator = null
        }
        recycler.addItemDecoration(FilterItemDecoration())

        // Adapter and observers are set up once, after the first layout pass.
        recycler.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Setup needs the list attached; the listener is removed below either way, so this
                // check gets a single chance.
                if (recycler.isAttachedToWindow) {
                    adapter = RecyclerAdapter()
                    recycler.adapter = adapter

                    arguments?.let {
                        // Receives the arguments and the savedInstanceState captured by
                        // onViewCreated; when there are no arguments, start is skipped.
                        viewModel.start(it, savedInstanceState)
                    }
                    setTitle(requireContext().getString(R.string.filters))

                    viewModel.recyclerViewState.observe(viewLifecycleOwner) { state ->
                        state?.let { bindRecyclerState(it) }
                    }
                    viewModel.filterButtonsState.observe(viewLifecycleOwner) {
                        handleFilterButtons(it)
                    }
                    viewModel.showEmptyListState.observe(viewLifecycleOwner) {
                        empty.isVisible = it
                    }
                    viewModel.goodsRecyclerActions.observe(viewLifecycleOwner) { action ->
                        action?.let {
                            // Each action is applied once and then cleared, so a later
                            // re-observation does not replay it on the adapter.
                            bindRecyclerAction(it)
                            viewModel.resetRecyclerAction()
                        }
                    }
                    viewModel.goodsRequestBigState.observe(viewLifecycleOwner) { requestState ->
                        requestState?.let { bindBigRequestState(requestState) }
                    }
                }

                // Removing a listener from an observer that is no longer alive throws, hence the
                // check.
                if (recycler.viewTreeObserver.isAlive) {
                    recycler.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    override fun bindRecyclerState(recyclerState: List<RecyclerItem>) {
        adapter.bindState(recyclerState)
    }

    override fun bindRecyclerAction(recyclerAction: RecyclerAction) {
        adapter.bindAction(recyclerAction)
    }

    private fun handleFilterButtons(state: FilterButtons.State) {
        buttons.bindState(state)
        // Shown on every state, whatever visibility the layout gave the buttons at first.
        buttons.visibility = View.VISIBLE
    }

    private fun bindBigRequestState(state: RequestState) {
        // Empty keeps the list visible, since the empty image is driven separately by
        // showEmptyListState; any other state leaves both views as they are.
        when (state) {
            is RequestState.Progress, is RequestState.Error -> {
                progress.bindState(state)
                recycler.visibility = View.GONE
                progress.visibility = View.VISIBLE
            }
            is RequestState.Idle, is RequestState.Empty -> {
                progress.bindState(state)
                recycler.visibility = View.VISIBLE
                progress.visibility = View.GONE
            }
            else -> {}
        }
    }

}
