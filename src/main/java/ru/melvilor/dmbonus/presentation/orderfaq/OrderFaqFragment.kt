/*
 * Shows a full-height, expanded screen with a list of order FAQ entries. On view creation it hides
 * the inherited title, title bar, close button and bottom container, then sets up a vertical
 * RecyclerView with a padded divider decoration. It then observes two view model streams: the
 * request state goes to a progress helper that holds both the list and the error view, and the
 * item list goes to the adapter.
 */
package ru.melvilor.dmbonus.presentation.orderfaq

import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.ViewUtils

class OrderFaqFragment: Hilt_OrderFaqFragment() {

    override val viewModel: OrderFaqViewModel by viewModels()
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.OrderFaq
    override val isExpanded: Boolean
        get() = true
    override val isFullHeight: Boolean
        get() = true
    override val layoutId: Int
        get() = R.layout.order_faq_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title.visibility = View.GONE
        titleBar.visibility = View.GONE
        close.visibility = View.GONE
        bottomContainer.visibility = View.GONE

        val recycler = view.findViewById<RecyclerView>(R.id.order_faq_list)
        val errorView = view.findViewById<BigProgressErrorView>(R.id.order_faq_error)

        recycler.layoutManager = LinearLayoutManager(recycler.context)
        (recycler.itemAnimator as? SimpleItemAnimator)?.run {
            supportsChangeAnimations = false
        }
        recycler.addItemDecoration(createDecoration())
        val adapter = RecyclerAdapter()
        recycler.adapter = adapter
        // The helper receives both the list and the error view, so the loading and error display
        // is driven only by requestState.
        val progress = RecyclerPagedProgress(recycler = recycler, errorView = errorView)

        viewModel.requestState.observe(viewLifecycleOwner) {
            progress.bindState(it)
        }
        viewModel.faqState.observe(viewLifecycleOwner) {
            // A null FAQ state is skipped, so the adapter keeps the items it last showed.
            if (it != null)
                adapter.bindState(it)
        }
    }

    /**
     * The anonymous NoLastDividerItemDecoration overrides only the horizontal padding of its
     * dividers.
     */
    private fun createDecoration(): RecyclerView.ItemDecoration {
        return object :
            NoLastDividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            ) {
            /**
             * 24dp is converted to pixels once, when the decoration is created, and that value is
             * returned for every divider.
             */
            private val dividerHorizontalPadding =
                ViewUtils.dpToPx(24f)

            override fun getDividerHorizontalPadding() =
                dividerHorizontalPadding
        }
    }
}
