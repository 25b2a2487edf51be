/*
 * Immutable record of a file's name, two paths and integer size, compared by value.
 */
package ru.melvilor.dmbonus.services.apm

data class FileInfoItem(
    val name: String,
    val absolutePath: String,
    val relativePath: String,
    val sizeMb: Int,
)
