/*
 * Builds the order-problem survey screen. Creation forwards the fragment arguments to the view
 * model, and onViewCreated connects each view-model LiveData to a view: the toolbar, the progress
 * indicator, the answer list, the free-text input and the button. The input and scroll view are
 * kept as fields because the keyboard listener and the delayed scroll task use them after view
 * setup. That listener is registered from onStart to onStop, which runs after onViewCreated has
 * set those fields.
 */
package ru.melvilor.dmbonus.orders.presentation.problems

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.show
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.ObserverRegistry
import ru.melvilor.dmbonus.zoo.R

class OrderSurveyFragment : ProblemsBaseFragment() {

    override val viewModel: OrderSurveyViewModel by viewModels()

    private lateinit var input: InputItemView
    private lateinit var scrollView: NestedScrollView

    override val defaultWindowBackground: Int
        get() = R.color.baselight5

    override val layoutId: Int
        get() = R.layout.fragment_order_problems

    override val screenName get() = Analytics.ScreenName.ReasonOrderCancellation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Start is only called when arguments exist; without them the view model is never started.
        arguments?.let { viewModel.start(it) }
    }

    override fun onStart() {
        super.onStart()
        ObserverRegistry.register(focusListener)
    }

    override fun onStop() {
        super.onStop()
        // Closing the keyboard here keeps it from staying open after the screen stops.
        hideKeyboard()
        // Unregistering pairs with the registration in onStart, so keyboard events are ignored
        // while the fragment is stopped.
        ObserverRegistry.unregister(focusListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appbarView = view.findViewById<AppBarLayout>(R.id.order_problems_appbar_layout)
        val toolbarView = view.findViewById<DmToolbarView>(R.id.order_problems_toolbar)
        val toolbarTitleView = view.findViewById<TextView>(R.id.order_problems_title)
        val recycler = view.findViewById<RecyclerView>(R.id.order_problems_list)
        val progress = view.findViewById<View>(R.id.order_problems_progress)
        val button = view.findViewById<ButtonItemView>(R.id.order_problems_btn)
        scrollView = view.findViewById(R.id.order_problems_scroll_view)
        input = view.findViewById(R.id.order_problems_input)
        initOffsetListener(appbarView, toolbarView, toolbarTitleView)

        // A null toolbar state is skipped, so the last bound toolbar and title stay on screen.
        viewModel.toolbarState.observe(viewLifecycleOwner) { toolbar ->
            toolbar?.let {
                toolbarView.bindState(it)
                toolbarTitleView.text = it.title
            }
        }
        viewModel.requestState.observe(viewLifecycleOwner) {
            // Any request state other than Progress hides the indicator, including errors.
            progress.visibility = if (it is RequestState.Progress) View.VISIBLE else View.GONE
        }
        with(recycler) {
            layoutManager = LinearLayoutManager(context)
            (recycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            val adapter = RecyclerAdapter()
            this.adapter = adapter
            viewModel.answers.observe(viewLifecycleOwner) { items ->
                items?.let(adapter::bindState)
            }
        }

        viewModel.inputState.observe(viewLifecycleOwner) { inputState ->
            inputState?.let {
                input.bindState(it)
                input.show()
            } ?: run {
                hideKeyboard()
                input.hide()
            }
        }

        viewModel.inputText.observe(viewLifecycleOwner) {
            // The 200 ms delay lets the layout settle before the scroll runs, so the input stays
            // visible at the bottom as the text grows.
            scrollView.postDelayed(ScrollToBottomTask(), 200)
        }

        viewModel.textFocused.observe(viewLifecycleOwner) {
            // Only gaining focus triggers the scroll. Losing focus does nothing.
            if (it)
            {
                scrollView.postDelayed(ScrollToBottomTask(), 200)
            }
        }

        viewModel.buttonState.observe(viewLifecycleOwner) { state ->
            button.bindStateOptional(state)
        }
    }

    // Drops the input focus once the keyboard is closed
    private val focusListener = { isKeyboardOpen: Boolean ->
        if (!isKeyboardOpen) {
            input.clearFocus()
        }
    }

    /**
     * Each post creates a new task, so quick successive changes can queue several scrolls to the
     * bottom.
     */
    private inner class ScrollToBottomTask : Runnable {
        override fun run() {
            scrollView.fullScroll(NestedScrollView.FOCUS_DOWN)
        }
    }
}
