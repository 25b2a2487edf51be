/*
 * Shows the order cancellation alert as a dialog whose content comes entirely from the view
 * model's state. Once the view exists, it collects that state and binds the header, buttons,
 * notification list, loading view and checkbox on each emission, then calls start on the view
 * model. Null emissions are skipped, so the views keep what they last showed.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.cancelorderalert

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.zoo.R

class CancelOrderAlertFragment : BaseCancelOrderAlertDialog() {

    override val viewModel: CancelOrderAlertViewModel by viewModels()
    override val screenName: Analytics.ScreenName = Analytics.ScreenName.CancelOrderAlert
    override val contentLayoutId: Int = R.layout.cancel_order_alert
    private val binding by viewBindingLazy(CancelOrderAlertBinder())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val states = viewModel.state
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below started and restarts when it returns;
            // because it is scoped to the view lifecycle, it ends when the view is destroyed.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                states.collect { state ->
                    state?.apply {
                        binding.headerView.bindStateOptional(headerState)

                        buttonsState?.let { binding.mainButtonContainer.bindState(it) }
                        // A null buttonsState leaves the container unbound and hides it; the
                        // checkbox below follows the same rule.
                        binding.mainButtonContainer.visibility = if (buttonsState != null) View.VISIBLE else View.GONE

                        (binding.recyclerView.adapter as? RecyclerAdapter ?: RecyclerAdapter().also { binding.recyclerView.adapter = it }).bindState(notifications)
                        binding.progressErrorView.bindState(loading)

                        checkbox?.let { binding.checkBox.bindState(it) }
                        binding.checkBox.visibility = if (checkbox != null) View.VISIBLE else View.GONE
                    }
                }
            }
        }
        viewModel.start()
    }
}
