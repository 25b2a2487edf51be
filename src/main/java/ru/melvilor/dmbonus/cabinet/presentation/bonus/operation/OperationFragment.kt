/*
 * Shows a dialog screen whose recycler lists items and whose header shows a header state, both fed
 * by OperationViewModel's flows. Once the view exists, the recycler gets its adapter and
 * decoration. Two coroutines tied to the view lifecycle then pass each emitted value to the
 * adapter or the header.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.operation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.cabinet.databinding.FragmentCabinetOperationBinding
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

class OperationFragment : HiltBonusOperationDialog() {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.CabinetOperationFragment

    override val contentLayoutId: Int = R.layout.fragment_cabinet_operation

    private val adapterDelegate = fragmentLazy(RecyclerAdapterFactory())
    private val adapter: RecyclerAdapter by adapterDelegate

    //region viewModel
    override val viewModel: OperationViewModel by viewModels()
    //endregion

    //region views
    private val bindingDelegate = viewBindingLazy(ViewBindingFactory(0))
    /**
     * The cast holds because ViewBindingFactory with type 0 builds a
     * FragmentCabinetOperationBinding; any other type would make it throw.
     */
    private val binding get() = bindingDelegate.value as FragmentCabinetOperationBinding
    //endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.operationRecycler.adapter = adapter
        binding.operationRecycler.addItemDecoration(OperationItemDecoration())

        with(viewModel) {
            // Both flows are collected only while the view is at least started.
            val itemsFlow = items
            val itemsAdapter = adapter
            val itemsOwner = viewLifecycleOwner
            val state = Lifecycle.State.STARTED
            // The view's lifecycle scope, not the fragment's, bounds this coroutine;
            // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
            // it each time the view starts again.
            itemsOwner.lifecycleScope.launch {
                itemsOwner.repeatOnLifecycle(state) {
                    itemsFlow.collect { list -> itemsAdapter.bindState(list) }
                }
            }

            val headerFlow = header
            val headerOwner = viewLifecycleOwner
            headerOwner.lifecycleScope.launch {
                headerOwner.repeatOnLifecycle(state) {
                    // A null header is skipped, so the header view keeps whatever it last showed.
                    headerFlow.collect { headerState ->
                        headerState?.let { binding.operationHeader.bindState(it) }
                    }
                }
            }
        }
    }
}
