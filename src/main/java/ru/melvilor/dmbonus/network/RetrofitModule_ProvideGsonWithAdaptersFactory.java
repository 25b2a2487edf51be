/*
 * Hands out the Gson built by RetrofitModule.provideGsonWithAdapters. With no inputs, get just
 * calls the module and makes sure the result is not null.
 */
package ru.melvilor.dmbonus.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvideGsonWithAdaptersFactory implements Factory<Gson> {
    private final RetrofitModule module;

    public RetrofitModule_ProvideGsonWithAdaptersFactory(RetrofitModule module) {
        this.module = module;
    }

    public static RetrofitModule_ProvideGsonWithAdaptersFactory create(RetrofitModule module) {
        return new RetrofitModule_ProvideGsonWithAdaptersFactory(module);
    }

    public static Gson provideGsonWithAdapters(RetrofitModule instance) {
        Gson gson = instance.provideGsonWithAdapters();
        // Throws NullPointerException if the module returns null rather than passing a null Gson
        // on.
        Preconditions.checkNotNullFromProvides(gson);
        return gson;
    }

    @Override
    public Gson get() {
        return provideGsonWithAdapters(module);
    }
}
