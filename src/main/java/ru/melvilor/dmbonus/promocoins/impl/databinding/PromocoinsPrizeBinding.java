/*
 * Holds the views of one PromoCoins prize item: a PromocoinsPrizeItemView root, an action button,
 * a pictures pager with its indicator, and title and description texts. The class does no lookup,
 * so whoever builds it passes views already found inside the prize item. getRoot returns that item
 * view.
 */
package ru.melvilor.dmbonus.promocoins.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.promocoins.ui.PromocoinsPrizeItemView;
import ru.melvilor.dmbonus.ui.gooditem.GoodsItemPicturesIndicatorView;
import ru.melvilor.dmbonus.ui.picturespager.PicturesPagerView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;

public final class PromocoinsPrizeBinding implements ViewBinding {

    /**
     * Returned from getRoot, so code holding only the ViewBinding still reaches the prize item
     * view.
     */
    @NonNull
    public final PromocoinsPrizeItemView rootView;

    /** The button of this PromoCoins prize. */
    @NonNull
    public final ButtonItemView actionButton;

    /** The pictures pager of this PromoCoins prize. */
    @NonNull
    public final PicturesPagerView picturesPager;

    /** The pictures indicator of this PromoCoins prize. */
    @NonNull
    public final GoodsItemPicturesIndicatorView picturesIndicator;

    /** The title text of this PromoCoins prize. */
    @NonNull
    public final DmTextItemView titleText;

    /** The description text of this PromoCoins prize. */
    @NonNull
    public final DmTextItemView descriptionText;

    /**
     * titleText and descriptionText share the DmTextItemView type, so the compiler cannot catch
     * them passed in swapped order. The assignments below follow the parameter order exactly.
     */
    public PromocoinsPrizeBinding(
        @NonNull PromocoinsPrizeItemView rootView,
        @NonNull ButtonItemView actionButton,
        @NonNull PicturesPagerView picturesPager,
        @NonNull GoodsItemPicturesIndicatorView picturesIndicator,
        @NonNull DmTextItemView titleText,
        @NonNull DmTextItemView descriptionText
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.picturesPager = picturesPager;
        this.picturesIndicator = picturesIndicator;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
