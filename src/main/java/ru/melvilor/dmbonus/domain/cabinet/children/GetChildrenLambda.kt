/*
 * Requests the children list when invoked, calling the repository from ChildrenDependencies
 * without switching to the held dispatcher.
 */
package ru.melvilor.dmbonus.domain.cabinet.children

class GetChildrenLambda(
    private val dependencies: ChildrenDependencies
) {

    /**
     * Получение списка детей
     */
    suspend operator fun invoke() = dependencies.childRepository.requestGetChildren()
}
