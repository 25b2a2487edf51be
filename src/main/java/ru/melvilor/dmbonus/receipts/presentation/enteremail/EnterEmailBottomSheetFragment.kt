/*
 * Shows the enter-email screen as a bottom sheet. In onViewCreated it builds a recycler list and
 * button container and starts the view model from the fragment arguments. It then launches three
 * collectors that take the view model's field items, button state and submitting flag, together
 * with this fragment, while the view is at least STARTED. On dismissal the view model's result
 * value is written into its exchanger under the result key.
 */
package ru.melvilor.dmbonus.receipts.presentation.enteremail

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

internal class EnterEmailBottomSheetFragment : EnterEmailBaseFragment() {

    private val viewModel by viewModels<EnterEmailViewModel>()

    /**
     * These view references are set in onViewCreated and cleared in onDestroyView, so they are
     * null outside that window.
     */
    var recyclerView: RecyclerView? = null

    var buttonContainer: MainButtonContainerView? = null

    var adapter: RecyclerAdapter? = null

    /**
     * Clearing them before super drops references to the destroyed view hierarchy, because the
     * fragment itself can outlive its view.
     */
    override fun onDestroyView() {
        recyclerView = null
        buttonContainer = null
        adapter = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Hand the screen's result back to whoever is waiting for it
        viewModel.exchanger.setValueForKey(viewModel.resultValue, viewModel.resultKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeButton?.visibility = View.VISIBLE
        titleView?.text = getString(R.string.receipts_enter_your_email)
        bottomContainer?.visibility = View.GONE
        buttonContainer = view.findViewById(R.id.enter_email_bottom_sheet_fragment_button_container)
        recyclerView = view.findViewById(R.id.enter_email_bottom_sheet_fragment_root_recycler)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.addItemDecoration(RecyclerItemDecoration())
        adapter = RecyclerAdapter().also {
            recyclerView?.adapter = it
        }

        // On API 28 and up only the change cross-fade is turned off, and below that the item
        // animator is removed altogether, so item updates redraw in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            (recyclerView?.itemAnimator as? SimpleItemAnimator?)?.supportsChangeAnimations = false
        } else {
            recyclerView?.itemAnimator = null
        }

        // Without arguments the view model is never started.
        arguments?.let {
            viewModel.start(it)
        }

        // Each collector runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(
            block = { EnterEmailListRepeatCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.fieldItems, this@EnterEmailBottomSheetFragment).collect() }
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = { EnterEmailButtonRepeatCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.buttonState, this@EnterEmailBottomSheetFragment).collect() }
        )

        viewLifecycleOwner.lifecycleScope.launch(
            block = { EnterEmailDelayRepeatCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.isSubmitting, this@EnterEmailBottomSheetFragment).collect() }
        )
    }

    override val extraLayoutRes get(): Int = R.layout.enter_email_bottom_sheet_fragment

    override val isDeepDiscountScreen: Boolean get() = true

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.EnterEmailFragment

    override val isBrowserPageScreen: Boolean get() = false
}
