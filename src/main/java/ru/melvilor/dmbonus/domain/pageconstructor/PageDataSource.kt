package ru.melvilor.dmbonus.domain.pageconstructor

interface PageDataSource {

    /**
     * Returns Unit, so loaded data is not handed back to the caller.
     */
    suspend fun load(blocksIds: String, force: Boolean)

}
