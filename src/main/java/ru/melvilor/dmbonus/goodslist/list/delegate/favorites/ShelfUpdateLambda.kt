/*
 * Suspend callback of arity two (a value plus a continuation) that stores the received shelf as
 * the owner's recentlyViewedShelf and then calls onSuccess on the parent listener when one is set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.melvilor.dmbonus.goodslist.list.delegate.favorites

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import ru.melvilor.dmbonus.listener.RecommendsListener
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState

/**
 * Stores the received shelf as [FavoritesDelegate.recentlyViewedShelf] and notifies the parent listener.
 */
class ShelfUpdateLambda(val owner: FavoritesDelegate, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var shelfModel: Any? = null

    override fun create(argument2: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = ShelfUpdateLambda(owner, completion as Continuation<Any?>)
        lambda.shelfModel = argument2
        return lambda
    }

    override fun invoke(argument1: Any?, argument2: Any?): Any? {
        // argument1 is the shelf value and argument2 the continuation; the copy made by create
        // runs at once with a successful Unit result.
        return (create(argument1, argument2 as Continuation<*>) as ShelfUpdateLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure handed in on resume is rethrown here, before any state changes.
        result.getOrThrow()
        owner.recentlyViewedShelf = shelfModel as RecommendShelfState?
        val listener: RecommendsListener? = owner.parentListener
        if (listener != null) {
            listener.onSuccess()
        }
        return Unit
    }
}
