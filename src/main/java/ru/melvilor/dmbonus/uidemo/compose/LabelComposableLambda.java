package ru.melvilor.dmbonus.uidemo.compose;

import androidx.compose.runtime.k;
import androidx.compose.runtime.y2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelComposableLambda implements Function2 {
    public final String text;

    public LabelComposableLambda(String text, int defaults) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        k composer = (k) obj;
        ((Integer) obj1).getClass();
        int changed = y2.a(1);
        ComponentRouter.renderComponent(this.text, composer, changed);
        return Unit.INSTANCE;
    }
}
