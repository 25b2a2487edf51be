/*
 * Holds typed references to the views of a compact order item rooted in OrderMiniItemView2: five
 * texts, three notifications, three plain dividing views, a goods preview, a hint, a label and two
 * images, each set once by the constructor.
 */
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

public final class OrderMiniItemBinding implements ViewBinding {

    /**
     * One of five DmTextView fields; actionText is the constructor's last argument and statusText
     * its third from last.
     */
    @NonNull
    public final DmTextView actionText;

    @NonNull
    public final ImageView arrowIcon;

    /**
     * One of three plain View fields, along with topDivider and separator; all three accept any
     * view, so their constructor slots must be kept straight.
     */
    @NonNull
    public final View bottomDivider;

    /**
     * One of three NotificationItemView fields; top, middle and bottom are told apart only by
     * argument position in the constructor.
     */
    @NonNull
    public final NotificationItemView bottomNotification;

    /**
     * The only ConstraintLayout here, so it cannot be confused with another argument.
     */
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
     * Argument order differs from field declaration order. Types repeat: five DmTextView, three
     * NotificationItemView, three View and two ImageView. A misplaced argument among them compiles
     * and binds the wrong view.
     */
    public OrderMiniItemBinding(@NonNull OrderMiniItemView2 rootView, @NonNull View topDivider, @NonNull ConstraintLayout container, @NonNull View separator, @NonNull NotificationItemView topNotification, @NonNull NotificationItemView middleNotification, @NonNull NotificationItemView bottomNotification, @NonNull DmTextView titleText, @NonNull DmTextView subtitleText, @NonNull DmTextView priceText, @NonNull GoodsShortItemView goodsItem, @NonNull View bottomDivider, @NonNull OrderHintView hint, @NonNull LabelItemView label, @NonNull ImageView icon, @NonNull DmTextView statusText, @NonNull ImageView arrowIcon, @NonNull DmTextView actionText) {
        this.rootView = rootView;
        this.topDivider = topDivider;
        this.container = container;
        this.separator = separator;
        this.topNotification = topNotification;
        this.middleNotification = middleNotification;
        this.bottomNotification = bottomNotification;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.goodsItem = goodsItem;
        this.bottomDivider = bottomDivider;
        this.hint = hint;
        this.label = label;
        // The first ImageView is the leading icon, and arrowIcon is the arrow.
        this.icon = icon;
        this.statusText = statusText;
        this.arrowIcon = arrowIcon;
        this.actionText = actionText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
