/*
 * One Function0 whose behavior is picked by kind, with first and second holding that branch's two
 * inputs as plain Objects. The caller must pair kind with matching types: kind 0 expects an
 * AllReviewsViewModel2 and a Goods, and any other kind expects a MutableState and a
 * CoroutineScope. A mismatch fails with a ClassCastException only when invoke runs.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods;
import ru.melvilor.dmbonus.uidemo.compose.components.PreviewEffects;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.compose.runtime.MutableState;

/**
 * Shared action: kind 0 removes a product through the goods delegate,
 * any other kind resets the state and launches the preview effect.
 */
public final class ReviewsProductAction implements Function0 {

    public final int kind;

    public final Object first;

    public final Object second;

    public ReviewsProductAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    AllReviewsViewModel2 viewModel = (AllReviewsViewModel2) first;
                    Goods goods = (Goods) second;
                    // The Goods is first turned into the delegate's model by the view model's
                    // mapper, and only that model reaches onDelete.
                    viewModel.goodsDelegate.onDelete(viewModel.productDelegateParamsMapper.map(goods));
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableState state = (MutableState) first;
                    CoroutineScope scope = (CoroutineScope) second;
                    // The state is set to false before the effect coroutine starts, so the effect
                    // always begins from the reset value.
                    state.setValue(Boolean.FALSE);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PreviewEffects.PreviewEffectThree(state, null));
                    return Unit.INSTANCE;
                }
        }
    }
}
