/*
 * Adds a child to the cabinet. The flow builds a ChildModel from the given parameters and passes
 * it to the children repository. It waits for that reactive call to finish, then emits one success
 * result.
 */
package ru.melvilor.dmbonus.domain.cabinet.children

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.usersapi.children.CabinetChildrenRepository
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.domain.usersapi.children.model.Gender
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

/**
 * Добавление ребенка
 */
class AddChildUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val childRepository: CabinetChildrenRepository,
    generalExceptionHandlerDelegate: ErrorReporter
) : FlowUseCase<AddChildUseCase.AddChildParams, Unit>(coroutineDispatcher, generalExceptionHandlerDelegate) {

    /**
     * Nothing is emitted until await returns. If the repository call fails, await throws and the
     * flow ends with that exception instead of a Success.
     */
    override fun createFlow(parameters: AddChildParams) = flow {
        childRepository.addChild(
            ChildModel(
                parameters.id,
                parameters.name,
                parameters.birthday,
                parameters.gender,
                parameters.position
            )
        ).await()
        emit(Result2.Success(Unit))
    }

    /**
     * These fields map one to one, in this order, onto the ChildModel constructor arguments.
     */
    class AddChildParams(
        val id: String,
        val name: String,
        val birthday: String,
        val gender: Gender,
        val position: Int
    )
}
