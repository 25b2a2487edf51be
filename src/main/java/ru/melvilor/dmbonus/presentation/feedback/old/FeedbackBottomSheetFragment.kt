/*
 * Bottom-sheet form of the feedback screen. It takes the sheet's title from its arguments, clears
 * the inherited bottom container and fills a two-column grid with the buttons that FeedbackScreen
 * builds. The button list is built once and shared by the span lookup and the adapter, so span
 * sizes match the bound items. OldFeedbackViewModel is passed as the navigation target, so a
 * tapped button calls the matching view model method.
 */
package ru.melvilor.dmbonus.presentation.feedback.old

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.presentation.feedback.FeedbackItemsDecorator
import ru.melvilor.dmbonus.ui.feedbackbutton.FeedbackButton
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.analytics.Analytics.ScreenName

class FeedbackBottomSheetFragment : Hilt_FeedbackBottomSheetFragment() {

    override val screenName = ScreenName.FeedbackPopup
    override fun getLayoutId(): Int? = R.layout.old_fragment_feedback

    override val viewModel: OldFeedbackViewModel by viewModels()

    override fun isFullHeight() = true
    override fun isExpanded() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments are absent or lack this key, the title is set to null.
        title.text = arguments?.getString("TITLE_STATE_KEY")
        // Removes whatever the base sheet put in its bottom container, so the sheet shows only the
        // list.
        bottomContainer.removeAllViews()
        val feedbackListView = view.findViewById<RecyclerView>(R.id.feedback_list)
        val gridLayoutManager = GridLayoutManager(context, 2)
        val feedbackScreen: List<FeedbackButton.State> =
            FeedbackScreen.getFeedbackScreen(viewModel, requireContext())
        // Site buttons take the full row, social buttons share it
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Reads the same list that is later bound to the adapter, so positions line up. The
            // when has no else branch, so adding a Type value breaks compilation until that value
            // gets a span.
            override fun getSpanSize(position: Int) = when (
                feedbackScreen[position].type
            ) {
                FeedbackButton.Type.SITE -> 2
                FeedbackButton.Type.SOCIAL -> 1
            }
        }
        feedbackListView.layoutManager = gridLayoutManager
        feedbackListView.addItemDecoration(FeedbackItemsDecorator())
        val feedbackListAdapter = RecyclerAdapter()
        feedbackListView.adapter = feedbackListAdapter
        feedbackListAdapter.bindState(
            feedbackScreen,
        )
    }

}
