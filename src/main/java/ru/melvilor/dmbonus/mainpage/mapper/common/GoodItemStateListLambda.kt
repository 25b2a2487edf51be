/*
 * A two-argument suspend lambda whose body asks the mapper's goodItemHeightCalculator for the
 * states of goodsList, sized to a shared maximum height for the main page block. create copies the
 * captured mapper, list and block into a fresh instance bound to the given completion, and invoke
 * builds that instance and runs its body at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ru.melvilor.dmbonus.mainpage.mapper.common

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.ui.gooditem.util.GoodItemHeightCalculator

class GoodItemStateListLambda(val mainPageMapper: MainPageBlockMapper, val goodsList: ArrayList<*>, val blockData: BlocksData.BlockData, completion: Continuation<Any?>?) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return GoodItemStateListLambda(mainPageMapper, goodsList, blockData, completion as Continuation<Any?>)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as Continuation<*>) as GoodItemStateListLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed resume before any height work is done.
        result.getOrThrow()
        return mainPageMapper.goodItemHeightCalculator.getGoodItemStateListWithSameMaximumHeight(goodsList, GoodItemHeightCalculator.From.MainPage(blockData))
    }
}
