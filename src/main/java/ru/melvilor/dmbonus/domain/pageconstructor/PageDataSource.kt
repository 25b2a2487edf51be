package ru.melvilor.dmbonus.domain.pageconstructor

import ru.melvilor.dmbonus.model.pageconstructor.PageConstructorResult

interface PageDataSource {

    /**
     * Loads the page under this alias (its preview when isPreview) with its blocks.
     */
    suspend fun load(pageName: String, isPreview: Boolean): PageConstructorResult

}
