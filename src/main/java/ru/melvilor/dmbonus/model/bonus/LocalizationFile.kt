/*
 * Pairs a localization file path with the hash string given for it.
 */
package ru.melvilor.dmbonus.model.bonus

data class LocalizationFile(
    val filePath: String,
    val hash: String
)
