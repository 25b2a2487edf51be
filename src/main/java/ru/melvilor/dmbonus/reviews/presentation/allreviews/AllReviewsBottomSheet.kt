/*
 * Bottom sheet of actions for one review: open a product link chooser, report the review, delete
 * it, or close. Its arguments are handed to AllReviewsViewModel when the sheet starts, and the
 * view then collects the view model's deleteFlow to choose between the delete and report layouts.
 * Click handling for the three actions lives in listener objects that receive this fragment. View
 * references are found in onViewCreated and cleared in onDestroyView, so they are only usable
 * while the view exists.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.setBottomMargin
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

internal class AllReviewsBottomSheet : HiltBottomSheetBase() {

    /**
     * Scoped to this fragment, so it lives as long as the sheet and not the screen underneath.
     */
    val viewModel by viewModels<AllReviewsViewModel>()
    override val screenName = Analytics.ScreenName.AllReviewsBottomSheet
    override val extraLayoutRes: Int = R.layout.all_reviews_bottom_sheet

    private var openChooserView: TextView? = null
    private var deleteReviewView: TextView? = null
    private var reportReviewView: TextView? = null
    private var closeView: ImageView? = null
    private var reportDivider: View? = null
    private var chooserDivider: View? = null

    /**
     * Clears the cached views so the fragment holds no views after its view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        openChooserView = null
        deleteReviewView = null
        reportReviewView = null
        closeView = null
        reportDivider = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start; with no arguments the view model is never started and deleteFlow
        // stays at its initial false, so the report layout is shown.
        arguments?.let { viewModel.start(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()

        // Hides the base sheet's title, bottom button area and drag handle, leaving only the main
        // container with this layout's content.
        titleBar?.isVisible = false
        bottomContainer?.isVisible = false
        bottomButton?.isVisible = false
        dragger?.isVisible = false
        mainContainer?.isVisible = true

        openChooserView = view.findViewById(R.id.all_reviews_bottom_sheet_open_chooser)
        deleteReviewView = view.findViewById(R.id.all_reviews_bottom_sheet_delete_review)
        closeView = view.findViewById(R.id.all_reviews_bottom_sheet_close)
        reportReviewView = view.findViewById(R.id.all_reviews_bottom_sheet_open_report_review)
        reportDivider = view.findViewById(R.id.all_reviews_bottom_sheet_open_report_divider)
        chooserDivider = view.findViewById(R.id.all_reviews_bottom_sheet_open_chooser_divider)

        // Each listener gets the fragment itself, from which it can reach the view model and
        // dismiss the sheet.
        openChooserView?.setOnClickListener(ProductLinkClickListener(this))
        reportReviewView?.setOnClickListener(ReviewReportClickListener(this))
        deleteReviewView?.setOnClickListener(DeleteReviewClickListener(this))
        closeView?.setOnClickListener {
            dismiss()
        }

        val deleteFlow = viewModel.deleteFlow
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least STARTED and restarts on
            // return, re-applying the latest StateFlow value.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Example: true shows delete and its divider, hides report and the chooser
                // divider, and sets a 16dp bottom margin on the report view; false does the
                // reverse with 24dp.
                deleteFlow.collect { needShowDelete ->
                    deleteReviewView?.isVisible = needShowDelete
                    reportDivider?.isVisible = needShowDelete

                    reportReviewView?.isVisible = !needShowDelete
                    chooserDivider?.isVisible = !needShowDelete
                    reportReviewView?.let {
                        val bottom = DimensionUtils.dpToPx(
                            if (needShowDelete) { 16.dp } else { 24.dp }
                        )
                        setBottomMargin(bottom, it)
                    }
                }
            }
        }
    }
}
