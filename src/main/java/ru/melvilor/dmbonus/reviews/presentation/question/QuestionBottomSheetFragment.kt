/*
 * Shows a bottom sheet whose body is a list driven by view-model state. On view creation it hides
 * the base sheet's title bar, bottom container, bottom button and dragger, and sets up the list.
 * It then wires the layout's own close icon and launches a state collector that binds into the
 * adapter, and only after that asks the view model to start.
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
import ru.melvilor.dmbonus.ext.disableChangeAnimations
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.zoo.R

/**
 * The overridden properties return fixed values: the analytics screen name, the inflated layout,
 * and the two screen flags.
 */
class QuestionBottomSheetFragment : QuestionBottomSheetHiltBase() {
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.QuestionBottomSheet

    override val extraLayoutRes: Int
        get() = R.layout.question_bottom_sheet

    override val isDeepDiscountScreen: Boolean
        get() = true

    override val isBrowserPageScreen: Boolean
        get() = false

    private val viewModel by viewModels<QuestionBottomSheetViewModel>()

    /**
     * These are nullable because they are only assigned inside onViewCreated.
     */
    private var recyclerAdapter: RecyclerAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var closeButton5: ImageView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideKeyboard()

        titleBar?.visibility = View.GONE
        bottomContainer?.visibility = View.GONE
        bottomButton?.visibility = View.GONE
        dragger?.visibility = View.GONE
        closeButton?.visibility = View.VISIBLE

        recyclerView = view.findViewById(R.id.question_bottom_sheet_recycler)
        closeButton5 = view.findViewById(R.id.question_bottom_sheet_close)

        // The adapter exists before the collector below is launched, so each emitted state has an
        // adapter to bind into.
        recyclerAdapter = RecyclerAdapter()
        recyclerView?.apply {
            adapter = recyclerAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpacingItemDecoration())
            disableChangeAnimations()
        }

        // The listener is set on the close icon from this layout, which is separate from the base
        // closeButton made visible above.
        closeButton5?.setOnClickListener(QuestionClickListener(this))

        // Collect the screen state only while the view is at least STARTED
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection is cancelled below STARTED and relaunched when the view returns to
            // STARTED, so the adapter is bound again with whatever the flow emits at that point.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    recyclerAdapter?.bindState(state)
                }
            }
        }

        viewModel.start()
    }
}
