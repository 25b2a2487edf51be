/*
 * Injection entry point: HiltStoreListFragment casts its generated component to this type when it
 * attaches.
 */
package ru.melvilor.dmbonus.basemaps.store.storeList;

public interface StoreListInjector {
    void injectFragment(BasketStoresFragment basketStoresFragment);
}
