/*
 * Shows question sort options in a RecyclerView under a title bar with a close button, rendering
 * whatever state QuestionsSortViewModel publishes. The view model gets the fragment arguments in
 * onCreate and is told to begin in onViewCreated, after the state observer is attached. The views
 * are released in onDestroyView, and a nested decoration draws dividers between option rows.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allquestion.sort

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.newreviews.R
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.ui.text.TextItemView

class QuestionsSortFragment : Hilt_QuestionsSortFragment() {

    override val layoutId: Int
        get() = R.layout.questions_sort_fragment
    override val isExpanded: Boolean
        get() = true
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.QuestionSort
    override val viewModel: QuestionsSortViewModel by viewModels()

    /**
     * Nullable because both exist only between onViewCreated and onDestroyView.
     */
    var recycler: RecyclerView? = null
    var adapter: RecyclerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With null arguments start is skipped, yet onStart is still called later.
        arguments?.let {
            viewModel.start(it)
        }
    }

    /**
     * Dropping the references lets the destroyed view hierarchy be collected while the fragment
     * instance survives.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        recycler = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleBar.visibility = View.VISIBLE
        title.text = getString(ru.melvilor.dmbonus.model.R.string.sort)

        bottomContainer.visibility = View.GONE
        close.visibility = View.VISIBLE

        view.findViewById<RecyclerView>(R.id.questions_sort_recycler).also {
            recycler = it
            it?.layoutManager = LinearLayoutManager(context)
            it?.addItemDecoration(QuestionSortItemDecoration(requireContext()))
        }
        adapter = RecyclerAdapter().also {
            recycler?.adapter = it
        }
        // Delivery stops when the view is destroyed; a null state is ignored rather than clearing
        // the list.
        viewModel.state.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter?.bindState(it)
            }
        }
        // Runs on every view creation, whereas start runs only when the fragment is created.
        viewModel.onStart()
    }

    /**
     * children are the attached views, so the last-child check skips the divider under the final
     * laid-out row, which is the last item only when the whole list is attached.
     */
    class QuestionSortItemDecoration(context: Context) : NoLastDividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
        override val dividerHorizontalPadding = DimensionUtils.dpToPx(24)

        // Dividers are only drawn; items get no extra offsets.
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.setEmpty()
        }

        // No divider for text items and after the last child.
        override fun needDrawDivider(child: View, parent: RecyclerView) =
            child !is TextItemView && child != parent.children.last()
    }


}
