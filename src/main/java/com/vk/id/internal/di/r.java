package com.vk.id.internal.di;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate.GoldenFeatureFragment;
import ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate.GoldenFeatureViewModel;
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading;
import ru.melvilor.dmbonus.ui.storesmap.StoreInfoStateMapper;

/**
 * Shared lambda holder: {@code a} selects which body runs, {@code b} is the captured receiver.
 */
public final class r implements Function0 {
    public final int a;
    public final Object b;

    public r(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return VKIDDepsProd.w((VKIDDepsProd) this.b);
            case 1:
                GoldenFeatureFragment goldenFeatureFragment = (GoldenFeatureFragment) this.b;
                KProperty<Object>[] delegatedProperties = GoldenFeatureFragment.adapterProperties;
                RecyclerAdapter recyclerAdapter = new RecyclerAdapter();
                recyclerAdapter.setInfinityCallbacks((GoldenFeatureViewModel) goldenFeatureFragment.viewModelDelegate.getValue());
                recyclerAdapter.setBottomLoading(new SimpleBottomLoading());
                return recyclerAdapter;
            default:
                return StoreInfoStateMapper.mapState((StoreInfoStateMapper) this.b);
        }
    }
}
