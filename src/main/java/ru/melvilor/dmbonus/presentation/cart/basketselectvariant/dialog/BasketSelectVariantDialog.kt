/*
 * Shows a full-height, always-expanded dialog whose only visible content is a horizontal, snapping
 * list with a dot indicator; the base dialog's background, title bar and bottom container are
 * hidden. onViewCreated configures the list, but the adapter, the view model start and both
 * observers are set up only inside a one-shot global layout callback. recyclerViewState feeds the
 * adapter and, when non-empty, rewires the indicator. recyclerActionsIndex jumps the list to a
 * position.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.dialog

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.a0_2
import androidx.recyclerview.widget.d0_2
import com.melvilor.recycli.adapters.RecyclerAdapter
import me.relex.circleindicator.CircleIndicator2
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.analytics.Analytics

class BasketSelectVariantDialog : Hilt_BasketSelectVariantDialog() {

    companion object {
        /**
         * The id is the view model's uuid with the dialog name appended, so a uuid "abc" yields
         * "abcBasketSelectVariantDialog", one id per view model.
         */
        fun getIdFor(baseViewModel: BaseViewModel): String = baseViewModel.uuid + "BasketSelectVariantDialog"
    }

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.BasketSelectVariantDialog

    lateinit var recycler: RecyclerView
    lateinit var adapter: RecyclerAdapter
    lateinit var dots: CircleIndicator2
    val snapHelper = a0_2()
    var goods: Goods? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Guards the 4dp nudge below so it runs only for the first non-empty state this instance
     * receives.
     */
    var scrollHackWasUsed = false

    override val viewModel: BasketSelectVariantDialogViewModel by viewModels()

    override val isExpanded: Boolean
        get() = true
    override val isFullHeight: Boolean
        get() = true

    override fun getLayoutId(): Int? = R.layout.basket_select_variant_dialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recycler = view.findViewById(R.id.basket_select_variant_dialog_recycler)
        dots = view.findViewById(R.id.basket_select_variant_dialog_dots)

        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recycler.layoutManager = layoutManager

        // From API 28 the existing animator keeps running but has change animations turned off, if
        // it is a d0_2; on older versions the list gets no item animator at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            (recycler.itemAnimator as? d0_2)?.setSupportsChangeAnimations(false)
        } else {
            recycler.itemAnimator = null
        }
        recycler.addItemDecoration(ExpanderItemDecoration())
        snapHelper.attachToRecyclerView(recycler)

        baseTop.background = null
        titleBar.visibility = View.GONE
        bottomContainer.visibility = View.GONE

        // Sets up the adapter and observers once the recycler has been laid out
        recycler.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            @SuppressLint("ObsoleteSdkInt")
            override fun onGlobalLayout() {
                // Setup happens only if the list is attached at the first layout pass, because the
                // listener removes itself afterwards either way.
                if (recycler.isAttachedToWindow) {
                    adapter = RecyclerAdapter()
                    recycler.adapter = adapter
                    // start is skipped when the dialog has no arguments; the saved state is passed
                    // through so the view model can restore itself.
                    arguments?.let { viewModel.start(it, savedInstanceState) }
                    viewModel.recyclerViewState.observe(viewLifecycleOwner, Observer { newState ->
                        newState?.let {
                            adapter.bindState(it)
                            if (it.isNotEmpty()) {
                                // Attaches the indicator to the recycler and its snap helper
                                dots.H = recycler
                                dots.I = snapHelper
                                dots.F = -1
                                dots.c()
                                // Removing before adding keeps repeated state emissions from
                                // registering the same scroll listener more than once.
                                recycler.removeOnScrollListener(dots.J)
                                recycler.addOnScrollListener(dots.J)
                                if (!scrollHackWasUsed) {
                                    scrollHackWasUsed = true
                                    // Posted so the 4dp scroll runs after the current layout pass
                                    // has finished.
                                    recycler.post {
                                        recycler.scrollBy(4.dpToPx(), 0)
                                    }
                                }
                            }
                        }
                    })
                    viewModel.recyclerActionsIndex.observe(viewLifecycleOwner, Observer { newPosition ->
                        newPosition?.let { recycler.layoutManager?.scrollToPosition(it) }
                    })
                }
                // ViewTreeObserver throws if a listener is removed from an observer that is no
                // longer alive, hence the check.
                if (recycler.viewTreeObserver.isAlive) {
                    recycler.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * Gives every item 4dp of space on the left and on the right and none above or below, so
     * neighbouring items end up 8dp apart.
     */
    class ExpanderItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            parent.getChildAdapterPosition(view)
            state.itemCount
            outRect.left = 4f.dp
            outRect.top = 0
            outRect.right = 4f.dp
            outRect.bottom = 0
        }
    }
}
