/*
 * Wraps a callback and one address entity as an RxJava Action, so that running the action hands
 * that entity to the callback.
 */
package ru.melvilor.dmbonus.data.address.local

import io.reactivex.rxjava3.functions.Action
import ru.melvilor.dmbonus.db.entity.user.UserAddressEntity

class UserAddressCompletionAction(
    private val callback: (UserAddressEntity) -> Unit,
    private val entity: UserAddressEntity
) : Action {
    override fun run() = callback(entity)
}
