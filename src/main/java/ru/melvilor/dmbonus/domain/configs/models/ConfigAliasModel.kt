/*
 * Pairs an alias string with an id, both held as plain strings.
 */
package ru.melvilor.dmbonus.domain.configs.models

data class ConfigAliasModel(
    val alias: String,
    val id: String
)
