/*
 * Looks up one config as a flow on the IO dispatcher. It emits Loading first, then Success with
 * the config that matches the filter; errors go to the given ErrorReporter through the FlowUseCase
 * base.
 */
package ru.melvilor.dmbonus.domain.configs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.data.configs.ConfigsRepository
import ru.melvilor.dmbonus.domain.configs.models.ConfigModel
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

class SlotsAliasesUseCase(
    val configsRepository: ConfigsRepository,
    generalExceptionHandlerDelegate: ErrorReporter
) : FlowUseCase<SlotsAliasesUseCase.Parameters, ConfigModel>(Dispatchers.IO, generalExceptionHandlerDelegate) {
    override fun createFlow(parameters: Parameters): Flow<Result2<ConfigModel>> {
        return flow {
            emit(Result2.Loading)

            val configModel = configsRepository.getConfigByFilter(parameters.filter)

            // When no config matches, nothing follows Loading, so collectors are left with Loading
            // as their last value.
            configModel?.let {
                emit(Result2.Success(configModel))
            }
        }
    }

    /**
     * By default the filter selects the config whose alias is slotsaliases.
     */
    data class Parameters(
        val filter: String = "configs.alias:slotsaliases"
    )
}
