/*
 * Bottom-sheet dialog that hosts the feedback poll. onCreate starts the view model from the
 * fragment arguments, and onViewCreated wires it to the view. Four coroutines, each active only
 * while the view lifecycle is STARTED, feed the questions, button state, current index and redraw
 * events into the pager adapter, the submit button and the page-change listener. A keyboard
 * listener is registered with ObserverRegistry in onViewCreated. onDestroyView removes that
 * listener, stops the view model and drops the pager references before the base class tears the
 * view down.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.dialog.BottomSheetDialogSettings
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.buttonclosing.ButtonClosingItem
import ru.melvilor.dmbonus.user.feedback.presentation.container.FeedbackFormPagerAdapter
import ru.melvilor.dmbonus.user.feedback.utils.PagerPageChangeListener
import ru.melvilor.dmbonus.utils.ObserverRegistry
import ru.melvilor.dmbonus.zoo.R

class UserFeedbackDialog : FeedbackDialogBaseFragment() {

    /**
     * Must be assigned before the close button is tapped; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: AppNavigator
    var container: FeedbackFormPagerAdapter? = null
    /**
     * Cleared in onDestroyView; the index and event collectors use safe calls, so they do nothing
     * while it is null.
     */
    var feedbackUtils: PagerPageChangeListener? = null

    override val screenName = Analytics.ScreenName.UserFeedbackBottomSheet

    /**
     * Each read returns a new copy of DEFAULT, not a shared instance.
     */
    override val settings: BottomSheetDialogSettings get() = BottomSheetDialogSettings.DEFAULT.copy()

    override val contentLayoutId: Int
        get() = R.layout.user_feedback_dialog

    val binding by viewBindingLazy(DialogBindingFactory())
    override val viewModel: UserFeedbackPollViewModel by viewModels()

    /**
     * Held in a field so that the same instance can be passed to removeObserver in onDestroyView.
     * When the keyboard reports closed, it moves focus to the root view and hides the keyboard. It
     * runs on a new Main.immediate scope, so it runs at once if already on the main thread.
     */
    private val keyboardListener = { isKeyboardOpen: Boolean ->
        if (!isKeyboardOpen) {
            CoroutineScope(Dispatchers.Main.immediate).launch {
                this@UserFeedbackDialog.view?.getRootView()?.requestFocus()
                binding.root.hideKeyboard()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, start is never called and the poll gets no input.
        arguments?.let { viewModel.start(it) }
    }

    override fun onDestroyView() {
        ObserverRegistry.removeObserver(keyboardListener)
        viewModel.onStop()
        feedbackUtils = null
        container = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ObserverRegistry.addObserver(keyboardListener)
        with(viewModel) {
            val pollsOwner = viewLifecycleOwner
            pollsOwner.lifecycleScope.launch {
                // Each collector is bound to the view lifecycle. It runs only while STARTED and is
                // cancelled when the view is destroyed.
                // Empty lists are skipped, so the pager keeps its last pages; the first list sets up
                // the pager's adapter.
                RepeatOnLifecycleCollector(pollsOwner, Lifecycle.State.STARTED, NonEmptyPollsFlow(navDelegate.questionsFlow), this@UserFeedbackDialog).run()
            }
            // Null states are dropped, so the submit button keeps its last bound state until a
            // non-null one arrives.
            val buttonState = navDelegate.buttonState.filterNotNull()
            val submitButton = binding.submitButton
            val buttonOwner = viewLifecycleOwner
            buttonOwner.lifecycleScope.launch {
                buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    buttonState.collect { item ->
                        submitButton.bindState(item)
                    }
                }
            }
            val indexOwner = viewLifecycleOwner
            indexOwner.lifecycleScope.launch {
                indexOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each emitted index scrolls the pager to that page.
                    navDelegate.currentIndex.collect { pageIndex ->
                        feedbackUtils?.scrollToPage(pageIndex)
                    }
                }
            }
            val eventsOwner = viewLifecycleOwner
            eventsOwner.lifecycleScope.launch {
                eventsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Every event (a page redrawn, a picture loaded) measures the shown page again; its
                    // value is ignored.
                    navDelegate.events.collect {
                        // Reads the index at the moment of the event, so the page measured is
                        // whichever is current then.
                        feedbackUtils?.onPageSelected(navDelegate.currentIndex.value)
                    }
                }
            }
        }
        hideKeyboard()
        // The close button pops the navigator, so navigator must already be set by the time it is
        // tapped.
        binding.closeButton.bindState(
            ButtonClosingItem.State(
                id = "header_dialog_close_button_item",
                size = ButtonClosingItem.Size.Large,
                kind = ButtonClosingItem.Kind.OnBase,
                onClick = { navigator.pop() },
            )
        )
    }
}
