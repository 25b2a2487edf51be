/*
 * Holds one page of acts together with its paging metadata.
 */
package ru.melvilor.dmbonus.domain.acts.model

class ActsPage(
    val acts: List<Act>,
    val meta: PageMeta,
)
