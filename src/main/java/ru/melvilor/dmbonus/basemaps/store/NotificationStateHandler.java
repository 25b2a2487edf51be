/*
 * Renders a nullable AnotherStoreState into the store info sheet: it binds or hides the
 * another-store notification, picks the sheet's peek height, and toggles a spacer and a shimmer
 * placeholder. The spacer and shimmer are set on each call from the same state, whichever
 * notification branch ran.
 */
package ru.melvilor.dmbonus.basemaps.store;

import android.widget.Space;


import com.facebook.shimmer.ShimmerFrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.notification.NotificationItem;
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView;
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour;
import ru.melvilor.dmbonus.utils.DimensionUtils;

public final class NotificationStateHandler implements Function1 {
    public final StoreSelectDeliveryController controller;
    public final Space space;
    public final ShimmerFrameLayout shimmerLayout;

    public NotificationStateHandler(StoreSelectDeliveryController storeSelectDeliveryController, Space space, ShimmerFrameLayout shimmerFrameLayout) {
        this.controller = storeSelectDeliveryController;
        this.space = space;
        this.shimmerLayout = shimmerFrameLayout;
    }

    @Override
    public final Object invoke(Object obj) {
        int pxInt;
        NotificationItem.State state;
        StoresMapPresenter.AnotherStoreState notificationState = (StoresMapPresenter.AnotherStoreState) obj;
        StoreSelectDeliveryController storeSelectDeliveryController = this.controller;
        // A notification is shown only when both the state and its notificationState are non-null;
        // while the shimmer runs the view is INVISIBLE (4), so it keeps its space.
        if (notificationState != null && (state = notificationState.notificationState) != null) {
            NotificationItemView notificationItemView = storeSelectDeliveryController.anotherStoreView;
            notificationItemView.bindState(state);
            notificationItemView.setVisibility(notificationState.isShowShimmer ? 4 : 0);
            DMBottomSheetBehaviour dMBottomSheetBehaviour = storeSelectDeliveryController.storeInfoSheetBehavior;
            // With the info sheet behaviour in state 3 the notification is made fully transparent.
            if (dMBottomSheetBehaviour != null && dMBottomSheetBehaviour.getState() == 3) {
                notificationItemView.setAlpha(0.0f);
            }
            DMBottomSheetBehaviour dMBottomSheetBehaviour2 = storeSelectDeliveryController.storeInfoSheetBehavior;
            if (dMBottomSheetBehaviour2 != null) {
                dMBottomSheetBehaviour2.setPeekHeight(DimensionUtils.toPx(368f));
            }
        } else {
            storeSelectDeliveryController.anotherStoreView.setVisibility(8);
            // Without a notification the peek height is the shared bottomSheetPeekHeight plus
            // toPx(48) in basket mode, else toPx(336); with one it is toPx(368).
            if (storeSelectDeliveryController.viewModel.isBasketShown()) {
                int i2 = StoreSelectDeliveryController.bottomSheetPeekHeight;
                pxInt = DimensionUtils.toPx(48f) + i2;
            } else {
                pxInt = DimensionUtils.toPx(336f);
            }
            DMBottomSheetBehaviour dMBottomSheetBehaviour3 = storeSelectDeliveryController.storeInfoSheetBehavior;
            if (dMBottomSheetBehaviour3 != null) {
                dMBottomSheetBehaviour3.setPeekHeight(pxInt);
            }
        }
        boolean z = true;
        NotificationItem.State state2 = notificationState != null ? notificationState.notificationState : null;
        Space space = this.space;
        ShimmerFrameLayout shimmerFrameLayout = this.shimmerLayout;
        // The spacer shows only for a non-null state with no notification and no shimmer; a null
        // state, a notification or a running shimmer each hide it.
        if (state2 != null || notificationState == null || notificationState.isShowShimmer) {
            z = false;
        }
        space.setVisibility(z ? 0 : 8);
        // Example: a state with notificationState null and isShowShimmer true leaves the
        // notification and spacer GONE and starts the shimmer; otherwise stopShimmer runs before
        // the shimmer is hidden.
        if (notificationState != null && notificationState.isShowShimmer) {
            shimmerFrameLayout.setVisibility(0);
            shimmerFrameLayout.startShimmer();
        } else {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
