/*
 * Rx Action that clears the children cache by nulling its list while holding the cache's monitor,
 * so it is serialized with any code that locks the same cache instance.
 */
package ru.melvilor.dmbonus.data.children;

import io.reactivex.rxjava3.functions.Action;

public final class ClearChildrenAction implements Action {

    public final ChildrenRepository repository;

    public ClearChildrenAction(ChildrenRepository childrenRepository) {
        this.repository = childrenRepository;
    }

    @Override
    public final void run() {
        ChildrenCache childrenCache = this.repository.cache;
        synchronized (childrenCache) {
            childrenCache.children = null;
        }
    }
}
