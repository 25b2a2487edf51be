/*
 * Shows the report-error dialog as a list whose items come from the view model's state. Each
 * onViewCreated attaches a new adapter, launches UserSelfSyncLambda and collects state while the
 * view is STARTED, binding every item list to the RecyclerView. The adapter is detached in
 * onDestroyView.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.bindState
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.userblockedscreen.databinding.FragmentReportErrorBinding
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

class ReportErrorFragment : MessageDialogBase() {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.ReportErrorDialog
    override val viewModel by viewModels<UserBlockedMessageViewModel>()
    override val contentLayoutId: Int = R.layout.fragment_report_error

    private val binding by viewBindingLazy(FragmentReportErrorBinding::bind)
    private var adapter: RecyclerAdapter? = null

    override fun onDestroyView() {
        // Detaching before super lets the adapter be dropped along with the view.
        binding.contentRv.adapter = null
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        adapter = RecyclerAdapter()
        binding.contentRv.adapter = adapter

        // This runs in viewModelScope, so it outlives the view, but it is launched again on every
        // onViewCreated.
        viewModel.viewModelScope.launch { UserSelfSyncLambda(viewModel)() }

        val itemsFlow = viewModel.state.asStateFlow()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED, and on restart the StateFlow delivers its current
            // value again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                itemsFlow.collect { items ->
                    binding.contentRv.bindState(items)
                }
            }
        }
    }
}
