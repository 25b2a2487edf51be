/*
 * Shows a full-height, expanded bottom sheet that lists contact buttons in a two-column grid.
 * FeedbackButtonsFactory builds the buttons from the view model, which implements its
 * FeedbackActions. A tap on a button therefore runs a view model method. The title comes from the
 * "TITLE_STATE_KEY" argument, and the base sheet's bottom container is emptied.
 * buildConfigProvider must be injected before onViewCreated, because the factory reads it there.
 */
package ru.melvilor.dmbonus.legacy.presentation.feedback.old

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import javax.inject.Inject
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.feedback.presentation.util.FeedbackItemDecoration
import ru.melvilor.dmbonus.ui.feedbackbutton.FeedbackButton
import ru.melvilor.dmbonus.zoo.R

class FeedbackBottomSheetFragment : BaseBottomSheetFragment() {

    override val screenName: Analytics.ScreenName = ru.melvilor.dmbonus.analytics.Analytics.ScreenName.FeedbackPopup

    private val feedbackViewModel: OldFeedbackViewModel by viewModels()

    override val layoutId: Int = R.layout.old_fragment_feedback

    @Inject lateinit var buildConfigProvider: BuildConfigProvider

    /**
     * The base class gets the same instance that viewModels() created, so both refer to one view
     * model.
     */
    override val viewModel: BaseViewModel get() = feedbackViewModel

    override val isExpanded = true
    override val isFullHeight: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the key are missing, the title is set to null and shows as empty.
        title.text = arguments?.getString("TITLE_STATE_KEY")
        bottomContainer.removeAllViews()

        with (view.findViewById<RecyclerView>(R.id.feedback_list)) {
            // The span lookup and the adapter both read this one list, so a grid position always
            // indexes the same button in each.
            val buttons = FeedbackButtonsFactory.create(feedbackViewModel, requireContext(), buildConfigProvider)
            val gridLayoutManager = GridLayoutManager(this@FeedbackBottomSheetFragment.context, 2).apply {
                // Social buttons share a row in pairs, the site button takes a full row
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The when is exhaustive over the types, so a new type needs its span
                        // added here. For example, SOCIAL, SOCIAL, SITE gives spans 1, 1 and 2,
                        // which makes two rows.
                        return when (buttons[position].type) {
                            FeedbackButton.Type.SOCIAL -> 1
                            FeedbackButton.Type.SITE -> 2
                        }
                    }
                }
            }
            layoutManager = gridLayoutManager
            addItemDecoration(FeedbackItemDecoration())
            val recyclerAdapter = RecyclerAdapter()
            adapter = recyclerAdapter
            // The state is bound only after the adapter is attached, so the list renders straight
            // away.
            recyclerAdapter.bindState(buttons)
        }
    }

}
