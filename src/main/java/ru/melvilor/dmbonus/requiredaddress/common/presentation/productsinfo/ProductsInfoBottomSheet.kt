/*
 * Shows a bottom sheet with a list of product info plus two buttons, all driven by
 * ProductsInfoBottomSheetViewModel. On view creation it starts the view model, finds its views and
 * sets up the buttons and list. It then collects three view-model flows: one updates the list
 * adapter, one updates the confirm button and one updates the additional button. The view fields
 * stay null until onViewCreated assigns them.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.productsinfo

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.ext.setPaddings
import ru.melvilor.dmbonus.ext.setWidthMode
import ru.melvilor.dmbonus.ext.updateMargins
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class ProductsInfoBottomSheet : ProductsInfoBaseSheet() {

    /**
     * Views are looked up in onViewCreated, so these fields are null before then and all later
     * access goes through safe calls.
     */
    var recyclerView: RecyclerView? = null
    var adapter: RecyclerAdapter? = null
    var closeButton: ImageView? = null
    var bottomContainer: LinearLayout? = null
    var bottomButton: ButtonItemView? = null
    var additionalButton: ButtonItemView? = null

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.ProductsInfoBottomSheet
    override val contentLayoutId: Int = R.layout.fragment_products_info_bottom_sheet

    /**
     * The viewModels() delegate scopes the view model to this fragment, so it outlives
     * configuration changes while the views are rebuilt.
     */
    override val viewModel: ProductsInfoBottomSheetViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // start() runs before any flow is collected below, so whatever it sets up is in place when
        // collection begins.
        viewModel.start()
        recyclerView = view.findViewById(R.id.products_info_recycler_view)
        closeButton = view.findViewById(R.id.products_info_sheet_close)
        additionalButton = view.findViewById(R.id.products_info_sheet_bottom_additional_button)
        bottomButton = view.findViewById(R.id.products_info_sheet_bottom_button)
        bottomContainer = view.findViewById(R.id.products_info_bottom_container)
        closeButton?.setOnClickListener { dismiss() }
        // The additional button is made visible here so that both buttons are shown in the bottom
        // row.
        additionalButton?.isVisible = true
        (bottomContainer as LinearLayout).orientation = LinearLayout.HORIZONTAL
        bottomContainer?.setPaddings(Dimens.containerPadding)
        // Both buttons share the horizontal container equally
        bottomButton?.let { setWidthMode(1, it) }
        (bottomButton?.layoutParams as LinearLayout.LayoutParams).weight = 1f
        // Only the first margin is set, to 8 dp converted to pixels; the other three margins are
        // set to zero.
        bottomButton?.updateMargins(DimensionUtils.dpToPx(8), 0, 0, 0)
        additionalButton?.let { setWidthMode(1, it) }
        (additionalButton?.layoutParams as LinearLayout.LayoutParams).weight = 1f
        additionalButton?.setMargins(Dimens.buttonMargins)
        // A new adapter is created for each view, so a recreated view starts empty until the items
        // flow emits again.
        adapter = RecyclerAdapter()
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(
            NoLastDividerItemDecoration(
                context,
                1,
                2
            )
        )
        val items = viewModel.items
        val itemsLifecycleOwner = viewLifecycleOwner
        val state = Lifecycle.State.STARTED
        // Collection runs in the view lifecycle scope, so it stops for good when the view is
        // destroyed. repeatOnLifecycle cancels it below STARTED and restarts it on return, and
        // each emission rebinds the whole adapter.
        itemsLifecycleOwner.lifecycleScope.launch {
            itemsLifecycleOwner.repeatOnLifecycle(state) {
                items.collect { adapter?.bindState(it) }
            }
        }
        val confirmButton = viewModel.confirmButton
        val confirmLifecycleOwner = viewLifecycleOwner
        // Confirm state goes to bottomButton, with the same lifecycle rules as the items flow.
        confirmLifecycleOwner.lifecycleScope.launch {
            confirmLifecycleOwner.repeatOnLifecycle(state) {
                confirmButton.collect { bottomButton?.bindState(it) }
            }
        }
        val cancelButton = viewModel.cancelButton
        val cancelLifecycleOwner = viewLifecycleOwner
        // Cancel state goes to additionalButton, not to closeButton, which only dismisses the
        // sheet.
        cancelLifecycleOwner.lifecycleScope.launch {
            cancelLifecycleOwner.repeatOnLifecycle(state) {
                cancelButton.collect { additionalButton?.bindState(it) }
            }
        }
    }
}
