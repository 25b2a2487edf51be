package ru.melvilor.dmbonus.catalog.ui.adsgooditem;

import android.view.View;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoadingView;
import ru.melvilor.dmbonus.uikit.compose.progresscircle.DmProgressCircleKt;
import androidx.compose.runtime.State;

public final class AdsGoodItemDispatchFunction implements Function1 {
    public final int kind;
    public final Object target;

    public AdsGoodItemDispatchFunction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // The kind fixes both casts. Kind 0 expects an AdsGoodItemFullView and an Exception, kind
        // 1 a SimpleBottomLoadingView and a View, and any other kind a State and a
        // GraphicsLayerScope.
        switch (this.kind) {
            case 0:
                return AdsGoodItemFullView.onLoadError((AdsGoodItemFullView) this.target, (Exception) obj);
            case 1:
                return SimpleBottomLoadingView.onViewClicked((SimpleBottomLoadingView) this.target, (View) obj);
            default:
                return DmProgressCircleKt.applyScaleAndAlpha((State) this.target, (GraphicsLayerScope) obj);
        }
    }
}
