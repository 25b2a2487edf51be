/*
 * Shows a screen for picking an order-cancellation reason by binding views to LiveData exposed by
 * ReasonOrderCancellationViewModel. onCreate hands the fragment arguments to the view model before
 * any view exists. onViewCreated finds the views and observes the toolbar, loading, list, input,
 * focus and button states with viewLifecycleOwner, so every observer ends with the view. Keyboard
 * callbacks are active only between onStart and onStop. Scroll requests from the other-reason and
 * focus streams share one delayed smooth scroll to the bottom.
 */
package ru.melvilor.dmbonus.presentation.reasonordercancellation

import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.ext.KeyboardUtils
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R
import utils.KeyboardObserver
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.show

@AndroidEntryPoint
class ReasonOrderCancellationFragment(
) : Hilt_ReasonOrderCancellationFragment(), KeyboardObserver.KeyboardListener {

    override val viewModel: ReasonOrderCancellationViewModel by viewModels()

    private lateinit var scrollView: NestedScrollView
    private lateinit var input: InputItemView

    override fun getLayoutId() = R.layout.fragment_reason_order_cancellation

    override fun getDefaultWindowBackground(): Int = R.color.colorWhite

    override fun getScreenName(): Analytics.ScreenName? = Analytics.ScreenName.ReasonOrderCancellation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the fragment has no arguments, start is never called and the view model keeps
        // whatever state it had.
        arguments?.let { viewModel.start(it) }
    }

    override fun onKeyboardOpened(height: Int) {
    }

    override fun onKeyboardClosed() {
        // Registration happens in onStart, which runs after onViewCreated, so input is already
        // assigned whenever this callback fires.
        input.clearFocus()
    }

    override fun onStart() {
        super.onStart()
        KeyboardObserver.register(this)
    }

    override fun onStop() {
        super.onStop()
        // The keyboard is hidden before unregistering so it is not left open over a screen that
        // has stopped.
        KeyboardUtils.hideKeyboard(this)
        KeyboardObserver.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appBar = view.findViewById<AppBarLayout>(R.id.cancellation_reasons_appbar_layout)
        val toolbar = view.findViewById<DmToolbarView>(R.id.cancellation_reasons_toolbar)
        val title = view.findViewById<TextView>(R.id.cancellation_reasons_title)
        val list = view.findViewById<RecyclerView>(R.id.cancellation_reasons_list)
        val progress = view.findViewById<View>(R.id.cancellation_reasons_progress)
        val btn = view.findViewById<BigButtItemView>(R.id.cancellation_reasons_btn)
        scrollView = view.findViewById(R.id.cancellation_reasons_scroll_view)
        input = view.findViewById(R.id.cancellation_reasons_input)

        appBar.initOffsetListener(toolbar, title)

        with(viewModel) {
            toolbarState.observe(viewLifecycleOwner) { state ->
                state?.let { toolbar.bindState(it) }
            }
            globalLoading.observe(viewLifecycleOwner) { state ->
                progress.visibility = if (state is RequestState.Progress) View.VISIBLE else View.GONE
            }
            list.layoutManager = LinearLayoutManager(list.context)
            (list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            val reasonAdapter = RecyclerAdapter()
            list.adapter = reasonAdapter
            recyclerState.observe(viewLifecycleOwner) { items ->
                items?.let { reasonAdapter.bindState(it) }
            }
            inputState.observe(viewLifecycleOwner) { state ->
                if (state != null) {
                    input.bindState(state)
                    input.show()
                } else {
                    KeyboardUtils.hideKeyboard(this@ReasonOrderCancellationFragment)
                    input.hide()
                }
            }
            // The emitted value is ignored, so every emission triggers a scroll.
            otherReason.observe(viewLifecycleOwner) {
                scrollToBottom()
            }
            inputFocus.observe(viewLifecycleOwner) { hasFocus ->
                if (hasFocus) {
                    scrollToBottom()
                }
            }
            cancelBtnState.observe(viewLifecycleOwner) { state ->
                if (state != null) {
                    btn.bindState(state)
                    btn.show()
                } else {
                    btn.hide()
                }
            }
        }
    }

    private fun scrollToBottom() {
        // The 200 ms delay lets pending layout changes, such as a newly shown input, finish before
        // the scroll target is read.
        scrollView.postDelayed({
            scrollView.run {
                // bottom is the scroll view's own bottom edge rather than its content height.
                // smoothScrollTo clamps the target to the scrollable range and animates the scroll
                // over 500 ms.
                smoothScrollTo(0, bottom, 500)
            }
        }, 200L)
    }
}
