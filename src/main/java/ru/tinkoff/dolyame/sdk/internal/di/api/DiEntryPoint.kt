/*
 * Lists the two entry points a dependency graph can start from.
 */
package ru.tinkoff.dolyame.sdk.internal.di.api

internal enum class DiEntryPoint {
    PUBLIC_APP,
    T_BANK_APP,
}
