/*
 * Wraps a PageDataSource so it can be passed around as one object.
 */
package ru.melvilor.dmbonus.domain.pageconstructor

class RepositoryHolder(
    val repository: PageDataSource
)
