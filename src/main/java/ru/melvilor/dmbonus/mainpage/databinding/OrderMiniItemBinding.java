package ru.melvilor.dmbonus.mainpage.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.mainpage.ui.orderminiitem2.OrderMiniItemView2;
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItemView;
import ru.melvilor.dmbonus.ui.orderhint.OrderHintView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.label.LabelItemView;
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView;

/**
 * View references for the compact order card. The root is the OrderMiniItemView2 that holds them.
 */
public final class OrderMiniItemBinding implements ViewBinding {

    @NonNull
    public final DmTextView actionText;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final NotificationItemView bottomNotification;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final GoodsShortItemView goodsItem;

    @NonNull
    public final OrderHintView hint;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LabelItemView label;

    @NonNull
    public final NotificationItemView middleNotification;

    @NonNull
    public final DmTextView priceText;

    @NonNull
    public final View separator;

    @NonNull
    public final DmTextView statusText;

    @NonNull
    public final DmTextView subtitleText;

    @NonNull
    public final NotificationItemView topNotification;

    @NonNull
    public final View topDivider;

    @NonNull
    public final DmTextView titleText;

    @NonNull
    public final OrderMiniItemView2 rootView;

    /**
     * Arguments follow the layout order, not the field order. The three NotificationItemViews go
     * to top, middle and bottom. The five DmTextViews go to title, subtitle, price, status and
     * action. A swap between same-typed arguments compiles but binds the wrong view.
     */
    public OrderMiniItemBinding(@NonNull OrderMiniItemView2 orderMiniItemView2, @NonNull View view, @NonNull ConstraintLayout constraintLayout, @NonNull View view2, @NonNull NotificationItemView notificationItemView, @NonNull NotificationItemView notificationItemView2, @NonNull NotificationItemView notificationItemView3, @NonNull DmTextView dmTextView, @NonNull DmTextView dmTextView2, @NonNull DmTextView dmTextView3, @NonNull GoodsShortItemView goodsShortItemView, @NonNull View view3, @NonNull OrderHintView orderHintView, @NonNull LabelItemView labelItemView, @NonNull ImageView imageView, @NonNull DmTextView dmTextView4, @NonNull ImageView imageView2, @NonNull DmTextView dmTextView5) {
        this.rootView = orderMiniItemView2;
        // Of the three plain Views, the first is topDivider, the second is separator and the third
        // is bottomDivider.
        this.topDivider = view;
        this.container = constraintLayout;
        this.separator = view2;
        this.topNotification = notificationItemView;
        this.middleNotification = notificationItemView2;
        this.bottomNotification = notificationItemView3;
        this.titleText = dmTextView;
        this.subtitleText = dmTextView2;
        this.priceText = dmTextView3;
        this.goodsItem = goodsShortItemView;
        this.bottomDivider = view3;
        this.hint = orderHintView;
        this.label = labelItemView;
        // The first ImageView is the leading icon, and imageView2 is the arrow.
        this.icon = imageView;
        this.statusText = dmTextView4;
        this.arrowIcon = imageView2;
        this.actionText = dmTextView5;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
