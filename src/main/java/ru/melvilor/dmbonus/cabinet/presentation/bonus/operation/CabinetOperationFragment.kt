/*
 * Shows a list of operations in a RecyclerView under a dialog-style header, both driven by
 * CabinetOperationViewModel. The layout is bound by hand, the adapter is attached to the recycler,
 * and then two coroutines on the view lifecycle collect the view model's items and header flows.
 * Each items emission goes to the adapter's submitList, and each header emission updates the
 * header view.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.operation

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.cabinet.databinding.CabinetOperationBinding
import ru.melvilor.dmbonus.ext.adapterDelegate
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.zoo.R

internal class CabinetOperationFragment : BasePresentationFragment() {

    override val screenName = Analytics.ScreenName.CabinetOperationFragment

    override val contentLayoutId = R.layout.fragment_cabinet_operation

    private val adapter by adapterDelegate { RecyclerAdapter() }

    override val viewModel by viewModels<CabinetOperationViewModel>()

    // Binds the layout by hand, reporting the first missing child view by its resource name
    private val binding by viewBinding {
        // Tracks which lookup is running so the error names it: if the header is found but the
        // recycler is not, id has already moved to operation_recycler.
        var id = R.id.operation_header
        val header = ViewBindings.findChildViewById<HeaderForDialogItemView>(it, R.id.operation_header)
        if (header != null) {
            id = R.id.operation_recycler
            val recycler = ViewBindings.findChildViewById<RecyclerView>(it, R.id.operation_recycler)
            if (recycler != null) {
                // Assumes the layout root is a FrameLayout; any other root type throws
                // ClassCastException here.
                return@viewBinding CabinetOperationBinding(it as FrameLayout, header, recycler)
            }
        }
        val resourceName = it.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.adapter = adapter

        binding.recycler.addItemDecoration(BackClickHandler())

        val viewModel = viewModel as CabinetOperationViewModel

        val itemsOwner = viewLifecycleOwner
        itemsOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts from a fresh
            // collect after each stop and start, so the adapter never receives lists while
            // stopped.
            itemsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.items.collect {
                    adapter.submitList(it)
                }
            }
        }

        val headerOwner = viewLifecycleOwner
        headerOwner.lifecycleScope.launch {
            headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.header.collect {
                    // Every header emission sets the title and reapplies the back icon and the
                    // dismiss listener on the right icon.
                    with(binding.header) {
                        text = it.title
                        setLeftIcon(R.drawable.ic_back)
                        setRightIconOneClickListener { dismiss() }
                    }
                }
            }
        }
    }
}
