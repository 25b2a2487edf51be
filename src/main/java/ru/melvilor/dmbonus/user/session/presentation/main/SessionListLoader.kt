/*
 * Loads the user's sessions through the view model's use case and builds one flat list of recycler
 * items. The current session comes first under its own header. The other sessions follow under a
 * second header, with an exit-several-sessions button after them, or an empty-state caption and
 * hint when there are none. The list is published through loadState. On failure the error is
 * reported and progressState switches to an error state whose reload calls start() again.
 */
package ru.melvilor.dmbonus.user.session.presentation.main

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.user.session.domain.usecase.coroutine
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

internal class SessionListLoader(private val viewModel: SessionListViewModel) {
    suspend fun load() {
        // Only the use case call sits inside runCatching. An exception thrown while building items
        // in onSuccess propagates out of load().
        runCatching {
            viewModel.getSessionListUseCase.coroutine()
        }.onFailure { t ->
            viewModel.exceptionHandler.reportError(t, CallerFinder.findCaller(), false, true)
        }.onSuccess {
            with(viewModel) {
                // Progress returns to Idle as soon as data arrives, before the list is assigned.
                progressState.value = RequestState.Idle
                val buffer = mutableListOf<RecyclerItem>()
                it.current.let { model ->
                    buffer.addAll(buildSessionItems(
                        resManager.getString2(R.string.user_session_list_single_header),
                        listOf(model)
                    ))
                }
                it.others.let { models ->
                    if (models.isEmpty()) {
                        val caption = resManager.getString2(R.string.user_session_list_several_header)
                        val emptyHint = resManager.getString2(R.string.user_session_list_empty_message)
                        buffer.addAll(listOf(
                            sessionListCaptionItemMapper.createCaption(caption),
                            DmTextItem.State(
                                id = "user_session_list_empty_view",
                                text = emptyHint,
                                appearance = R.style.Regular_100,
                                padding = DpRectPresets.presetRect068
                            )
                        ))
                    } else {
                        buffer.addAll(buildSessionItems(
                            resManager.getString2(R.string.user_session_list_several_header),
                            models
                        ))
                        // The button's action receives the same non-current sessions shown above
                        // it. The current session is not passed to it.
                        val caption = resManager.getString2(R.string.user_session_list_exit_action)
                        buffer.add(sessionButtonItemMapper.createSessionButtonState(
                            caption = caption,
                            onClick = ExitSeveralSessionsAction(this, models)
                        ))
                    }
                }
                // Publishes a read-only copy, so later changes to buffer do not reach observers.
                loadState.value = buffer.toList()
            }
        }.exceptionOrNull()?.also {
            // Reached only on failure. Retry reruns the whole start() flow rather than calling
            // load() directly.
            val state = RequestState.Error(reloadClicked = { viewModel.start() })
            viewModel.progressState.value = state
        }
    }
}
