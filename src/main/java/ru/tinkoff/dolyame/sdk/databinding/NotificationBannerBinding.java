/*
 * Keeps the root and the banner's icon and message views, all set once in the constructor, and
 * getRoot returns the same root it was given.
 */
package ru.tinkoff.dolyame.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of dolyame_notification_banner_view; NotificationBanner inflates the layout into itself
 * and passes itself as the root.
 */
public final class NotificationBannerBinding implements ViewBinding {

    /**
     * Typed only as View, so the root may be of any view class, and getRoot exposes it with that
     * type.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView notificationBannerIcon;

    @NonNull
    public final TextView notificationBannerMessage;

    public NotificationBannerBinding(@NonNull View rootView, @NonNull ImageView notificationBannerIcon,
            @NonNull TextView notificationBannerMessage) {
        this.rootView = rootView;
        this.notificationBannerIcon = notificationBannerIcon;
        this.notificationBannerMessage = notificationBannerMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
