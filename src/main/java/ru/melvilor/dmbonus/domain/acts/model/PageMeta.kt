/*
 * Holds the current page number and a total count.
 */
package ru.melvilor.dmbonus.domain.acts.model

class PageMeta(
    val page: Int,
    val total: Int,
)
