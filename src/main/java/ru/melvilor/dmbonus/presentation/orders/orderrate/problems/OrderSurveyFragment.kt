/*
 * Shows a survey screen whose content comes entirely from OrderSurveyViewModel. The fragment
 * passes its arguments to the view model on creation, then in onViewCreated binds the toolbar,
 * loading indicator, item list, text input and send button to the view model's LiveData. The input
 * and button are shown when their state is non-null and hidden when it is null. Between onStart
 * and onStop it listens for the keyboard, and it scrolls to the bottom when the other-answer text
 * changes or the input gains focus.
 */
package ru.melvilor.dmbonus.presentation.orders.orderrate.problems

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.appbar.AppBarLayout
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ext.KeyboardUtils
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R
import utils.KeyboardObserver
import ru.melvilor.dmbonus.utils.ViewUtils
import ru.melvilor.dmbonus.analytics.Analytics

class OrderSurveyFragment : Hilt_OrderSurveyFragment(), KeyboardObserver.KeyboardListener {

    //region general
    override val layoutId = R.layout.fragment_order_problems
    override val defaultWindowBackground = R.color.colorWhite

    override val viewModel by viewModels<OrderSurveyViewModel>()

    override val screenName = Analytics.ScreenName.ReasonOrderCancellation

    /**
     * Both are lateinit and set only in onViewCreated, so scrollToBottom and onKeyboardClosed must
     * not run before the view exists; the keyboard listener is registered in onStart, which comes
     * later.
     */
    private lateinit var scrollView: NestedScrollView
    private lateinit var input: InputItemView
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, start is never called, so the view model gets no input from this
        // fragment.
        arguments?.let {
            viewModel.start(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appBarLayout = view.findViewById<AppBarLayout>(R.id.order_problems_appbar_layout)
        val toolbar = view.findViewById<DmToolbarView>(R.id.order_problems_toolbar)
        val title = view.findViewById<TextView>(R.id.order_problems_title)
        val list = view.findViewById<RecyclerView>(R.id.order_problems_list)
        val progress = view.findViewById<View>(R.id.order_problems_progress)
        val sendButton = view.findViewById<BigButtItemView>(R.id.order_problems_btn)
        scrollView = view.findViewById(R.id.order_problems_scroll_view)
        input = view.findViewById(R.id.order_problems_input)

        appBarLayout.initOffsetListener(toolbar, title)
        viewModel.toolbarState.observe(viewLifecycleOwner) { state ->
            state?.let {
                toolbar.bindState(it)
                title.text = it.title
            }
        }

        viewModel.globalLoading.observe(viewLifecycleOwner) { state ->
            progress.visibility = if (state is RequestState.Progress) View.VISIBLE else View.GONE
        }
        list.layoutManager = LinearLayoutManager(list.context)
        val itemAnimator = list.itemAnimator
        // With change animations off, a rebound item is redrawn in place instead of cross-fading,
        // which matters because every recyclerState emission rebinds the adapter.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        val adapter = RecyclerAdapter()
        list.adapter = adapter
        // A null list is ignored, so the adapter keeps showing the previous items.
        viewModel.recyclerState.observe(viewLifecycleOwner) { items ->
            items?.let { adapter.bindState(it) }
        }

        viewModel.inputState.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                input.bindState(state)
                ViewUtils.show(input)
            } else {
                // The keyboard is hidden before the input disappears, so it is not left open with
                // no visible field.
                KeyboardUtils.hideKeyboard(this)
                ViewUtils.hide(input)
            }
        }
        // The emitted text itself is unused; every emission only triggers a scroll.
        viewModel.otherAnswerText.observe(viewLifecycleOwner) {
            scrollToBottom()
        }

        viewModel.inputFocus.observe(viewLifecycleOwner) { hasFocus ->
            if (hasFocus) scrollToBottom()
        }
        viewModel.sendBtnState.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                sendButton.bindState(state)
                ViewUtils.show(sendButton)
            } else {
                ViewUtils.hide(sendButton)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so keyboard callbacks arrive only while the fragment
        // is started.
        KeyboardObserver.register(this)
    }

    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideKeyboard(this)
        KeyboardObserver.unregister(this)
    }

    override fun onKeyboardOpened(height: Int) {

    }

    override fun onKeyboardClosed() {
        // Dropping focus when the keyboard closes means a later focus gain emits again through
        // inputFocus and scrolls to the bottom.
        input.clearFocus()
    }

    private fun scrollToBottom() {
        // The 200 ms delay gives pending layout, such as the input just being shown, time to run
        // before the child's bottom is read; the scroll then takes 500 ms. If the scroll view has
        // no child, the target is 0, the top.
        scrollView.postDelayed({
            scrollView.smoothScrollTo(0, scrollView.getChildAt(0)?.bottom ?: 0, 500)
        }, 200)
    }
}
