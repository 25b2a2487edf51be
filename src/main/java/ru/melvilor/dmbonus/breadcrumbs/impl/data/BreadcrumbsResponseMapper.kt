/*
 * Declares a member-less class that BreadcrumbsRepository takes as a constructor argument.
 */
package ru.melvilor.dmbonus.breadcrumbs.impl.data

class BreadcrumbsResponseMapper {
}
