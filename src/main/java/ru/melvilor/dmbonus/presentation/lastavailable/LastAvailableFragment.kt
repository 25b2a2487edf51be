/*
 * Shows a bottom sheet that opens expanded, with its title and drag handle visible and its close
 * button, bottom button and icon hidden. It reports its own analytics screen name, and its view
 * model adds nothing of its own.
 */
package ru.melvilor.dmbonus.presentation.lastavailable

import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.toPx

@AndroidEntryPoint
class LastAvailableFragment : NavigationBottomSheetFragment<LastAvailableViewModel>() {

    override val viewModel by viewModels<LastAvailableViewModel>()

    lateinit var adapter: RecyclerAdapter
    lateinit var recycler: RecyclerView
    lateinit var top: FrameLayout

    override val layoutId: Int?
        get() = R.layout.last_available_fragment

    override val isExpanded: Boolean
        get() = true

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.LastAvailableDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These views belong to the base sheet class, and each one's visibility is set here after
        // the base setup in super.onViewCreated.
        title.visibility = View.VISIBLE
        dragger.visibility = View.VISIBLE
        close.visibility = View.GONE
        bottomButton.visibility = View.GONE
        icon.visibility = View.GONE

        title.setText(R.string.last_good)

        // setPadding replaces all four sides, so the layout's left, right and bottom padding
        // become zero and only the top keeps 24 converted through toPx.
        title.setPadding(0, 24f.toPx, 0, 0)
    }
}
