/*
 * Suspend callback that takes a shelf value, stores it as the owner's mayLikeShelf and calls
 * onSuccess on the owner's parent listener when one is set. invoke builds a fresh copy through
 * create and runs its body at once, and the body never suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.melvilor.dmbonus.goodslist.list.delegate.favorites

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import ru.melvilor.dmbonus.listener.RecommendsListener
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState

/**
 * Stores the received shelf as [FavoritesDelegate.mayLikeShelf] and notifies the parent listener.
 */
class ShelfSelectionLambda(
    val owner: FavoritesDelegate,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var shelfModel: Any? = null

    override fun create(argument2: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = ShelfSelectionLambda(owner, completion as Continuation<Any?>)
        // The value goes onto the new copy, so invoke leaves this instance's shelfModel untouched.
        lambda.shelfModel = argument2
        return lambda
    }

    override fun invoke(argument1: Any?, argument2: Any?): Any? {
        return (create(argument1, argument2 as Continuation<*>) as ShelfSelectionLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // A non-null value of any other type makes this cast throw, before the listener is told.
        owner.mayLikeShelf = shelfModel as RecommendShelfState?
        val listener: RecommendsListener? = owner.parentListener
        listener?.onSuccess()
        return Unit
    }
}
