/*
 * Declares child-profile operations in two styles: suspending calls that return results directly,
 * and RxJava Single or Completable streams for listing, adding, editing, deleting, refreshing and
 * clearing children.
 */
package ru.melvilor.dmbonus.domain.usersapi.children

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildrenModel

interface CabinetChildrenRepository {
    suspend fun requestGetChildren(): ChildrenModel

    suspend fun getChildrenNew(): List<ChildModel>

    /**
     * Returns a nullable pair of strings; nothing in this interface fixes what either element
     * holds.
     */
    suspend fun getChildrenBonusInfo(): Pair<String, String>?

    suspend fun getChildrenById(childId: String): ChildModel?

    suspend fun getChildrenSuspend(): List<ChildModel>?

    fun getChildren(): Single<List<ChildModel>>

    /**
     * Completable reports only completion or an error, so callers get no updated list back and
     * must call getChildren or updateChildren to see the change.
     */
    fun addChild(childModel: ChildModel): Completable

    fun editChild(childModel: ChildModel): Completable

    fun deleteChild(childId: String): Completable

    fun updateChildren(): Single<List<ChildModel>>

    fun clearChildren(): Completable
}
