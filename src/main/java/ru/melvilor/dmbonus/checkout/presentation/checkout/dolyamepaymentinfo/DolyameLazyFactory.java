/*
 * Builds an object on demand from a fixed id. Id 0 yields a new empty RecyclerAdapter on each
 * call, and any other id returns DmColorBase.defaultFocus().
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.compose.theme.DmColorBase;

public final class DolyameLazyFactory implements Function0 {
    /**
     * Set once at construction; it selects the branch taken in invoke.
     */
    public final int factoryId;

    public DolyameLazyFactory(int factoryId) {
        this.factoryId = factoryId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.factoryId) {
            case 0:
                RecyclerAdapter recyclerAdapter = new RecyclerAdapter();
                return recyclerAdapter;
            default:
                return DmColorBase.defaultFocus();
        }
    }
}
