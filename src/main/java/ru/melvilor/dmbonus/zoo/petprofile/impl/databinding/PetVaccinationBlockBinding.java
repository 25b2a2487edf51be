package ru.melvilor.dmbonus.zoo.petprofile.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.vaccination.PetProtectionAndVaccinationBlockItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView;

public final class PetVaccinationBlockBinding implements ViewBinding {
    @NonNull
    public final PetProtectionAndVaccinationBlockItemView rootView;
    @NonNull
    public final RecyclerView blockList;
    @NonNull
    public final NotificationItemView notificationView;
    @NonNull
    public final DmTextView titleText;
    @NonNull
    public final RecyclerView vaccinationList;

    /**
     * notificationView comes before blockList. blockList and vaccinationList are both
     * RecyclerViews and sit apart in the argument list, so their positions matter.
     */
    public PetVaccinationBlockBinding(@NonNull PetProtectionAndVaccinationBlockItemView rootView, @NonNull NotificationItemView notificationView,
        @NonNull RecyclerView blockList, @NonNull DmTextView titleText, @NonNull RecyclerView vaccinationList) {
        this.rootView = rootView;
        this.blockList = blockList;
        this.notificationView = notificationView;
        this.titleText = titleText;
        this.vaccinationList = vaccinationList;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
