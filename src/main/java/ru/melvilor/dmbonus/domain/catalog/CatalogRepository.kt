package ru.melvilor.dmbonus.domain.catalog

import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressFilterModel
import ru.melvilor.dmbonus.model.catalog.RootCatalogItem

/**
 * The root catalog (site menu), narrowed to an express store when a filter is given.
 */
interface CatalogRepository {

    enum class CatalogScope(val value: String) {
        DM("main"),
        ZOO("zoozavr"),
        ESHE("eshe")
    }

    /**
     * The catalog of the build's own scope.
     */
    fun load(expressFilter: ExpressFilterModel?): Single<List<RootCatalogItem>>

    fun getCatalog(expressFilter: ExpressFilterModel?, scope: CatalogScope): Single<List<RootCatalogItem>>
}
