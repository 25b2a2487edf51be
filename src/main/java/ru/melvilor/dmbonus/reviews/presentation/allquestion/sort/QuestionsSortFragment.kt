/*
 * Shows a full-height screen where the user picks how questions are sorted, as a vertical list of
 * radio items. On creation the fragment arguments go to the view model. Once the view exists, the
 * title bar is set up, the recycler gets an adapter and a divider decoration, and the view model's
 * list is observed and bound to the adapter. Then `onStart` is called so the view model builds and
 * publishes the options.
 */
package ru.melvilor.dmbonus.reviews.presentation.allquestion.sort

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.analytics.Analytics.ScreenName
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.ui.text.TextItemView
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class QuestionsSortFragment : AllQuestionsBaseFragment() {
    override val isExpanded: Boolean
        get() = true
    override val layoutId: Int
        get() = R.layout.questions_sort_fragment

    /**
     * The recycler and adapter belong to the current view only, so they are cleared in
     * `onDestroyView` and recreated in `onViewCreated`.
     */
    private var recyclerView: RecyclerView? = null
    private var adapter: RecyclerAdapter? = null

    override val screenName: ScreenName
        get() = ScreenName.QuestionSort

    override val viewModel: QuestionsSortViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When there are no arguments, `start` is never called and the view model keeps its
        // defaults.
        arguments?.let {
            viewModel.start(it)
        }
    }

    /**
     * The fragment can outlive its view, so references to it are released here to avoid holding a
     * destroyed hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title bar and close button are shown and the bottom container is hidden, so this
        // screen has a title and a close action but no bottom panel.
        titleBar.visibility = View.VISIBLE
        title.text = getString(ru.melvilor.dmbonus.model.R.string.sort)
        bottomContainer.visibility = View.GONE
        close.visibility = View.VISIBLE

        recyclerView = view.findViewById(R.id.questions_sort_recycler)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.addItemDecoration(QuestionsSortDividerDecoration(requireContext()))
        adapter = RecyclerAdapter()
        recyclerView?.adapter = adapter

        // A null emission is ignored, so the adapter keeps whatever state it last bound.
        viewModel.sortLiveData.observe(viewLifecycleOwner) {
            it?.let {
                adapter?.bindState(it)
            }
        }
        viewModel.onStart()
    }

    /**
     * Draws full-width vertical-list dividers, inset 24dp on each side.
     */
    class QuestionsSortDividerDecoration(context: Context) : NoLastDividerItemDecoration(context, LinearLayoutManager.VERTICAL) {
        override val dividerHorizontalPadding = DimensionUtils.dpToPx(24)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // An empty rect adds no spacing around items, so dividers are drawn over the items
            // without shifting the layout.
            outRect.setEmpty()
        }

        // No divider for text items and after the last child
        override fun needDrawDivider(child: View, parent: RecyclerView): Boolean {
            return child !is TextItemView && parent.children.last() != child
        }
    }
}
