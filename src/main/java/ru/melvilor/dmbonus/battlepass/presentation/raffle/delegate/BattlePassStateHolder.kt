/*
 * Holds the screen's request state as a StateFlow, starting at null, and turns each load result
 * into the state to show. A ForbiddenException takes precedence over the given state: the holder
 * goes idle, shows the unavailable snackbar and pops the screen. Otherwise an error becomes an
 * error state on the primary background whose reload runs onRefresh, and any other state is
 * published as given.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.melvilor.dmbonus.ForbiddenException
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class BattlePassStateHolder(
    private val navigation: AppNavigator,
    private val resManager: ResourceProvider
) {

    private val mutableState = MutableStateFlow<RequestState?>(value = null)

    val state: StateFlow<RequestState?> = mutableState.asStateFlow()

    fun applyRequestState(generalState: RequestState, throwable: Throwable?, onRefresh: (() -> Unit)?) {
        when {
            throwable is ForbiddenException -> {
                mutableState.value = RequestState.Idle
                navigation.showSnackbarText(
                    resManager.getString(R.string.battle_pass_unavailable_error),
                    false
                )
                navigation.pop()
            }
            else -> {
                mutableState.value = when (generalState) {
                    is RequestState.Error -> {
                        // The incoming error's own fields are not copied. With a null onRefresh,
                        // reloadClicked is null too.
                        RequestState.Error(
                            background = R.color.primary,
                            reloadClicked = onRefresh
                        )
                    }
                    else -> generalState
                }
            }
        }
    }
}
