package ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.mapper;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.goldenfeature.feature.domain.model.FeatureItemModel;

/**
 * A product card's click: hands the card's item id to the callback (kind 0, the only one built; the
 * other was a text field's focus lambda merged in here).
 */
public final class ProductStateCallback implements Function1 {
    public final int kind;
    public final Function1 callback;
    public final Object payload;

    public ProductStateCallback(Function1 callback, int kind, Object payload) {
        this.kind = kind;
        this.callback = callback;
        this.payload = payload;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Function1 callback = this.callback;
        Object item = this.payload;
        callback.invoke(((FeatureItemModel) item).getId());
        return Unit.INSTANCE;
    }
}
