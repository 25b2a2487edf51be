/*
 * Loads a named page from the v4 pages API on the IO dispatcher and turns both of its block lists
 * into domain blocks through the mapper, passing the experiment name through unchanged.
 */
package ru.melvilor.dmbonus.data.pageconstructor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.data.pageconstructor.mapper.PageConstructorMapper
import ru.melvilor.dmbonus.domain.pageconstructor.PageDataSource
import ru.melvilor.dmbonus.model.pageconstructor.PageConstructorResult
import ru.melvilor.dmbonus.network.ApiV4
import ru.melvilor.dmbonus.network.pages.PagesApi

class PageConstructorRepository(
    @ApiV4
    private val apiV4: PagesApi,
    private val mapper: PageConstructorMapper,
) : PageDataSource {

    override suspend fun load(
        pageName: String,
        isPreview: Boolean,
    ): PageConstructorResult = withContext(Dispatchers.IO) {
        // A false isPreview is passed as null, so only true is ever sent, and expand is always
        // null.
        val response = apiV4.getPage(
            alias = pageName,
            isPreview = if (isPreview) true else null,
            expand = null
        )
        // A null list becomes empty, and null entries and blocks that mapBlock maps to null are
        // dropped, so [a, null, b] with b mapping to null gives [mapped a].
        PageConstructorResult(
            blocksFirst = response.blocksFirst?.filterNotNull()?.mapNotNull(mapper::mapBlock) ?: emptyList(),
            blocksSecond = response.blocksSecond?.filterNotNull()?.mapNotNull(mapper::mapBlock) ?: emptyList(),
            experimentName = response.experimentName
        )
    }

}
