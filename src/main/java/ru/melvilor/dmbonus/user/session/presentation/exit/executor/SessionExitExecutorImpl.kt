/*
 * Runs a session exit by passing the selection to the first handler, in the set's iteration order,
 * whose isAvailable accepts it, and reports progress on the state flow. Collectors see Confirmed
 * first, then Cancelled when the handler returns or none matches, or Idle when the lookup or
 * handler throws.
 */
package ru.melvilor.dmbonus.user.session.presentation.exit.executor

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.user.session.api.domain.model.SessionSelection
import ru.melvilor.dmbonus.user.session.api.presentation.exit.executor.SessionExitExecutor
import ru.melvilor.dmbonus.user.session.api.presentation.exit.executor.SessionExitExecutor.ExitAction
import ru.melvilor.dmbonus.user.session.presentation.exit.variant.contract.ExitVariantHandler
import ru.melvilor.dmbonus.utils.isZooBuild

class SessionExitExecutorImpl(
    private val useCases: Set<@JvmSuppressWildcards ExitVariantHandler>,
    private val buildConfig: BuildConfigProvider
) : SessionExitExecutor {

    /**
     * There is no replay, so late collectors miss earlier values. The one-slot extra buffer lets
     * an emission go through while a collector is still busy.
     */
    private val actions = MutableSharedFlow<ExitAction>(extraBufferCapacity = 1)
    override val state: SharedFlow<ExitAction> = actions.asSharedFlow()

    override suspend fun execute(variant: SessionSelection) {
        actions.emit(ExitAction.Confirmed)

        // The first handler accepting the variant performs the exit; no matching handler still counts as success.
        runCatching {
            val useCase = useCases.find { it.isAvailable(variant) }
            useCase?.handle(
                ExitVariantHandler.VariantParams(
                    variant = variant,
                    confirmed = buildConfig.isZooBuild()
                )
            )
        }.onFailure {
            actions.emit(ExitAction.Idle)
            return
        }

        actions.emit(ExitAction.Cancelled)
    }

}
