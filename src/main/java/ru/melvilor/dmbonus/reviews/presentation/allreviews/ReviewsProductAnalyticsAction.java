/*
 * Function0 that switches on kind. The kind 0 branch adds a product to the cart through the goods
 * delegate and attaches analytics data; the other branch resets a Compose state and starts a
 * preview effect. As in ReviewsProductAction, first and second are untyped and must match kind: an
 * AllReviewsViewModel2 and a Goods for kind 0, and a MutableState and a CoroutineScope otherwise.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews;


import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

import ru.melvilor.dmbonus.analytics.AnalyticsPage;
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData;
import ru.melvilor.dmbonus.model.commons.Label;
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods;
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper;
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel;
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl;
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate;
import ru.melvilor.dmbonus.uidemo.compose.components.PreviewEffects;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.compose.runtime.MutableState;

/**
 * Shared action: kind 0 passes a product to the goods delegate with review-page analytics,
 * any other kind resets the state and launches the preview effect.
 */
public final class ReviewsProductAnalyticsAction implements Function0 {

    public final int kind;

    public final Object first;

    public final Object second;

    public ReviewsProductAnalyticsAction(int kind, Object first, Object second) {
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
                    ProductDelegateImpl goodsDelegate = viewModel.goodsDelegate;
                    // The cart call receives the mapped delegate model, not the Goods itself.
                    ProductDelegateModel model = viewModel.productDelegateParamsMapper.map(goods);
                    AnalyticsPage page = AnalyticsPage.REVIEWS;
                    // Labels are converted to analytics labels one by one, and any label the
                    // mapper returns null for is dropped; for example, three labels with one
                    // unmapped give a two-element list.
                    Iterable labels = goods.getLabels();
                    ArrayList list;
                    if (labels != null) {
                        GoodsLabelsMapper mapper = GoodsLabelsMapper.INSTANCE;
                        list = new ArrayList<>();
                        for (Label label : (Iterable<Label>) labels) {
                            GoodsLabelsMapper.Label analyticsLabel = mapper.mapGoodsLabelsToAnalyticsLabels(label);
                            if (analyticsLabel != null) {
                                list.add(analyticsLabel);
                            }
                        }
                    } else {
                        // A product without labels sends null rather than an empty list, which
                        // keeps "no labels" apart from "no mappable labels".
                        list = null;
                    }
                    // The analytics data marks the event as coming from the reviews page and
                    // carries the mapped labels; its other fields are left null or false.
                    ProductDelegate.DefaultImpls.addToCart(goodsDelegate, model, 0,
                            new GoodsDelegateAnalyticsData(null, null, false, page, null, list, null, null, null, 471),
                            14);
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableState state = (MutableState) first;
                    CoroutineScope scope = (CoroutineScope) second;
                    // Same reset-then-launch order as ReviewsProductAction, except that this
                    // branch starts PreviewEffectOne instead of PreviewEffectThree.
                    state.setValue(Boolean.FALSE);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PreviewEffects.PreviewEffectOne(state, null));
                    return Unit.INSTANCE;
                }
        }
    }
}
