/*
 * Shows the last-available dialog as a sheet with a visible title and drag handle. It hides the
 * close button, bottom button and icon that the base fragment provides.
 */
package ru.melvilor.dmbonus.product.presentation.lastavailable

import android.os.Bundle
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

class LastAvailableFragment : LastAvailableHiltFragment() {

    private val viewModel by viewModels<LastAvailableViewModel>()

    override val screenName get() = Analytics.ScreenName.LastAvailableDialog

    override val extraLayoutRes get(): Int = R.layout.last_available_fragment

    /**
     * Marks this screen as a deep-discount screen for the base fragment.
     */
    override val isDeepDiscountScreen get(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView?.isVisible = true
        dragger?.isVisible = true
        closeButton?.isVisible = false
        bottomButton?.isVisible = false
        iconView?.isVisible = false
        titleView?.setText(R.string.last_good)
        // Adds 24 dp of top padding to the title, converted to pixels for the device density.
        titleView?.setPadding(0, dpToPx(24.dp), 0, 0)
    }

}
