package ru.melvilor.dmbonus.zoo.petprofile.impl.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.photo.PetPhotoItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItemView;

public final class PetPhotoBinding implements ViewBinding {
    @NonNull
    public final PetPhotoItemView rootView;
    @NonNull
    public final ImageView addIcon;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final LoadingItemView loadingView;
    @NonNull
    public final ImageView photoImage;
    @NonNull
    public final DmTextView titleText;

    /**
     * titleText is the second argument, not the last. addIcon and photoImage are both ImageViews,
     * so callers must keep their order.
     */
    public PetPhotoBinding(@NonNull PetPhotoItemView rootView, @NonNull DmTextView titleText, @NonNull FrameLayout container, @NonNull View divider,
        @NonNull ImageView addIcon, @NonNull ImageView photoImage, @NonNull LoadingItemView loadingView) {
        this.rootView = rootView;
        this.addIcon = addIcon;
        this.container = container;
        this.divider = divider;
        this.loadingView = loadingView;
        this.photoImage = photoImage;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
