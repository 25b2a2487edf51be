/*
 * Wraps a single repository save of personal calculation models in a flow. The constructor's
 * dispatcher and error reporter go straight to the FlowUseCase base.
 */
package ru.melvilor.dmbonus.domain.proposal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.usersapi.proposal.UserPersonalCalculationModel
import ru.melvilor.dmbonus.domain.usersapi.proposal.UserPersonalProposalModel
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

class PersonalProposalUseCase(
    dispatcher: CoroutineDispatcher,
    private val userRepository: UserSelfRepository,
    exceptionHandler: ErrorReporter
) :FlowUseCase<List<UserPersonalCalculationModel>, Result2<UserPersonalProposalModel>>(
    dispatcher,
    exceptionHandler
){

    override fun createFlow(parameters: List<UserPersonalCalculationModel>): Flow<Result2<UserPersonalProposalModel>> {
        // The flow is cold, so saveUserIds runs only when it is collected, and again on each
        // collection. No Loading value is emitted, and an exception from the repository is not
        // caught here.
        return flow {
            val result = userRepository.saveUserIds(parameters)
            emit(Result2.Success(result))
        }
    }
}
