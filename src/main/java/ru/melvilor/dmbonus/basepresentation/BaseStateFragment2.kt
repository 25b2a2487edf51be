package ru.melvilor.dmbonus.basepresentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import javax.inject.Inject
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.compose.ThemedContent

/**
 * Base of the Compose screens whose state lives in a [BaseViewModel]: shows [screenContent],
 * colours the status bar with [statusBarColor], reports [screenName] when resumed and tells the
 * view model when the screen starts and stops being visible. A screen built from a layout instead
 * gives [getLayoutRes] (and [getBackgroundColorRes]); it gets every state in [applyState] and, unless
 * the state reports an error, in [applyContentState] after it.
 */
abstract class BaseStateFragment2<UIState : UiStatusHolder> : Fragment() {

    @Inject
    lateinit var analytics: Analytics

    abstract val screenName: Analytics.ScreenName

    @get:ColorRes
    open val statusBarColor: Int? = null

    open val screenContent: (@Composable () -> Unit)? = null

    abstract fun getViewModel(): DelegatingViewModel

    abstract fun getBaseViewModel(): BaseViewModel

    /** The view model as the screen's delegating view model, for the generated bases. */
    open fun getViewModel2(): DelegatingViewModel = getBaseViewModel()

    /** The layout of a View-based screen; 0 for a Compose screen. */
    open fun getLayoutRes(): Int = 0

    /** The background colour of a View-based screen's root; 0 leaves the layout's own. */
    @ColorRes
    open fun getBackgroundColorRes(): Int = 0

    /** Called with every state of [getBaseViewModel] while the view exists. */
    open fun applyState(state: UiStatusHolder) {}

    /** Called after [applyState] with every state that is not an error. */
    open fun applyContentState(state: UiStatusHolder) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (getLayoutRes() != 0) {
            return inflater.inflate(getLayoutRes(), container, false).apply {
                getBackgroundColorRes().takeIf { it != 0 }?.let { setBackgroundColor(ContextCompat.getColor(context, it)) }
            }
        }
        val content = screenContent ?: throw IllegalStateException("Provide screenContent")
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ThemedContent { content() } }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (getLayoutRes() != 0) {
            viewLifecycleOwner.lifecycleScope.launch {
                getBaseViewModel().uiState.collect { state ->
                    applyState(state)
                    if (state.uiStatus != LoadState2.ERROR && state.uiStatus != LoadState2.FAILED) applyContentState(state)
                }
            }
        }
        getViewModel().start()
    }

    override fun onStart() {
        super.onStart()
        statusBarColor?.let { requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), it) }
        getBaseViewModel().onActive()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackFragmentView(requireActivity(), screenName.value)
    }

    override fun onStop() {
        getBaseViewModel().onInactive()
        super.onStop()
    }
}
