/*
 * Shows a non-draggable bottom sheet with an optional title, a vertical list and a close icon. It
 * hides the base sheet's title bar, bottom container, button and drag handle. The title and close
 * control come from this layout's own views instead. Each start hands the fragment arguments to
 * the view model. The view then renders the view model's list items and title flows while the view
 * lifecycle is started.
 */
package ru.melvilor.dmbonus.reviews.presentation.reviewbottomsheet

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
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.setTransparentStatusBar
import ru.melvilor.dmbonus.zoo.R

class ReviewBottomSheet : BaseBottomSheetFragment() {

    override val layoutId: Int
        get() = R.layout.write_review_bottom_sheet

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.WriteReviewBottomSheet

    /**
     * viewModels() scopes the view model to this fragment, so the same instance is reused across
     * configuration changes.
     */
    override val viewModel: ReviewBottomSheetViewModel by viewModels()
    override val isExpanded: Boolean
        get() = true
    override val isFullHeight: Boolean
        get() = false

    lateinit var titleText: TextView
    lateinit var recycler: RecyclerView
    lateinit var closeView: ImageView
    /**
     * Stays null until onViewCreated runs, which is why the list collector calls it with a safe
     * call.
     */
    var adapter: RecyclerAdapter? = null

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, not just the first one; without arguments the view model is never
        // started.
        arguments?.let { viewModel.start(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTransparentStatusBar()

        titleBar.visibility = View.GONE
        bottomContainer.visibility = View.GONE
        bottomButton.visibility = View.GONE

        titleText = view.findViewById(R.id.write_review_bottom_sheet_title)
        recycler = view.findViewById(R.id.write_review_bottom_sheet_recycler)
        closeView = view.findViewById(R.id.write_review_bottom_sheet_close)

        adapter = RecyclerAdapter()
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(recycler.context)

        // Both flows are collected only while the view lifecycle is at least STARTED
        val sizeItems = viewModel.sizeItems
        // The view lifecycle owner is used, so collection stops when the view is destroyed even if
        // the fragment lives on.
        val itemsOwner = viewLifecycleOwner
        itemsOwner.lifecycleScope.launch {
            itemsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sizeItems.collect { items ->
                    adapter?.bindState(items)
                }
            }
        }
        dragger.visibility = View.GONE

        val title = viewModel.title
        val titleOwner = viewLifecycleOwner
        titleOwner.lifecycleScope.launch {
            titleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                title.collect { titleValue ->
                    if (titleValue.isNullOrEmpty()) {
                        titleText.visibility = View.GONE
                    } else {
                        titleText.visibility = View.VISIBLE
                        titleText.text = titleValue
                    }
                }
            }
        }

        closeView.setOnClickListener {
            // Unlike dismiss(), this does not throw if called after the fragment's state has been
            // saved.
            dismissAllowingStateLoss()
        }
    }
}
