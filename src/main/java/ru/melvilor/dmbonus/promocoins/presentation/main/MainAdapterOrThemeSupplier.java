/*
 * Returns a new object on each call, chosen by kind. A kind of 0 gives a fresh RecyclerAdapter,
 * and any other kind gives DmTypography built with both arguments 1f.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.compose.theme.DmThemeKt;

public final class MainAdapterOrThemeSupplier implements Function0 {
    public final int kind;

    public MainAdapterOrThemeSupplier(int i) {
        kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new RecyclerAdapter();
            // Every non-zero kind, negatives included, lands here.
            default:
                return new ru.melvilor.dmbonus.uikit.compose.theme.DmTypography(1f, 1f);
        }
    }
}
