/*
 * Declares one empty class with no members, constructor parameters or behavior.
 */
package ru.melvilor.dmbonus.analytics2.reporters.catalog

class CatalogPlaceholder
