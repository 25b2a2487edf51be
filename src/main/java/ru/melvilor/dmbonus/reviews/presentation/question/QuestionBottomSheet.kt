/*
 * Shows question items from the view model as a vertical list inside a bottom sheet. In
 * onViewCreated it hides the base sheet's title bar, bottom container, bottom button and dragger,
 * and shows its close control. It then wires the list and the layout's own close icon. Next it
 * collects the view model's items while the view is at least STARTED, binding each emission to the
 * adapter. viewModel.start() is called last, after the collecting coroutine is launched.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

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
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ext.applyRecyclerDefaults
import ru.melvilor.dmbonus.ext.setupFragment
import ru.melvilor.dmbonus.zoo.R

class QuestionBottomSheet : BaseBottomSheet() {
    private val viewModel: QuestionBottomSheetViewModel by viewModels()

    override fun isFullHeight(): Boolean {
        return false
    }

    override fun isExpanded(): Boolean {
        return true
    }

    override fun getScreenName(): Analytics.ScreenName {
        return Analytics.ScreenName.QuestionBottomSheet
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.question_bottom_sheet
    }

    /**
     * These lateinit views are assigned in onViewCreated; reading them earlier throws.
     */
    private lateinit var recycler: RecyclerView
    private var adapter: RecyclerAdapter? = null
    private lateinit var closeView: ImageView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupFragment()

        titleBar.visibility = View.GONE
        bottomContainer.visibility = View.GONE
        bottomButton.visibility = View.GONE
        dragger.visibility = View.GONE
        close.visibility = View.VISIBLE

        recycler = view.findViewById(R.id.question_bottom_sheet_recycler)
        closeView = view.findViewById(R.id.question_bottom_sheet_close)

        adapter = RecyclerAdapter()

        recycler.also { rv ->
            rv.adapter = adapter
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.addItemDecoration(QuestionItemDecoration())

            rv.applyRecyclerDefaults()
        }

        // The layout's own close icon forwards to the base sheet's close control, so both run the
        // same close behaviour.
        closeView.setOnClickListener {
            close.performClick()
        }

        val items = viewModel.items
        // Using the view's lifecycle owner rather than the fragment's cancels the collector
        // together with its view, so a recreated view gets a fresh one.
        val lifecycleOwner = viewLifecycleOwner
        val state = Lifecycle.State.STARTED
        lifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // returns.
            lifecycleOwner.repeatOnLifecycle(state) {
                items.collect { adapter?.bindState(it) }
            }
        }

        viewModel.start()
    }
}
