/*
 * Runs one of two single-argument callbacks picked by classId. Case 0 applies a nullable
 * RecyclerContainerItem.State to a goods-list fragment's customization hat view. Any other classId
 * passes a View to PetPhotoItemView.onContainerClick on target and returns its result.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.photo.PetPhotoItemView;
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem;
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView;

public final class ItemStateCallback implements Function1 {
    public final int classId;
    public final Object target;

    public ItemStateCallback(Object obj, int i2) {
        this.classId = i2;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // target must be the type its case casts to, or invoke throws ClassCastException.
        switch (this.classId) {
            case 0:
                RecyclerContainerItemView recyclerContainerItemView;
                RecyclerContainerItemView recyclerContainerItemView2;
                BaseGoodsListFragment context = (BaseGoodsListFragment) this.target;
                RecyclerContainerItem.State state = (RecyclerContainerItem.State) obj;
                // A non-null state shows the hat (visibility 0 is VISIBLE) and binds it, while
                // null hides it with 8, which is GONE. A missing binding or hat view skips both,
                // and case 0 still returns Unit.
                if (state != null) {
                    BaseGoodsListFragment.BaseViewBinding baseViewBinding = context.viewBinding;
                    if (!(baseViewBinding == null || (recyclerContainerItemView = baseViewBinding.customizationHat) == null)) {
                        recyclerContainerItemView.setVisibility(0);
                        recyclerContainerItemView.bindState(state);
                    }
                } else {
                    BaseGoodsListFragment.BaseViewBinding baseViewBinding2 = context.viewBinding;
                    if (!(baseViewBinding2 == null || (recyclerContainerItemView2 = baseViewBinding2.customizationHat) == null)) {
                        recyclerContainerItemView2.setVisibility(8);
                    }
                }
                return Unit.INSTANCE;
            default:
                return PetPhotoItemView.onContainerClick((PetPhotoItemView) this.target, (View) obj);
        }
    }
}
