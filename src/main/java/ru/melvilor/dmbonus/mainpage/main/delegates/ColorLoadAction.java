/*
 * Chooses its behaviour from kind on every invoke. Kind 0 reads target as a
 * FavoritesDiscountDelegate and may launch FavoritesDiscountLoader2 in that delegate's scope. Any
 * other kind reads target as a ResourceProvider and returns a colour int. Results differ by
 * branch: Unit for kind 0, a boxed Integer otherwise.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList;
import ru.melvilor.dmbonus.utils.domain.Result2;
import ru.melvilor.dmbonus.utils.resources.ResourceProvider;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Kind 0 starts the follow-up work for a successful discount goods state; any other kind
 * resolves the transparent colour.
 */
public final class ColorLoadAction implements Function0 {
  public final int kind;
  public final Object target;

  /**
   * target must match kind, or invoke throws ClassCastException.
   */
  public ColorLoadAction(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: {
        FavoritesDiscountDelegate delegate = (FavoritesDiscountDelegate) target;
        Result2<GoodsList> goodsState;
        goodsState = delegate.goodsState;
        // A null state, or any Result2 other than Success, skips the launch and just returns Unit.
        // The loader receives the state captured here.
        if (goodsState != null
            && goodsState instanceof Result2.Success) {
          BuildersKt.launch(delegate.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoritesDiscountLoader2(delegate, goodsState, null));
        }
        return Unit.INSTANCE;
      }
      default:
        // Resolves the colour against the provider's context and returns it boxed as an Integer.
        return ContextCompat.getColor(((ResourceProvider) target).context,
            ru.melvilor.dmbonus.zoo.R.color.colorTransparent);
    }
  }
}
