/*
 * Load states for trackStatus, which ignores NONE.
 */
package ru.melvilor.dmbonus.basepresentation.apm

enum class LoadStatus {
    NONE,
    LOADING,
    READY,
    CANCEL,
}
