/*
 * Shows the details of one operation as a recycler list. When the view is created, it starts the
 * view model, hides the inherited title, title bar, close button and bottom container, and sets up
 * a vertical recycler with a custom decoration. From then on, each non-null recyclerState it
 * observes is bound to the adapter.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.operation

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ext.observe

class CabinetOperationFragment : Hilt_CabinetOperationFragment() {

    override val viewModel: CabinetOperationViewModel by viewModels()

    override val isExpanded: Boolean
        get() = true

    override val isFullHeight: Boolean
        get() = false

    override val layoutId: Int?
        get() = R.layout.fragment_cabinet_operation

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.DonationInfo

    private var adapter: RecyclerAdapter? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field when the view is destroyed means the null-checked call in observeData
        // does nothing until initViews creates a new adapter.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, so it runs again whenever the view is recreated.
        viewModel.start()

        title.visibility = View.GONE
        titleBar.visibility = View.GONE
        close.visibility = View.GONE
        bottomContainer.visibility = View.GONE

        initViews(view)
        observeData()
    }

    private fun initViews(view: View) {
        view.findViewById<RecyclerView>(R.id.operation_recycler).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(CabinetOperationRecyclerDecoration())
            adapter = RecyclerAdapter().apply {
                // Inside apply the receiver is the RecyclerView, so the qualified this is needed
                // to store the same adapter in the fragment field that observeData binds to.
                this@CabinetOperationFragment.adapter = this
            }
        }
    }

    private fun observeData() {
        observe(viewModel.recyclerState) { state ->
            if (state != null) {
                // A null state is ignored, so the adapter keeps its current items.
                adapter?.bindState(state)
            }
        }
    }

}
