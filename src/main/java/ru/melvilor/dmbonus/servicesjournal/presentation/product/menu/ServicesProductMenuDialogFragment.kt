/*
 * Shows a bottom sheet listing product menu items. When the view is created it starts the view
 * model with the fragment arguments, shows the dragger, and hides the close button and bottom
 * container. It then fills the RecyclerView by collecting the view model's item list into a
 * RecyclerAdapter. View references are dropped in onDestroyView, and the next onViewCreated builds
 * them again.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.product.menu

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.zoo.R

class ServicesProductMenuDialogFragment : ProductMenuBottomSheetBase() {

    override val screenName = Analytics.ScreenName.ServicesProductMenuDialogFragment

    private var recyclerView: RecyclerView? = null
    private var adapter: RecyclerAdapter? = null
    private val viewModel: ServicesProductMenuViewModel by viewModels()

    override val isDeepDiscountScreen get() = false

    override val isBrowserPageScreen get() = false

    override val extraLayoutRes get() = R.layout.dialog_fragment_services_product_menu

    /**
     * The fragment can outlive its view, so the RecyclerView and adapter references are nulled
     * here and rebuilt in the next onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation; the view model's own flag keeps it from rebuilding its
        // list after the first call.
        viewModel.start(requireArguments(), savedInstanceState)
        dragger?.visibility = View.VISIBLE
        closeButton?.visibility = View.GONE
        bottomContainer?.visibility = View.GONE
        recyclerView = view.findViewById(R.id.dialog_fragment_services_product_menu_recycler)
        adapter = RecyclerAdapter().also {
            recyclerView?.adapter = it
        }

        // The divider drawable is applied only when it resolves to a non-null value.
        val itemDecoration = NoLastDividerItemDecoration(requireContext(), RecyclerView.VERTICAL).apply {
            ContextCompat.getDrawable(requireContext(), ru.melvilor.dmbonus.ui.R.drawable.divider_24)?.let {
                setDrawable(it)
            }
        }
        recyclerView?.addItemDecoration(itemDecoration)

        // Both the flow and the view lifecycle owner are read before launching. Collection then
        // stops when the view drops below STARTED and restarts on return, and the StateFlow hands
        // over its latest list again.
        val items = viewModel.items
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                items.collect { list ->
                    adapter?.bindState(list)
                }
            }
        }
    }
}
