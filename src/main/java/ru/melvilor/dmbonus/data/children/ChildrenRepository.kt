/*
 * Implements CabinetChildrenRepository over UsersChildrenApi with both RxJava and suspend methods.
 * Add, edit and delete each fetch a token, call the API, and then run clearChildren, which runs
 * only after a successful request. getChildren and getChildrenById read ChildrenCache while locked
 * on that object, and fall back to the network when it holds null. updateChildren loads through
 * the CacheHolder, mapping with ChildrenResponseMapper and passing this repository to its
 * callbacks. The other suspend reads never touch the cache.
 */
package ru.melvilor.dmbonus.data.children

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.cabinet.common.presentation.birthday.WrappedChildrenCallback
import ru.melvilor.dmbonus.cabinet.common.presentation.birthday.WrappedErrorCallback
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.domain.usersapi.children.CabinetChildrenRepository
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildrenModel
import ru.melvilor.dmbonus.network.users.UsersChildrenApi
import ru.melvilor.dmbonus.network.users.model.child.EditChildRequest
import ru.melvilor.dmbonus.utils.domain.CacheHolder

class ChildrenRepository(
    private val tokenRepository: TokenRepository,
    private val usersChildrenApi: UsersChildrenApi,
    @JvmField val cache: ChildrenCache,
    private val childrenUpdateSynchronizer: CacheHolder<List<ChildModel>>,
    val cabinetChildrenMapper: ChildModelMapper
) : CabinetChildrenRepository {

    /**
     * The error mapper also covers token lookup failures, so a 409 or 412 from any upstream step
     * surfaces as a domain exception.
     */
    override fun addChild(childModel: ChildModel): Completable {
        return tokenRepository.getTokenSingle()
            .flatMapCompletable { token ->
                usersChildrenApi.addChild(
                    token,
                    EditChildRequest(
                        name = childModel.name,
                        gender = childModel.gender.value,
                        birthday = childModel.birthday,
                        ordinalNumber = childModel.ordinalNumber,
                    )
                )
            }.onErrorResumeNext(AddChildErrorMapper.instance)
            .andThen(clearChildren())
    }

    /**
     * ClearChildrenAction(this) is built now, but its body runs on each subscription.
     */
    override fun clearChildren(): Completable {
        return Completable.fromAction(ClearChildrenAction(this))
    }

    /**
     * Unlike add and edit, delete errors propagate without AddChildErrorMapper.
     */
    override fun deleteChild(childId: String): Completable {
        return tokenRepository.getTokenSingle()
            .flatMapCompletable { token ->
                usersChildrenApi.deleteChild(token, childId)
            }
            .andThen(clearChildren())
    }

    /**
     * Same pipeline as addChild, but the request targets childModel.id.
     */
    override fun editChild(childModel: ChildModel): Completable {
        return tokenRepository.getTokenSingle()
            .flatMapCompletable { token ->
                usersChildrenApi.editChild(
                    token = token,
                    id = childModel.id,
                    child = EditChildRequest(
                        name = childModel.name,
                        gender = childModel.gender.value,
                        birthday = childModel.birthday,
                        ordinalNumber = childModel.ordinalNumber,
                    )
                )
            }.onErrorResumeNext(AddChildErrorMapper.instance)
            .andThen(clearChildren())
    }

    /**
     * The lock covers only the field read. An empty cached list is non-null and is returned as it
     * is, while null triggers updateChildren.
     */
    override fun getChildren(): Single<List<ChildModel>> {
        return synchronized(cache) {
            cache.children
        }?.let { Single.just(it) } ?: updateChildren()
    }

    /**
     * With a cached list, an unknown id yields null without a network call; only a null cache
     * leads to fetching by id.
     */
    override suspend fun getChildrenById(childId: String): ChildModel? {
        val cachedChildren = synchronized(cache) {
            cache.children
        }
        return if (cachedChildren != null) {
            cachedChildren.firstOrNull { it.id == childId }
        } else {
            val response = usersChildrenApi.getChildrenById(id = childId)
            cabinetChildrenMapper.toChildModelFromResponse(response)
        }
    }

    /**
     * A null resources field yields an empty list rather than an error.
     */
    override suspend fun getChildrenNew(): List<ChildModel> {
        return usersChildrenApi.getChildrenNew().resources?.map { cabinetChildrenMapper.toChildModel(it) }
            ?: listOf()
    }

    /**
     * Unlike getChildrenNew, this maps with toChildModelFromResponse.
     */
    override suspend fun getChildrenSuspend(): List<ChildModel> {
        return usersChildrenApi.getChildrenSuspend().resources?.map {
            cabinetChildrenMapper.toChildModelFromResponse(
                it
            )
        } ?: listOf()
    }

    override suspend fun requestGetChildren(): ChildrenModel {
        val response = usersChildrenApi.getChildrenNew()

        // берем информацию о бонусе
        val bonus = response?.meta?.bonus?.let { bonus ->
            val title = bonus.title
            val text = bonus.description
            // A bonus is produced only when both fields are present; for example, a title with a
            // null description gives bonusModel null while the items are still mapped.
            if (title != null && text != null) {
                ChildrenModel.BonusModel(title, text)
            } else {
                null
            }
        }

        val items = response?.resources?.map {
            cabinetChildrenMapper.toChildModel(it)
        } ?: listOf()

        return ChildrenModel(
            bonusModel = bonus,
            childListModel = items
        )
    }

    /**
     * Applies the same title and description rule as requestGetChildren, but returns only the
     * pair.
     */
    override suspend fun getChildrenBonusInfo(): Pair<String, String>? {
        return usersChildrenApi.getChildrenNew().meta?.bonus?.let { bonus ->
            val title = bonus.title
            val text = bonus.description
            if (title != null && text != null) {
                title to text
            } else {
                null
            }
        }
    }

    /**
     * Both callbacks are built with this repository and 1, and are invoked with the loaded list or
     * the error.
     */
    override fun updateChildren(): Single<List<ChildModel>> {
        return childrenUpdateSynchronizer.loadCached(
            loader = { usersChildrenApi.getChildren().map(ChildrenResponseMapper(this)) },
            doOnSuccess = { WrappedChildrenCallback(this, 1)(it) },
            doOnError = { WrappedErrorCallback(this, 1)(it) },
        )
    }
}
