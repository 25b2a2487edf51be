/*
 * Holds optional limit, offset and total counts plus the applied goods Filter from the domain
 * model, not the child Filter.
 */
package ru.melvilor.dmbonus.network.users.model.favorite

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.Filter

class FavoritesMetaResponse(
        val limit: Int? = null,
        val offset: Int? = null,
        val total: Int? = null,
        val filter: Filter? = null
)
