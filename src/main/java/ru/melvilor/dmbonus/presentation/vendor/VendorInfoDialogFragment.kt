/*
 * Shows vendor details as a divided list in a bottom dialog that reports itself as expanded.
 * onViewCreated finds the recycler and hides the base dialog's title bar and bottom container. It
 * then attaches a new adapter, a layout manager and a divider decoration, and binds each non-null
 * listState value to that adapter. recycler and pagedAdapter are nullable and cleared in
 * onDestroyView, and observeData uses a safe call, so a value arriving while pagedAdapter is null
 * does nothing.
 */
package ru.melvilor.dmbonus.presentation.vendor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.analytics.Analytics
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.ext.gone
import ru.melvilor.dmbonus.ext.observe

@AndroidEntryPoint
class VendorInfoDialogFragment : BaseBottomDialogFragment<VendorInfoNavigation, VendorInfoViewModel>() {

    override val layoutId: Int?
        get() = R.layout.dialog_vendor_info

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.VendorPage

    override val viewModel by viewModels<VendorInfoViewModel>()

    private var recycler: RecyclerView? = null

    override val isExpanded: Boolean
        get() = true

    private var pagedAdapter: RecyclerAdapter? = null

    override fun onDestroyView() {
        super.onDestroyView()
        recycler = null
        pagedAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before observing so the adapter exists when the first value arrives;
        // otherwise that value would hit a null adapter and be lost.
        initViews(view)
        observeData()
    }

    private fun createDecoration(): RecyclerView.ItemDecoration {
        // Only the horizontal padding is overridden, insetting dividers by 24dp; the dp value is
        // computed once per decoration instance.
        return object : NoLastDividerItemDecoration(context, 1) {
            private val dividerHorizontalPadding = 24f.dp
            override fun getDividerHorizontalPadding(): Int {
                return dividerHorizontalPadding
            }
        }
    }

    private fun initViews(view: View) {
        recycler = view.findViewById(R.id.vendor_info_recycler)
        titleBar.gone()
        bottomContainer.gone()

        // If the layout has no recycler with this id, no adapter is created and nothing is ever
        // bound.
        recycler?.let {
            pagedAdapter = RecyclerAdapter()
            it.adapter = pagedAdapter
            it.layoutManager = LinearLayoutManager(it.context)
            it.addItemDecoration(createDecoration())
        }
    }

    private fun observeData() {
        observe(viewModel.listState) {
            it?.let {
                pagedAdapter?.bindState(it)
            }
        }
    }
}
