/*
 * Runs a bottom sheet that, once its view exists, starts its view model with the fragment
 * arguments, sets the header texts and shows the close, description and extra buttons. It then
 * attaches an empty recycler adapter and launches four coroutines in the view lifecycle scope,
 * each given one view model flow and this sheet. The recycler, adapter and progress views sit in
 * public nullable fields, where collectors handed the sheet can reach them. Collection is tied to
 * viewLifecycleOwner, so it stops when the view is destroyed, even if the fragment lives on.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R

class ReceivingMethodsBottomSheet : DeliverySelectionBottomSheet() {

    /**
     * viewModels() yields a lazy, fragment-scoped instance; getViewModel reads its value, so the
     * first call creates the model and later calls return the same one.
     */
    val viewModelDelegate: Lazy<ReceivingMethodsBottomSheetViewModel> = viewModels<ReceivingMethodsBottomSheetViewModel>()

    override fun getViewModel(): ReceivingMethodsBottomSheetViewModel { return viewModelDelegate.value }

    override fun getLayoutId(): Int { return R.layout.fragment_delivery_selection_bottom_sheet }
    override fun getScreenName(): ru.melvilor.dmbonus.analytics.Analytics.ScreenName { return Analytics.ScreenName.DeliveryMethodsBottomSheet }

    override fun isExpanded(): Boolean { return true }
    override fun isFullHeight(): Boolean { return false }


    /**
     * These stay null until onViewCreated assigns them, and nothing here clears them.
     */
    var recyclerView: RecyclerView? = null
    var adapter: RecyclerAdapter? = null
    var progressErrorView: BigProgressErrorView? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With null arguments, start is never called.
        arguments?.let { getViewModel().start(it) }

        close.visibility = View.VISIBLE
        descriptionBase.visibility = View.VISIBLE
        additionalButton.visibility = View.VISIBLE
        title.text = getString(R.string.delivery_methods_title)
        descriptionBase.text = getString(R.string.delivery_methods_hint)
        // This overrides any text color the layout gives the description.
        descriptionBase.setTextColor(Color.BLACK)


        // If a lookup yields null, the field stays null and the safe call below skips attaching
        // the adapter.
        recyclerView = view.findViewById(R.id.receiving_methods_recycler_view)
        progressErrorView = view.findViewById(R.id.receiving_methods_progress_bar)
        adapter = RecyclerAdapter()
        recyclerView?.setAdapter(adapter)


        // Each view model flow is collected while the view lifecycle is at least STARTED
        viewLifecycleOwner.lifecycleScope.launch(
            block = ReceivingMethodsStateCollector(
                viewLifecycleOwner,
                Lifecycle.State.STARTED,
                getViewModel()._methodItemsFlow,
                bottomSheet = this
            )
        )
        // Unlike the first and last launches, the add-button and choose-button flows pass through
        // T before reaching their collectors.
        viewLifecycleOwner.lifecycleScope.launch(
            block = ReceivingMethodsItemsCollector(
                viewLifecycleOwner,
                Lifecycle.State.STARTED,
                kotlinx.coroutines.flow.T(getViewModel()._addButtonStateFlow),
                bottomSheet = this
            )
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = ReceivingMethodsErrorCollector(
                viewLifecycleOwner,
                Lifecycle.State.STARTED,
                kotlinx.coroutines.flow.T(getViewModel()._chooseButtonStateFlow),
                bottomSheet = this
            )
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = ReceivingMethodsEventCollector(
                viewLifecycleOwner,
                Lifecycle.State.STARTED,
                getViewModel()._requestStateFlow,
                bottomSheet = this
            )
        )
    }
}
