/*
 * Dagger factory that creates a GoodItemHeightCalculator from a Context supplied by its provider.
 * Each get call fetches the context again and returns a fresh calculator, while newInstance builds
 * one directly from an existing context without a provider.
 */
package ru.melvilor.dmbonus.ui.gooditem.util;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodItemHeightCalculator_Factory implements Factory<GoodItemHeightCalculator> {
    private final Provider<Context> contextProvider;

    public GoodItemHeightCalculator_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static GoodItemHeightCalculator_Factory create(Provider<Context> contextProvider) {
        return new GoodItemHeightCalculator_Factory(contextProvider);
    }

    public static GoodItemHeightCalculator newInstance(Context context) {
        return new GoodItemHeightCalculator(context);
    }

    @Override
    public GoodItemHeightCalculator get() {
        return newInstance(this.contextProvider.get());
    }
}
