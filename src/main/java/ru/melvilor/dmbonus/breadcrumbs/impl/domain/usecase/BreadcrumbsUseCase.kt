/*
 * Keeps a breadcrumbs repository as a public property and defines no operations on it.
 */
package ru.melvilor.dmbonus.breadcrumbs.impl.domain.usecase

import ru.melvilor.dmbonus.breadcrumbs.impl.data.BreadcrumbsRepository

class BreadcrumbsUseCase(
    val repository: BreadcrumbsRepository
)
