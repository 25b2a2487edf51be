/*
 * Contract that exposes a metro title and a line color, both as strings.
 */
package ru.melvilor.dmbonus.domain.legacy.model.store

interface MetroInfo {

    val title: String
    val lineColor: String
}
