/*
 * Full-screen fragment form of the same feedback list. It builds the buttons from FeedbackScreen
 * with OldFeedbackViewModel as navigation, lays them out in a two-column grid and binds them to a
 * RecyclerAdapter. It shares its layout with the bottom sheet, but it sets no title, leaves the
 * bottom views in place and uses a white window background.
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

class OldFeedbackFragment : Hilt_OldFeedbackFragment() {

    override val screenName: ScreenName = ScreenName.Feedback
    override fun getLayoutId(): Int? = R.layout.old_fragment_feedback
    override val viewModel: OldFeedbackViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val feedbackListView = view.findViewById<RecyclerView>(R.id.feedback_list)
        val gridLayoutManager = GridLayoutManager(context, 2)
        // Built once and read by both the span lookup and the adapter, so span positions match the
        // bound items.
        val feedbackScreen: List<FeedbackButton.State> = FeedbackScreen.getFeedbackScreen(viewModel, requireContext())
        // Site buttons take the full row, social buttons share it
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = when (feedbackScreen[position].type) {
                FeedbackButton.Type.SITE -> 2
                FeedbackButton.Type.SOCIAL -> 1
            }
        }

        feedbackListView.layoutManager = gridLayoutManager
        feedbackListView.addItemDecoration(FeedbackItemsDecorator())

        val feedbackListAdapter = RecyclerAdapter()
        feedbackListView.adapter = feedbackListAdapter
        feedbackListAdapter.bindState(
            feedbackScreen
        )
    }

    /**
     * Replaces the base class's default window background with the white color resource.
     */
    override fun getDefaultWindowBackground() = R.color.colorWhite
}
