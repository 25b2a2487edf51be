package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.countdowntimer.CountdownTimerView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Binds customized_timer_view into the given parent. The timer field is a CountdownTimerView, and
 * the other four are plain images and texts.
 */
public final class CustomizedTimerViewBinding implements ViewBinding {
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ImageView image;
    @NonNull
    public final DmTextView subtitleTextView;
    @NonNull
    public final CountdownTimerView timer;
    @NonNull
    public final DmTextView titleTextView;
    @NonNull
    private final View rootView;

    private CustomizedTimerViewBinding(@NonNull View rootView, @NonNull ImageView backgroundImage, @NonNull ImageView image, @NonNull DmTextView subtitleTextView, @NonNull CountdownTimerView timer, @NonNull DmTextView titleTextView) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.image = image;
        this.subtitleTextView = subtitleTextView;
        this.timer = timer;
        this.titleTextView = titleTextView;
    }

    @NonNull
    public static CustomizedTimerViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Rejects a null parent before inflation, so bind is never called with null.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.customized_timer_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CustomizedTimerViewBinding bind(@NonNull View rootView) {
        // Id names mix styles (backgroundImage next to subtitle_text_view) and must match the
        // layout exactly. Each missing one makes bind throw with its own name.
        int i = R.ViewIds.backgroundImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            i = R.ViewIds.image;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (imageView2 != null) {
                i = R.ViewIds.subtitle_text_view;
                DmTextView dmTextView = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                if (dmTextView != null) {
                    i = R.ViewIds.timer;
                    // A view with the timer id that is not a CountdownTimerView fails at this cast
                    // with ClassCastException, not the missing-view exception.
                    CountdownTimerView countdownTimerView = (CountdownTimerView) ViewBindings.findChildViewById(rootView, i);
                    if (countdownTimerView != null) {
                        i = R.ViewIds.title_text_view;
                        DmTextView dmTextView2 = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                        if (dmTextView2 != null) {
                            return new CustomizedTimerViewBinding(rootView, imageView, imageView2, dmTextView, countdownTimerView, dmTextView2);
                        }
                    }
                }
            }
        }
        // Names only the first missing view, in the order backgroundImage, image, subtitle, timer,
        // title.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
