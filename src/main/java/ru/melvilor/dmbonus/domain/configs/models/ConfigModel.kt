/*
 * Config record holding its id, alias, type, alias list and gift.
 */
package ru.melvilor.dmbonus.domain.configs.models

data class ConfigModel(
    val id: String,
    val alias: String,
    val type: String,
    val aliases: List<ConfigAliasModel>,
    val gift: GiftModel,
)
