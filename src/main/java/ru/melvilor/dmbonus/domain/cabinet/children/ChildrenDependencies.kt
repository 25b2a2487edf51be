/*
 * Groups the dispatcher and the children repository so children use cases receive both as one
 * constructor argument.
 */
package ru.melvilor.dmbonus.domain.cabinet.children

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.domain.usersapi.children.CabinetChildrenRepository

class ChildrenDependencies(
    val coroutineDispatcher: CoroutineDispatcher,
    val childRepository: CabinetChildrenRepository
)
