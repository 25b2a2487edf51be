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

    public ProductStateCallback(Function1 function1, int i2, Object obj) {
        this.kind = i2;
        this.callback = function1;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i2 = this.kind;
        Function1 function1 = this.callback;
        Object obj2 = this.payload;
        function1.invoke(((FeatureItemModel) obj2).getId());
        return Unit.INSTANCE;
    }
}
