/*
 * Two mutable String-keyed maps; copies of this class share them.
 */
package ru.melvilor.dmbonus.pageconstructor.common.model

data class PageConstructorBlocksData(
    val textBlockExpandedState: MutableMap<String, Boolean>,
    val textBlockHeightState: MutableMap<String, Int>,
)
