/*
 * Immutable record of a directory's name, two paths, integer size and file count.
 */
package ru.melvilor.dmbonus.services.apm

data class DirectoryInfoItem(
    val name: String,
    val absolutePath: String,
    val relativePath: String,
    val sizeMb: Int,
    val numberOfFiles: Int,
)
