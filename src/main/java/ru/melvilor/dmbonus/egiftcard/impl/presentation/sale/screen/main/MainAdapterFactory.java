/*
 * A factory callback for the sale screen that creates a new, empty RecyclerAdapter on each call
 * and keeps no reference to the adapters it returns.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.screen.main;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class MainAdapterFactory implements Function0 {
    @Override
    public final Object invoke() {
        KProperty<Object>[] properties = EGiftCardSaleFragment.delegatedProperties;
        return new RecyclerAdapter();
    }
}
