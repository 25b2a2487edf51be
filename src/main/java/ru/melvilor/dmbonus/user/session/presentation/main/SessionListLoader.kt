package ru.melvilor.dmbonus.user.session.presentation.main

import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

internal class SessionListLoader(private val viewModel: SessionListViewModel) {
    /**
     * Failures are reported and turned into an Error state whose retry calls start(); success
     * resets progress to Idle.
     */
    suspend fun load() {
        runCatching {
            viewModel.getSessionListUseCase.launch()
        }.onFailure { t ->
            viewModel.exceptionHandler.reportError(t, CallerFinder.findCaller(), false, true)
        }.onSuccess {
            with(viewModel) {
                progressState.value = RequestState.Idle
                val buffer = mutableListOf<Any>()
                // The current session always comes first, under its own header.
                it.current.let { model ->
                    buffer.addAll(buildSessionItems(
                        header = resManager.getString2(R.string.user_session_list_single_header),
                        list = listOf(model)
                    ))
                }
                it.others.let { models ->
                    if (models.isEmpty()) {
                        val caption = resManager.getString2(R.string.user_session_list_several_header)
                        val emptyHint = resManager.getString2(R.string.user_session_list_empty_message)
                        buffer.addAll(listOf(
                            captionMapper.createCaption(caption),
                            DmTextItem.State(
                                key = "user_session_list_empty_view",
                                text = emptyHint,
                                textStyleRes = R.style.Regular_100,
                                decorator = DpRectPresets.presetRect068
                            )
                        ))
                    } else {
                        buffer.addAll(buildSessionItems(
                            header = resManager.getString2(R.string.user_session_list_several_header),
                            list = models
                        ))
                        val caption = resManager.getString2(R.string.user_session_list_exit_action)
                        // The exit action gets exactly the sessions listed above it.
                        buffer.add(buttonMapper.createSessionButtonState(
                            caption = caption,
                            clickHandler = ExitSeveralSessionsAction(this, models)
                        ))
                    }
                }
                loadState.value = buffer.toList()
            }
        }.exceptionOrNull()?.also {
            // Reached only when the use case threw; exceptionOrNull is null on success.
            val state = RequestState.Error(onTryAgainClick = viewModel::start)
            viewModel.progressState.value = state
        }
    }
}
