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
    /**
     * Returns null only when the API sends an empty list; otherwise only the first entry is used
     * and any others are ignored.
     */
    suspend fun getConfigByFilter(
        filter: String,
    ): ConfigModel? {
        val responses = api.getConfigsWithFilter(filter = filter)
        if (responses.isEmpty()) return null
        val response = responses.firstOrNull()
        // Missing fields become empty strings, so callers always get a full model with all four
        // aliases in this fixed order, even if the response lacks them.
        return ConfigModel(
            id = response?.id ?: "",
            alias = response?.alias ?: "",
            type = response?.type ?: "",
            aliases = listOf(
                ConfigAliasModel(
                    alias = "homeMain",
                    slug = response?.aliases?.homeMain ?: ""
                ),
                ConfigAliasModel(
                    alias = "bottomSheetDM",
                    slug = response?.aliases?.bottomSheetDM ?: ""
                ),
                ConfigAliasModel(
                    alias = "dmNoPurchasesInZooCategory",
                    slug = response?.aliases?.dmNoPurchasesInZooCategory ?: ""
                ),
                ConfigAliasModel(
                    alias = "dmNoPurchasesInZooProduct",
                    slug = response?.aliases?.dmNoPurchasesInZooProduct ?: ""
                )
            ),
            gift = GiftModel(
                title = response?.gift?.title ?: "",
                image = response?.gift?.image ?: "",
                linkText = response?.gift?.linkText ?: "",
                androidLink = response?.gift?.androidLink?.url ?: ""
            )
        )
    }
}
