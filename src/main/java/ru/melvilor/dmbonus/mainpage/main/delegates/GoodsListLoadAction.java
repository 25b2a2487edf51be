/*
 * Each instance is fixed to one branch by the kind given at construction. This lets one class
 * stand in for three different no-argument callbacks. The return type depends on the branch: Unit
 * for kind 0, a String for kind 1, and whatever DmTooltipKt returns otherwise.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList;
import ru.melvilor.dmbonus.uikit.compose.tooltip.DmTooltipKt;
import ru.melvilor.dmbonus.utils.domain.Result2;
import ru.melvilor.dmbonus.utils.resources.ResourceProvider;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.compose.runtime.MutableState;

/**
 * Kind 0 starts the follow-up work for a successful favourites goods list, kind 1 reads the
 * promocode fill colour string, any other kind calls into DmTooltipKt.
 */
public final class GoodsListLoadAction implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * target must match kind: FavoritesBlockDelegate for 0, ResourceProvider for 1, MutableState otherwise.
     * A mismatch throws ClassCastException.
     */
    public GoodsListLoadAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                FavoritesBlockDelegate delegate = (FavoritesBlockDelegate) target;
                Result2<GoodsList> goodsList;
                goodsList = delegate.goodsList;
                // Null means there is no result yet. Only a Result2.Success starts
                // FavoritesLoader2, which receives the list captured here rather than reading the
                // field again.
                if (goodsList != null) {
                    boolean isSuccess = goodsList instanceof Result2.Success;
                    boolean needsLoad;
                    needsLoad = isSuccess;
                    if (needsLoad) {
                        BuildersKt.launch(delegate.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoritesLoader2(delegate, goodsList, null));
                    }
                }
                return Unit.INSTANCE;
            }

            case 1:
                // Returns the raw resource string, not a parsed colour int.
                return ((ResourceProvider) target)
                        .getString(ru.melvilor.dmbonus.zoo.R.string.promocode_info_promocode_fill_color);

            default:
                // Passes the tooltip state straight through and returns the helper's result as
                // this function's result.
                return DmTooltipKt.setTopPreviewPosition((MutableState) target);
        }
    }
}
