/*
 * Shows a review bottom sheet that hides the base sheet's title bar, bottom container, button and
 * dragger, and renders its own title and list instead. A fragment-scoped view model is started
 * with the fragment arguments in onStart and exposes two flows, items and title. Each flow is
 * collected in onViewCreated under the view lifecycle, feeding the RecyclerAdapter and the title
 * TextView.
 */
package ru.melvilor.dmbonus.reviews.presentation.reviewbottomsheet

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.zoo.R

class WriteReviewBottomSheet : ReviewBottomSheetBaseFragment() {

    override val extraLayoutRes = R.layout.write_review_bottom_sheet

    override val screenName = Analytics.ScreenName.WriteReviewBottomSheet

    override val isDeepDiscountScreen = true
    override val isBrowserPageScreen = false

    private val viewModel: ReviewBottomSheetViewModel by viewModels()
    private var sheetTitle: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var closeBtn: ImageView? = null
    private var adapter: RecyclerAdapter? = null

    /**
     * Android calls onStart on every return to the foreground, so viewModel.start runs again each
     * time; when arguments are null it is skipped.
     */
    override fun onStart() {
        super.onStart()

        arguments?.let {
            viewModel.start(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()
        titleBar?.isVisible = false
        bottomContainer?.isVisible = false
        bottomButton?.isVisible = false

        // These views are looked up only after super.onViewCreated, so they stay null until then
        // and every use below goes through safe calls.
        sheetTitle = view.findViewById(R.id.write_review_bottom_sheet_title)
        recyclerView  = view.findViewById(R.id.write_review_bottom_sheet_recycler)
        closeBtn = view.findViewById(R.id.write_review_bottom_sheet_close)

        adapter = RecyclerAdapter()
        recyclerView?.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context)
        }

        val items = viewModel.items
        val itemsOwner = viewLifecycleOwner
        itemsOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and is cancelled on stop, so
            // the adapter never binds state to a stopped view.
            itemsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                items.collect {
                    adapter?.bindState(it)
                }
            }
        }

        dragger?.isVisible = false

        val title = viewModel.title
        val titleOwner = viewLifecycleOwner
        titleOwner.lifecycleScope.launch {
            titleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null or empty title hides the TextView rather than showing a blank line.
                title.collect { title ->
                    if (!title.isNullOrEmpty()) {
                        sheetTitle?.isVisible = true
                        sheetTitle?.text = title
                    } else {
                        sheetTitle?.isVisible = false
                    }
                }
            }
        }

        // The listener is given this fragment itself.
        closeBtn?.setOnClickListener(ReviewBottomSheetClickListener(this))
    }
}
