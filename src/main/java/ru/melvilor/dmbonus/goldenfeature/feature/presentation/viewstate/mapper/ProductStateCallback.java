package ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.mapper;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.goldenfeature.feature.domain.model.FeatureItemModel;
import ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.block.ItemClickReference;
import ru.melvilor.dmbonus.uikit.compose.textfield.DmTextFieldKt;
import androidx.compose.runtime.MutableState;

/**
 * One callback shared by two call sites. The kind value picks the branch, and so decides how the
 * callback and payload get cast.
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
        switch (i2) {
            case 0:
                ((ItemClickReference) function1).invoke(((FeatureItemModel) obj2).itemId);
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 comes here, so the argument must be a Boolean and the
                // payload a c2.
                return DmTextFieldKt.onFocusToggled(function1, (MutableState) obj2, ((Boolean) obj).booleanValue());
        }
    }
}
