/*
 * Shows vendor details in an expanded bottom sheet with its title bar and bottom container hidden.
 * onViewCreated sets up a vertical RecyclerView with a fresh RecyclerAdapter and a
 * VendorInfoItemDecoration, then observes the view model's items through a VendorInfoObserver that
 * is given this fragment. The recycler and adapter references are held only between onViewCreated
 * and onDestroyView.
 */
package ru.melvilor.dmbonus.legacy.presentation.vendor

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerAdapter

import android.content.ContextWrapper

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.zoo.R

class VendorInfoDialogFragment : BaseBottomSheetFragment() {

    override val viewModel by viewModels<VendorInfoViewModel>()

    override val screenName get() = Analytics.ScreenName.VendorPage

    override val layoutId = R.layout.dialog_vendor_info

    override val isExpanded = true

    private var recyclerView: RecyclerView? = null
    private var adapter: RecyclerAdapter? = null

    /**
     * Nulling both references after the view is destroyed keeps the fragment from holding the old
     * view hierarchy and its adapter until the next onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.vendor_info_recycler)

        titleBar.hide()
        bottomContainer.hide()

        // If the layout has no vendor_info_recycler view, the whole setup is skipped and the
        // adapter field stays null.
        recyclerView?.let {
            val adapter = RecyclerAdapter()
            this.adapter = adapter
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context)
            // The cast throws ClassCastException when the host context is not a ContextWrapper.
            val decoration = VendorInfoItemDecoration(context as ContextWrapper)
            it.addItemDecoration(decoration)
        }

        // Observation starts only after the recycler, if present, has its adapter, layout manager
        // and decoration attached.
        observe(viewModel.items, VendorInfoObserver(this))
    }
}
