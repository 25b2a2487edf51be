/*
 * Suspend lambda that, each time it is invoked, runs FavoritesDelegate.showFavorites with the
 * goods captured at construction and finishes with Unit once that call completes. The label field
 * drives a two-step state machine: 0 for the first run and 1 after resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.melvilor.dmbonus.goodslist.list.delegate.favorites

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda that runs [FavoritesDelegate.showFavorites] for the given goods.
 */
class ShowFavoritesLambda(
    val owner: FavoritesDelegate,
    val goods: List<Goods>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    override fun create(argument2: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The incoming value is ignored; the copy shares owner and goods with this one.
        return ShowFavoritesLambda(owner, goods, completion as Continuation<Any?>)
    }

    override fun invoke(argument1: Any?, argument2: Any?): Any? {
        return (create(argument1, argument2 as Continuation<*>) as ShowFavoritesLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                // Set before the call, so a resume lands in branch 1 instead of calling
                // showFavorites again.
                label = 1
                if (FavoritesDelegate.showFavorites(owner, goods, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                // Reached when showFavorites suspended earlier; a failure from it is rethrown
                // here.
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    var label = 0
}
