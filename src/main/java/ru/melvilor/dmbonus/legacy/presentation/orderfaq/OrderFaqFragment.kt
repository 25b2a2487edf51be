/*
 * Shows the order FAQ as an expanded, full-height screen, with the base screen's title, title bar,
 * close button and bottom container hidden. It sets up a RecyclerView with a linear layout, the
 * FAQ item decoration and a RecyclerAdapter. It then observes two OrderFaqViewModel streams under
 * the view lifecycle: pagingState drives the progress and error view through
 * RecyclerPagedProgress, and questionsLiveData rebinds the adapter with the latest items.
 */
package ru.melvilor.dmbonus.legacy.presentation.orderfaq

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R

class OrderFaqFragment : BaseOrderFaqFragment() {

    override val viewModel by viewModels<OrderFaqViewModel>()

    override fun getLayoutId(): Int = R.layout.order_faq_fragment

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.OrderFaq

    override fun isExpanded() = true

    override fun isFullHeight() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title.visibility = View.GONE
        titleBar.visibility = View.GONE
        close.visibility = View.GONE
        bottomContainer.visibility = View.GONE

        val list = view.findViewById<RecyclerView>(R.id.order_faq_list)
        val error = view.findViewById<BigProgressErrorView>(R.id.order_faq_error)
        list.layoutManager = LinearLayoutManager(list.context)
        (list.itemAnimator as? SimpleItemAnimator)?.let {
            it.supportsChangeAnimations = false
        }
        list.addItemDecoration(OrderFaqItemDecoration(context))

        val adapter = RecyclerAdapter()
        list.adapter = adapter
        val recyclerPagingState = RecyclerPagedProgress(
            errorContainerView = error,
            listView = list
        )

        // Tied to viewLifecycleOwner, so updates stop when the fragment's view is destroyed and
        // resume for a new view.
        viewModel.pagingState.observe(viewLifecycleOwner) {
            recyclerPagingState.bindState(it)
        }

        viewModel.questionsLiveData.observe(viewLifecycleOwner) {
            // Null values are ignored, and the list keeps showing its previous items.
            it?.let(adapter::bindState)
        }
    }
}
