/*
 * Adapts a payload callback into a String function by wrapping each string in
 * PageConstructorStringPayload first.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper

import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorStringPayload

internal class StringToModelFunction(
    val callback: (PageConstructorStringPayload) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(p1: String) = callback(PageConstructorStringPayload(p1))
}
