/*
 * Shows the report-error dialog body as a recycler list driven by the view model's item list.
 * onViewCreated creates the adapter, asks the view model to rebuild its items, and collects the
 * state flow while the view is started. onDestroyView detaches and drops the adapter.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.userblockedscreen.databinding.FragmentReportErrorBinding
import ru.melvilor.dmbonus.zoo.R

class ReportErrorDialogFragment : BaseMessageDialogFragment() {

    override val screenName = Analytics.ScreenName.ReportErrorDialog
    override val contentLayoutId: Int = R.layout.fragment_report_error
    private val viewBinding: FragmentReportErrorBinding by viewBinding { view ->
        FragmentReportErrorBinding.bind(view)
    }
    override val viewModel by viewModels<ReportErrorViewModel>()

    /**
     * Nullable so it can be released in onDestroyView, and the safe call in the collector then
     * does nothing.
     */
    private var adapter: RecyclerAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = RecyclerAdapter()
        viewBinding.contentRv.adapter = adapter
        // Re-emits a freshly built list, so the form shows the current field values.
        viewModel.load()
        // Read-only view of the view model's mutable flow, so the fragment cannot emit into it.
        val items = viewModel.state.asStateFlow()
        val viewLifecycleOwner = viewLifecycleOwner
        // Items are collected only while the view is at least STARTED
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                items.collect { state ->
                    adapter?.setItems(state)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Detached first, so the RecyclerView holds no adapter once the view is gone.
        viewBinding.contentRv.adapter = null
        adapter = null
        super.onDestroyView()
    }
}
