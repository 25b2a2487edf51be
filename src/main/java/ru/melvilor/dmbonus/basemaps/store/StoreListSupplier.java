/*
 * Zero-argument callback. For kind 0 it reads the presenter's stores provider at each call, with
 * no caching, and returns the current value cast to List. Every other kind throws
 * IllegalArgumentException naming the kind.
 */
package ru.melvilor.dmbonus.basemaps.store;

import java.util.List;

import kotlin.jvm.functions.Function0;


public final class StoreListSupplier implements Function0 {
    public final int classId;
    public final Object target;

    public StoreListSupplier(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.classId;
        Object captured = this.target;
        switch (kind) {
            case 0:
                return (List) ((StoresMapPresenter) captured).getStoresProvider().getStores().getValue();
            // The other kind's radio box callback is not in this build.
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
