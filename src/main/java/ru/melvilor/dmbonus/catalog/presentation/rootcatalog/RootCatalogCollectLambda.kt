package ru.melvilor.dmbonus.catalog.presentation.rootcatalog

// Collects the recently viewed products state; the state flow never completes.
internal suspend fun collectRecentlyViewed(host: RootCatalogViewModel) {
    // Each emission goes to one collector bound to this host.
    host.recentlyViewedDelegate.stateFlow.collect(RecentlyViewedCollector(host))
}
