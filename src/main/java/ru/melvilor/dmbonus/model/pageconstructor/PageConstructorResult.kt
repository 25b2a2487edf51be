/*
 * Holds two separate non-null block lists plus an optional experiment name.
 */
package ru.melvilor.dmbonus.model.pageconstructor

data class PageConstructorResult(
    val blocksFirst: List<PageConstructorBlock>,
    val blocksSecond: List<PageConstructorBlock>,
    val experimentName: String?
)
