/*
 * A zero-argument function whose result depends on variant. Variant 0 builds the loading indicator
 * state for the product availability notification dialog, and any other value returns
 * RecyclerContainerItemView's default.
 */
package ru.melvilor.dmbonus.productnotification.presentation.dialog;

import androidx.compose.ui.unit.DpRect;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView;
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem;

public final class LoadingStateProvider implements Function0<Object> {
    public final int variant;

    public LoadingStateProvider(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The key string matches the loading view's id name in the dialog layout. The
                // DpRect sets 30 on top and bottom and 0 on both sides.
                return new LoadingItem.State("product_availability_notification_loading", null, null, null, null, false, new DpRect(0f, 30f, 0f, 30f, null), 30, null);
            default:
                // Every value other than 0 lands here, including negative ones.
                return RecyclerContainerItemView.createDefault();
        }
    }
}
