/*
 * Converts a list response into ChildModel values through the repository's cabinetChildrenMapper,
 * and serves as the Rx map step in updateChildren.
 */
package ru.melvilor.dmbonus.data.children

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.model.transport.ListResponse
import ru.melvilor.dmbonus.network.users.model.child.ChildResponse

class ChildrenResponseMapper(
    private val childrenRepository: ChildrenRepository
) : Function<ListResponse<ChildResponse>, List<ChildModel>> {
    /**
     * A null resources field maps to an empty list instead of failing.
     */
    override fun apply(response: ListResponse<ChildResponse>): List<ChildModel> {
        return response.resources?.map {
            childrenRepository.cabinetChildrenMapper.toChildModelFromResponse(
                it
            )
        } ?: listOf()
    }
}
