/*
 * Shows the goods filter as an expanded, full-height dialog whose content is a RecyclerView laid
 * out with a FlexboxLayoutManager. onViewCreated finds the views and sets up the list. It then
 * waits for the first global layout in which the recycler is attached before it creates the
 * adapter, starts the view model and subscribes to its LiveData. After that, the view model drives
 * the screen: item lists and one-off actions go to the adapter, the button state shows or hides
 * the button bar, and the request state switches between the list and the progress/error view.
 * Dismissal and state saving are passed on to the view model.
 */
package ru.melvilor.dmbonus.presentation.goodsfilter

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.flexbox.FlexboxLayoutManager

import dagger.hilt.android.AndroidEntryPoint

import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.filterbuttons.FilterButtons
import ru.melvilor.dmbonus.ui.filterbuttons.FilterButtonsView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState

import ru.melvilor.dmbonus.analytics.Analytics

@AndroidEntryPoint
class GoodsFilterFragment : BaseDialogWrapper(), GoodsFilterPage.View {

    override val viewModel: GoodsFilterViewModel by viewModels()
    var goods: Goods? = null

    private lateinit var buttons: FilterButtonsView
    private lateinit var layoutManager: FlexboxLayoutManager
    private lateinit var progress: BigProgressErrorView
    /**
     * Assigned only inside the first qualifying layout callback. bindRecyclerState and
     * bindRecyclerAction can run only after that point.
     */
    private lateinit var adapter: RecyclerAdapter

    private lateinit var recycler: RecyclerView
    private lateinit var empty: ImageView

    override val layoutId: Int get() = ru.melvilor.dmbonus.zoo.R.layout.goods_filter_fragment
    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.GoodsFilter
    override val isExpanded: Boolean get() = true
    override val isFullHeight: Boolean get() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Empties the inherited bottomContainer before this screen's views are set up.
        bottomContainer.removeAllViews()
        buttons = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.goods_filter_butts)
        recycler = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.goods_filter_recycler)
        empty = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.goods_filter_empty)
        progress = view.findViewById(ru.melvilor.dmbonus.zoo.R.id.goods_filter_progress)
        layoutManager = FlexboxLayoutManager(context)
        recycler.layoutManager = layoutManager
        // On API 28 and above, the default animator is kept but change animations are turned off,
        // so a rebound item updates in place. Below API 28, all item animations are off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val animator = recycler.itemAnimator
            if(animator is SimpleItemAnimator) {
                animator.supportsChangeAnimations = false
            }
        } else {
            recycler.itemAnimator = null
        }
        recycler.addItemDecoration(FilterItemDecoration())
        // This listener fires on every global layout until it is removed. It removes itself at the
        // end of its first call, so the setup below runs at most once.
        recycler.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            @SuppressLint("ObsoleteSdkInt")
            override fun onGlobalLayout() {
                if (recycler.isAttachedToWindow) {
                    adapter = RecyclerAdapter()
                    recycler.adapter = adapter

                    // The view model starts only when the fragment has arguments. It receives the
                    // bundle that onViewCreated was given, which may hold what onSaveInstanceState
                    // wrote.
                    arguments?.let { args ->
                        viewModel.start(args, savedInstanceState)
                    }

                    title.text = requireContext().getString(R.string.filters)

                    // Null lists are skipped, so the adapter keeps its last state.
                    viewModel.recyclerViewState.observe(viewLifecycleOwner) { list ->
                        if (list != null) {
                            bindRecyclerState(list)
                        }
                    }
                    viewModel.filterButtonsState.observe(viewLifecycleOwner) { state ->
                        handleFilterButtons(state)
                    }
                    viewModel.showEmptyListState.observe(viewLifecycleOwner) { showEmptyList ->
                        empty.visibility = if (showEmptyList) View.VISIBLE else View.GONE
                    }
                    // Each non-null action is applied once, and then resetRecyclerAction is
                    // called. Null values are ignored.
                    viewModel.goodsRecyclerActions.observe(viewLifecycleOwner) {
                        if (it != null) {
                            bindRecyclerAction(it)
                            viewModel.resetRecyclerAction()
                        }
                    }
                    viewModel.goodsRequestBigState.observe(viewLifecycleOwner) { state ->
                        state?.let { bindBigRequestState(it) }
                    }
                }
                // ViewTreeObserver throws if it is used after it is no longer alive, so the
                // removal is guarded.
                if (recycler.viewTreeObserver.isAlive) {
                    recycler.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.hide()
    }

    /**
     * The view model writes into the same bundle after the base class has saved its own state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.onSaveInstanceState(outState)
    }

    private fun bindBigRequestState(it: RequestState) {
        // Progress and Error hide the list and show the progress view. Idle and Empty do the
        // opposite. The progress view is bound in every case, so it always matches the latest
        // state. Any other state changes nothing here.
        when(it) {
            is RequestState.Progress, is RequestState.Error -> {
                progress.bindState(it)
                recycler.visibility = View.GONE
                progress.visibility= View.VISIBLE
            }
            is RequestState.Idle, is RequestState.Empty -> {
                progress.bindState(it)
                recycler.visibility = View.VISIBLE
                progress.visibility = View.GONE
            }
        }
    }

    private fun handleFilterButtons(model: FilterButtons.State) {
        buttons.bindState(model)
        // The button bar is bound even when emptyFilter hides it, so it already has the current
        // state when it is shown again.
        buttons.visibility = when (model.emptyFilter) {
            true -> View.GONE
            else -> View.VISIBLE
        }
    }

    override fun bindRecyclerAction(recyclerAction: RecyclerAction) {
        adapter.bindAction(recyclerAction)
    }

    override fun bindRecyclerState(recyclerState: List<RecyclerItem>) {
        adapter.bindState(recyclerState)
    }
}
