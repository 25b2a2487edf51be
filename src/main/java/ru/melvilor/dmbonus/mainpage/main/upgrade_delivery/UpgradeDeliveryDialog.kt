/*
 * Shows the upgrade-delivery dialog by filling a shared fragment layout with its own content and
 * screen name. After the view is created, it styles the title, hides the bottom container and
 * dragger, and binds the upgrade_delivery_root view. It then keeps two view-model flows on screen:
 * title goes to the description text, and progress goes to the error view.
 */
package ru.melvilor.dmbonus.mainpage.main.upgrade_delivery

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.applyTextAppearance
import ru.melvilor.dmbonus.ext.setMarginTop
import ru.melvilor.dmbonus.mainpage.databinding.UpgradeDeliveryBinding
import ru.melvilor.dmbonus.zoo.R

class UpgradeDeliveryDialog : HiltUpgradeDeliveryFragment() {

    override val extraLayoutRes: Int
        get() = R.layout.dialog_upgrade_delivery

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.UpgradeDeliveryDialog

    private var binding: UpgradeDeliveryBinding? = null

    val viewModel: UpgradeDeliveryViewModel by viewModels()

    override fun onDestroyView() {
        // Cleared before super so the fragment stops holding the old views; the collectors use
        // binding? and write nothing once it is null.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is rooted at the upgrade_delivery_root child found inside the view, not at
        // the view passed in.
        binding = UpgradeDeliveryBinding.bind(view.findViewById(R.id.upgrade_delivery_root)).apply {

            titleView?.applyTextAppearance(R.style.Bold_160B_Black)
            titleView?.text = getString(R.string.upgrade_delivery_title)

            titleView?.visibility = View.VISIBLE
            titleBar?.visibility = View.VISIBLE
            bottomContainer?.visibility = View.GONE
            dragger?.visibility = View.GONE

            upgradeDeliveryNoticeRow.setMarginTop(16)
        }

        val model = viewModel
        val queryStateFlow = model.title
        val owner = viewLifecycleOwner
        val state = Lifecycle.State.STARTED
        owner.lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least STARTED; it is cancelled
            // on stop and starts again on the next start.
            owner.repeatOnLifecycle(state) {
                queryStateFlow.collect { binding?.upgradeDeliveryDescription?.text = it }
            }
        }
        val requestOwner = viewLifecycleOwner
        val requestStateFlow = model.progress
        requestOwner.lifecycleScope.launch {
            requestOwner.repeatOnLifecycle(state) {
                requestStateFlow.collect { binding?.upgradeDeliveryError?.bindState(it) }
            }
        }
    }
}
