/*
 * Shows a review bottom sheet whose list and title come from ReviewBottomSheetViewModel. The
 * fragment passes its arguments to the view model on start. While the view is at least STARTED, it
 * collects two flows: list state goes to a RecyclerAdapter, and a title string shows or hides the
 * header text. The inherited title bar, bottom controls and dragger are hidden, and this layout's
 * own close icon triggers the inherited close control.
 */
package ru.melvilor.dmbonus.newreviews.presentation.reviewbottomsheet

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.newreviews.R

@AndroidEntryPoint
class ReviewBottomSheet : Hilt_ReviewBottomSheet() {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.WriteReviewBottomSheet

    override val viewModel by viewModels<ReviewBottomSheetViewModel>()

    private var recyclerAdapter: RecyclerAdapter? = null

    private lateinit var titleText: TextView
    private lateinit var recycler: RecyclerView
    private lateinit var closeView: ImageView

    /**
     * This runs on every start, so the view model gets the arguments again each time the sheet
     * returns to the foreground. Without arguments, start is not called.
     */
    override fun onStart() {
        super.onStart()
        arguments?.let {
            viewModel.start(it)
        }
    }

    /**
     * Hides the inherited title bar, bottom container and button because this layout has its own
     * title and close views. The lateinit fields must be bound here before onViewCreated uses
     * them.
     */
    private fun initViews(view: View) {
        with(view) {
            titleBar.visibility = View.GONE
            bottomContainer.visibility = View.GONE
            bottomButton.visibility = View.GONE
            titleText = findViewById(R.id.write_review_bottom_sheet_title)
            recycler = findViewById(R.id.write_review_bottom_sheet_recycler)
            closeView = findViewById(R.id.write_review_bottom_sheet_close)
        }
    }

    override fun getLayoutId(): Int = R.layout.write_review_bottom_sheet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()
        initViews(view)

        recyclerAdapter = RecyclerAdapter()
        recycler.adapter = recyclerAdapter
        recycler.layoutManager = LinearLayoutManager(recycler.context)

        val bottomSheetState = viewModel.bottomSheetState
        // repeatOnLifecycle stops collecting when the view drops below STARTED and starts again on
        // return, so the adapter is not updated while the sheet is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                bottomSheetState.collect { state ->
                    recyclerAdapter?.bindState(state)
                }
            }
        }

        dragger.visibility = View.GONE

        val title = viewModel.title
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                title.collect { value ->
                    if (value.isNullOrEmpty()) {
                        titleText.visibility = View.GONE
                    } else {
                        titleText.visibility = View.VISIBLE
                        titleText.text = value
                    }
                }
            }
        }

        // Clicking the close icon calls the inherited close view's click handling, so closing
        // follows the same path.
        closeView.setOnClickListener {
            close.performClick()
        }
    }

    /**
     * The sheet opens expanded but not at full screen height.
     */
    override fun isExpanded(): Boolean  = true

    override fun isFullHeight(): Boolean = false
}
