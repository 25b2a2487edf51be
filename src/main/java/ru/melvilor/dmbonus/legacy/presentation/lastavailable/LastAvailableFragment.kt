/*
 * Shows the last-available bottom sheet always expanded. It reuses the base sheet's title and
 * dragger and hides its close button, bottom button and icon. The title text and spacing are set
 * once the base class has built the view.
 */
package ru.melvilor.dmbonus.legacy.presentation.lastavailable

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class LastAvailableFragment : BaseBottomSheetFragment() {

    override val viewModel: LastAvailableViewModel by viewModels()

    override val isExpanded: Boolean
        get() = true

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.LastAvailableDialog

    override val layoutId = ru.melvilor.dmbonus.ui.R.layout.last_available_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base views such as title and close are used only after super.onViewCreated returns.
        super.onViewCreated(view, savedInstanceState)

        title.visibility = View.VISIBLE
        dragger.visibility = View.VISIBLE
        close.visibility = View.GONE
        bottomButton.visibility = View.GONE
        icon.visibility = View.GONE
        title.setText(R.string.last_good)
        // This pads the title by 24 dp at the top, converted to pixels, and sets its left, right
        // and bottom padding to zero.
        title.setPadding(0, DimensionUtils.dpToPx(24), 0, 0)
    }
}
