/*
 * Declares an empty module class with no members, bindings or providers.
 */
package ru.melvilor.dmbonus.breadcrumbs.impl.di

class BreadcrumbsDiModule
