/*
 * Shows a bottom sheet of actions for one review: share, report or delete, plus a close icon.
 * Arguments go to the view model on each start, clicks are forwarded to it, and its
 * showDeleteButton flow decides which action row is shown. When the flow emits true, delete and
 * its divider appear while report and the chooser divider hide; false reverses this. View
 * references are found in onViewCreated and cleared in onDestroyView, so no views are held once
 * the view is gone.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.utils.DimensionUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.setDrawablePadding
import ru.melvilor.dmbonus.newreviews.R

@AndroidEntryPoint
class AllReviewsBottomSheet : Hilt_AllReviewsBottomSheet() {

    override val screenName get() = Analytics.ScreenName.AllReviewsBottomSheet
    override val isExpanded get() = true
    override val isFullHeight get() = false
    override val layoutId get() = R.layout.all_reviews_bottom_sheet
    override val viewModel: AllReviewsBottomSheetViewModel by viewModels()

    private var openChooser: TextView? = null
    var deleteReview: TextView? = null
    private var closeView: ImageView? = null
    var reportReview: TextView? = null
    var reportDivider: View? = null
    var chooserDivider: View? = null

    /**
     * Nulls every cached view so none outlives the view it came from.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        openChooser = null
        deleteReview = null
        reportReview = null
        closeView = null
        reportDivider = null
        chooserDivider = null
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not just the first, so viewModel.start can get the same
        // arguments more than once; it is skipped when arguments is null.
        arguments?.let { viewModel.start(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()
        // The inherited chrome is set up before the sheet's own views are looked up and wired.
        setupBaseView()

        openChooser = view.findViewById(R.id.all_reviews_bottom_sheet_open_chooser)
        deleteReview = view.findViewById(R.id.all_reviews_bottom_sheet_delete_review)
        closeView = view.findViewById(R.id.all_reviews_bottom_sheet_close)
        reportReview = view.findViewById(R.id.all_reviews_bottom_sheet_open_report_review)
        reportDivider = view.findViewById(R.id.all_reviews_bottom_sheet_open_report_divider)
        chooserDivider = view.findViewById(R.id.all_reviews_bottom_sheet_open_chooser_divider)

        openChooser?.setOnClickListener { viewModel.shareClicked() }
        reportReview?.setOnClickListener { viewModel.reportClicked() }
        deleteReview?.setOnClickListener { viewModel.deleteClicked() }
        // The custom close icon reuses whatever click handling the inherited close view has.
        closeView?.setOnClickListener { close.performClick() }

        val showDeleteButton = viewModel.showDeleteButton
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least STARTED and restarts on
            // each return, so updates only touch live views.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                showDeleteButton.collect { visibility ->
                    deleteReview?.isVisible = visibility
                    reportDivider?.isVisible = visibility
                    reportReview?.isVisible = !visibility
                    chooserDivider?.isVisible = !visibility
                    reportReview?.let {
                        // For example, true gives dpToPx(16) and false gives dpToPx(24); the
                        // padding is set even when reportReview is hidden.
                        setDrawablePadding(
                            DimensionUtils.dpToPx(
                                when(visibility){
                                    true -> 16
                                    else -> 24
                                }
                            ),
                            it
                        )
                    }

                }
            }
        }
    }

    /**
     * Hides the inherited title bar, bottom container, bottom button and dragger, and shows the
     * inherited close view.
     */
    private fun setupBaseView(){
        with(titleBar){
            isGone = true
        }
        with(bottomContainer){
            isGone = true
        }
        with(bottomButton){
            isGone = true
        }
        with(dragger){
            isGone = true
        }
        with(close){
            isVisible = true
        }
    }
}
