/*
 * Binds a timer layout made of three text views for hours, minutes and seconds. inflate attaches
 * the layout into the given parent, which becomes the root. bind needs all three views to be
 * present; otherwise it throws a NullPointerException that names the first one missing.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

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
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the views to parent, so bind then finds them below parent.
        inflater.inflate(R.layout.count_down_timer_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CountDownTimerViewBinding bind(@NonNull View rootView) {
        // Lookups run hours, then minutes, then seconds. id keeps the last one tried, and on
        // failure that is the one that came back null.
        int id = R.ViewIds.hours;
        DmTextView hours = (DmTextView) ViewBindings.findChildViewById(rootView, id);
        if (hours != null) {
            id = R.ViewIds.minutes;
            DmTextView minutes = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (minutes != null) {
                id = R.ViewIds.seconds;
                DmTextView seconds = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                if (seconds != null) {
                    return new CountDownTimerViewBinding(rootView, hours, minutes, seconds);
                }
            }
        }
        // For example, with minutes missing, hours is found, the seconds lookup never runs, and id
        // still holds minutes here.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
