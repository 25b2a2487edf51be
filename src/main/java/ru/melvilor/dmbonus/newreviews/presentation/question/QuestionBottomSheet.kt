/*
 * A bottom sheet that shows a list of recycler items supplied by its view model. When its view is
 * created, it hides the inherited title bar, bottom container, button and dragger and shows the
 * inherited close control. It then wires the recycler and adapter, starts a collector and calls
 * viewModel.start(). The list arrives as a Flow that is collected only while the view lifecycle is
 * at least STARTED. The sheet's own close image forwards its clicks to the inherited close view.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.FragmentKeyboardExt
import ru.melvilor.dmbonus.ext.RecyclerViewSetup
import ru.melvilor.dmbonus.newreviews.R

@AndroidEntryPoint
class QuestionBottomSheet : Hilt_QuestionBottomSheet() {

    override val viewModel: QuestionBottomSheetViewModel by viewModels()

    /**
     * UI
     */
    private lateinit var recycler: RecyclerView
    private lateinit var closeView: ImageView
    private var adapter: RecyclerAdapter? = null
    /**
     * A null state is ignored, so the adapter keeps showing its current items.
     */
    private fun bindRecyclerState(recyclerState: List<RecyclerItem>?) {
        if (recyclerState != null) {
            adapter?.bindState(recyclerState)
        }
    }
    private fun initViews(view: View) {
        titleBar.visibility = View.GONE
        bottomContainer.visibility = View.GONE
        bottomButton.visibility = View.GONE
        dragger.visibility = View.GONE
        close.visibility = View.VISIBLE

        recycler = view.findViewById(R.id.question_bottom_sheet_recycler)
        closeView = view.findViewById(R.id.question_bottom_sheet_close)

        adapter = RecyclerAdapter()
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(recycler.context)
        // Every offset is zero dp, so this decoration adds no spacing around items.
        recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.top = DimensionUtils.dpToPx(0f)
                outRect.bottom = DimensionUtils.dpToPx(0f)
                outRect.left = DimensionUtils.dpToPx(0f)
                outRect.right = DimensionUtils.dpToPx(0f)
            }
        })
        RecyclerViewSetup.setup(recycler)

        // Clicking the sheet's own close image runs whatever click handling the inherited close
        // view already has.
        closeView.setOnClickListener { close.performClick() }
        val recyclerState: Flow<List<RecyclerItem>> = viewModel.recyclerState
        val lifecycleOwner = viewLifecycleOwner
        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on return. Scoping to viewLifecycleOwner ends it when the view is destroyed, even if the
        // fragment lives on.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { recyclerState.collect { bindRecyclerState(it) } }
        }
    }

    /**
     * Base
     */
    override val layoutId = R.layout.question_bottom_sheet
    override val screenName = Analytics.ScreenName.QuestionBottomSheet
    override val isExpanded = true
    override val isFullHeight = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FragmentKeyboardExt.hideKeyboardOnBackGesture(this)

        // The adapter and the collector are in place before the view model is started.
        initViews(view)
        viewModel.start()
    }
}
