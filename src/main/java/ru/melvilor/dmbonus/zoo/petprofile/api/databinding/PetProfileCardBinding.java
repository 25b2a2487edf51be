package ru.melvilor.dmbonus.zoo.petprofile.api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.petprofile.api.presentation.ui.petprofilecard.PetProfileCardItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PetProfileCardBinding implements ViewBinding {
    @NonNull
    public final PetProfileCardItemView rootView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView petImage;
    @NonNull
    public final RecyclerView photosList;
    @NonNull
    public final DmTextView subtitleText;
    @NonNull
    public final DmTextView titleText;
    @NonNull
    public final RecyclerView vaccinationsList;

    /**
     * Argument order differs from field order: subtitleText comes before icon and titleText, and
     * container comes after them. Callers must keep this order, since swapping same-typed views
     * still compiles.
     */
    public PetProfileCardBinding(@NonNull PetProfileCardItemView rootView, @NonNull DmTextView subtitleText, @NonNull ImageView icon, @NonNull DmTextView titleText,
        @NonNull FrameLayout container, @NonNull ImageView petImage, @NonNull RecyclerView photosList, @NonNull RecyclerView vaccinationsList) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.petImage = petImage;
        this.photosList = photosList;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.vaccinationsList = vaccinationsList;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
