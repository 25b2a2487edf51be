package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Three text views for hours, minutes and seconds. All three must be present after inflation, or
 * bind throws.
 */
public final class CountDownTimerViewBinding implements ViewBinding {
    @NonNull
    public final DmTextView hours;
    @NonNull
    public final DmTextView minutes;
    @NonNull
    private final View rootView;
    @NonNull
    public final DmTextView seconds;

    private CountDownTimerViewBinding(@NonNull View rootView, @NonNull DmTextView hours, @NonNull DmTextView minutes, @NonNull DmTextView seconds) {
        this.rootView = rootView;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    @NonNull
    public static CountDownTimerViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Explicit null check, because the two-argument inflate needs a real parent to attach to.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.count_down_timer_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CountDownTimerViewBinding bind(@NonNull View rootView) {
        // Lookup order is hours, minutes, seconds. If both minutes and seconds are missing, the
        // message names minutes.
        int i = R.ViewIds.hours;
        DmTextView dmTextView = (DmTextView) ViewBindings.findChildViewById(rootView, i);
        if (dmTextView != null) {
            i = R.ViewIds.minutes;
            DmTextView dmTextView2 = (DmTextView) ViewBindings.findChildViewById(rootView, i);
            if (dmTextView2 != null) {
                i = R.ViewIds.seconds;
                DmTextView dmTextView3 = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                if (dmTextView3 != null) {
                    return new CountDownTimerViewBinding(rootView, dmTextView, dmTextView2, dmTextView3);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
