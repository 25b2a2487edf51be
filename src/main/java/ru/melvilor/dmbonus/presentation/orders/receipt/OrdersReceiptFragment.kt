/*
 * Shows an order receipt as a scrolling list under a back-only toolbar, with a progress and error
 * view. onCreateView looks up the views, attaches a RecyclerAdapter, starts the view model from
 * the fragment arguments and only then observes request state and the receipt item list. Every
 * non-null item list the view model publishes replaces the adapter contents through bindState.
 */
package ru.melvilor.dmbonus.presentation.orders.receipt

import ru.melvilor.dmbonus.analytics.Analytics
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.NewProgressErrorView
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.dp

@AndroidEntryPoint
class OrdersReceiptFragment : Hilt_OrdersReceiptFragment() {

    override val screenName = Analytics.ScreenName.OrdersReceipt

    override val defaultWindowBackground = R.color.colorWhite

    override val layoutId = R.layout.receipt_fragment
    override val viewModel by viewModels<OrdersReceiptViewModel>()

    private lateinit var toolbar: DmToolbarView

   private lateinit var appBar: AppBarLayout

    private lateinit var recycler: RecyclerView
    private lateinit var progressError: NewProgressErrorView

    private lateinit var adapter: RecyclerAdapter


    /**
     * Hands the whole list to the adapter; the adapter is lateinit, so calling this before
     * onCreateView sets it throws.
     */
    fun bindState(recyclerState: List<RecyclerItem>) {
        adapter.bindState(recyclerState)

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The views below are all looked up inside the view returned by the base implementation.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The toolbar field is assigned here, before setSupportActionBar reads it, because
        // lateinit access before assignment throws.
        view.findViewById<DmToolbarView>(R.id.receipt_toolbar).run {
            toolbar = this
            // The toolbar's back action goes through the activity's back handling rather than
            // popping the fragment directly.
            bindState(DmToolbar.asJustBack { requireActivity().onBackPressed() })
        }
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)


        view.findViewById<RecyclerView>(R.id.receipt_recycler).run {
            recycler = this
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Only title rows get insets (24dp on each side, 4dp on top, 8dp below); other
                    // rows leave outRect untouched and get no extra offset.
                    if (view is TitleItem.View) {
                        outRect.apply {
                            left = 24.dp
                            top = 4.dp
                            right = 24.dp
                            bottom = 8.dp
                        }
                    }
                }
            })
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false


        }

        view.findViewById<AppBarLayout>(R.id.receipt_appbar_layout).run { appBar = this }

        view.findViewById<NewProgressErrorView>(R.id.receipt_progress_error).run { progressError = this }


        recycler.run {
            layoutManager = LinearLayoutManager(this@OrdersReceiptFragment.context)
            // Inside recycler.run, adapter is the RecyclerView property; the also block stores the
            // same instance in the fragment field so bindState updates the adapter that is on
            // screen.
            adapter = RecyclerAdapter().also {
                this@OrdersReceiptFragment.adapter = it
            }
        }

        RecyclerPagedProgress(null ,recycler, progressError).run {
            // Without arguments, start is never called and no load begins.
            arguments?.let { viewModel.start(it) }
            // Observing with viewLifecycleOwner stops updates once the view is destroyed and
            // avoids duplicate observers after the view is recreated.
            viewModel.requestState.observe(viewLifecycleOwner) {
                bindState(it)
            }

        }

        // This must come after start: on its first run start replaces
        // orderReceiptRecyclerViewState, so an observer added earlier would sit on the discarded
        // instance and never get rows.
        viewModel.orderReceiptRecyclerViewState.observe(viewLifecycleOwner) {
            if (it != null) bindState(it)
        }

        return view

    }


}
