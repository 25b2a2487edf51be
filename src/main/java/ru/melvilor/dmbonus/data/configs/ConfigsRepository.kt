/*
 * Fetches configs from the API by a filter string and turns the first result into a ConfigModel,
 * with every missing field replaced by an empty string. The repository holds no state, so each
 * call goes to the API.
 */
package ru.melvilor.dmbonus.data.configs

import ru.melvilor.dmbonus.data.configs.mapper.ConfigsMapper
import ru.melvilor.dmbonus.domain.configs.models.ConfigAliasModel
import ru.melvilor.dmbonus.domain.configs.models.ConfigModel
import ru.melvilor.dmbonus.domain.configs.models.GiftModel
import ru.melvilor.dmbonus.network.configs.ConfigsApi

class ConfigsRepository(
    private val api: ConfigsApi,
    private val mapper: ConfigsMapper
) {
    suspend fun getConfigByFilter(
        filter: String,
    ): ConfigModel? {
        val responses = api.getConfigsWithFilter(filterQuery = filter)
        // An empty list yields null. Otherwise only the first entry is used, and any further
        // entries are dropped.
        if (responses.isEmpty()) return null
        val response = responses.firstOrNull()
        // The aliases list always has these four entries in this order, each keyed by a fixed
        // name. An alias absent from the response still gets an entry, with an empty id.
        return ConfigModel(
            id = response?.id ?: "",
            alias = response?.alias ?: "",
            type = response?.type ?: "",
            aliases = listOf(
                ConfigAliasModel(
                    alias = "homeMain",
                    id = response?.aliases?.homeMain ?: ""
                ),
                ConfigAliasModel(
                    alias = "bottomSheetDM",
                    id = response?.aliases?.bottomSheetDM ?: ""
                ),
                ConfigAliasModel(
                    alias = "dmNoPurchasesInZooCategory",
                    id = response?.aliases?.dmNoPurchasesInZooCategory ?: ""
                ),
                ConfigAliasModel(
                    alias = "dmNoPurchasesInZooProduct",
                    id = response?.aliases?.dmNoPurchasesInZooProduct ?: ""
                )
            ),
            gift = GiftModel(
                title = response?.gift?.title ?: "",
                image = response?.gift?.image ?: "",
                linkText = response?.gift?.linkText ?: "",
                url = response?.gift?.androidLink?.url ?: ""
            )
        )
    }
}
