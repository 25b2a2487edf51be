/*
 * Supplies a fresh array of nulls, one slot per flow; for example, three flows give three nulls.
 */
package ru.melvilor.dmbonus.mainpage.main

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageResult

internal class DelegateArrayFactory(private val flows: Array<Flow<MainPageResult.Item>>) : Function0<Array<MainPageResult.Item?>> {
    override fun invoke(): Array<MainPageResult.Item?> = arrayOfNulls(flows.size)
}
