/*
 * Shows a vendor information dialog: binds a header, a button and a list from the dialog layout,
 * then renders the view model's state into them. The list adapter is created in onViewCreated and
 * dropped in onDestroyView, so it exists only while the view does. State is collected on the view
 * lifecycle and only while the view is at least STARTED, and each emitted state rebinds all three
 * views together.
 */
package ru.melvilor.dmbonus.product.presentation.vendor

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.product.databinding.ProductSizeDialogBinding
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.zoo.R

class VendorInfoFragment : VendorDialog() {

    override val contentLayoutId = R.layout.dialog_vendor_info

    override val screenName = Analytics.ScreenName.VendorPage

    // Binds the dialog views, failing with the resource name of the first missing view
    private val bindingDelegate = viewBindingLazy { view ->
        var missingId = R.id.vendor_info_button_view
        val button = ViewBindings.findChildViewById<ButtonItemView>(view, missingId)
        if (button != null) {
            missingId = R.id.vendor_info_header_view
            val header = ViewBindings.findChildViewById<HeaderForDialogItemView>(view, missingId)
            if (header != null) {
                missingId = R.id.vendor_info_recycler
                val list = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                if (list != null) {
                    // The root is cast with `as`, so a layout whose root is not a LinearLayout
                    // fails here with a ClassCastException instead of the NullPointerException
                    // below.
                    return@viewBindingLazy ProductSizeDialogBinding(view as LinearLayout, button, header, list)
                }
            }
        }
        // missingId is moved forward before each lookup, so it still holds the ID that failed; for
        // example, if the button is found but the header is not, this reports
        // vendor_info_header_view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    override val viewModel: VendorInfoViewModel by viewModels()

    /**
     * Nullable because it is set only between onViewCreated and onDestroyView; a view recreated
     * later gets a fresh adapter.
     */
    private var adapter: RecyclerAdapter? = null

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = RecyclerAdapter()
        bindingDelegate.value.list.adapter = adapter

        // The view model's flow starts at null until its init coroutine publishes a state, so null
        // is skipped instead of bound.
        val states = viewModel.uiState.filterNotNull()
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarted when it
            // returns; the StateFlow then re-emits its latest value, so the views are rebound
            // after each restart.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                states.collect { state ->
                    val binding = bindingDelegate.value
                    binding.header.bindState(state.header)
                    binding.button.bindState(state.button)
                    // A safe call, since the adapter field is cleared in onDestroyView.
                    adapter?.bindState(state.content)
                }
            }
        }
    }
}
