/*
 * Renders the chat screen from a ChatState flow while the owner's lifecycle is at least the given
 * state, switching among the loader, the WebView and the error view. Idle hides the WebView and
 * error view and binds a centred primary loader of size 40. Success shows the WebView and loads
 * the session URL. Error binds and shows the error view, hiding the rest.
 */
package ru.melvilor.dmbonus.newchat.presentation

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.newchat.presentation.model.ChatState
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem

class ScreenStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ChatState>,
    private val viewModel: ChatFragment
) {

    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            // Inside this lambda, state is the emitted ChatState, shadowing the lifecycle state
            // property.
            flow.collect { state ->
                when (state) {
                    is ChatState.Idle -> {
                        with(viewModel.binding) {
                            chatWebview.visibility = View.GONE
                            chatError.visibility = View.GONE
                            chatProgressItem.bindState(
                                LoadingItem.State(
                                    id = "chat_page_progress_item",
                                    style = LoadingItem.Style.PRIMARY,
                                    size = LoadingItem.Size.Size40,
                                    centeredInParent = true
                                )
                            )
                        }
                    }
                    is ChatState.Success -> {
                        val chatUrl = state.chatSessionUrl
                        with(viewModel.binding) {
                            chatWebview.visibility = View.VISIBLE
                            chatError.visibility = View.GONE
                            chatProgressItem.visibility = View.GONE
                            // A null chatSessionUrl still reveals the WebView but loads nothing,
                            // so the WebView keeps whatever page it already had.
                            chatUrl?.let { chatWebview.loadUrl(it) }
                        }
                    }

                    is ChatState.Error -> {
                        val error = state.errorViewState
                        with(viewModel.binding) {
                            // Binding happens on every Error emission, so a newer errorViewState
                            // replaces the old one even while the error view is already visible.
                            chatError.bindState(error)
                            chatWebview.visibility = View.GONE
                            chatError.visibility = View.VISIBLE
                            chatProgressItem.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
