/*
 * Creates a new GoodItemView on each call, built on the context that the captured HeightCache
 * exposes, wrapped in the app theme.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.utils;

import android.view.ContextThemeWrapper;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.gooditem.GoodItemView;

public final class GoodItemViewFactory implements Function0<GoodItemView> {
    public final HeightCache $shelfContext;

    public GoodItemViewFactory(HeightCache heightCache) {
        this.$shelfContext = heightCache;
    }

    @Override // kotlin.jvm.functions.Function0
    public final GoodItemView invoke() {
        // Wrapping in ContextThemeWrapper applies AppTheme to the new view even when the cache's
        // context carries another theme.
        return new GoodItemView(new ContextThemeWrapper(this.$shelfContext.getContext(), ru.melvilor.dmbonus.ui.R.style.AppTheme), null);
    }
}
