/*
 * Adapts the view model into a one-argument function object: each call forwards the given root
 * catalog item to gotoRootCatalog.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import ru.melvilor.dmbonus.model.catalog.RootCatalogItem

private class UpdateStateGotoRootCatalog(
    private val receiver: CategoryPageViewModel,
) : Function1<RootCatalogItem, Unit> {
  override operator fun invoke(item: RootCatalogItem): Unit = receiver.gotoRootCatalog(item)
}
