/*
 * Binds a timer card layout with a background image, an image, title and subtitle text views, and
 * a CountdownTimerView. inflate adds these views into the given parent, which becomes the root.
 * bind looks up all five below that parent and fails with a NullPointerException that names the
 * first one not found.
 */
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
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The views are attached to parent, so bind searches parent and not a separate inflated
        // root.
        inflater.inflate(R.layout.customized_timer_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CustomizedTimerViewBinding bind(@NonNull View rootView) {
        // Lookups run backgroundImage, image, subtitle, timer, then title. id is reassigned before
        // each one, so on failure it names the first view that is missing.
        int id = R.ViewIds.backgroundImage;
        ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (backgroundImage != null) {
            id = R.ViewIds.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = R.ViewIds.subtitle_text_view;
                DmTextView subtitleTextView = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleTextView != null) {
                    id = R.ViewIds.timer;
                    // The cast assumes the view with id timer is a CountdownTimerView. A view of
                    // another class throws ClassCastException.
                    CountdownTimerView timer = (CountdownTimerView) ViewBindings.findChildViewById(rootView, id);
                    if (timer != null) {
                        id = R.ViewIds.title_text_view;
                        DmTextView titleTextView = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleTextView != null) {
                            return new CustomizedTimerViewBinding(rootView, backgroundImage, image, subtitleTextView, timer, titleTextView);
                        }
                    }
                }
            }
        }
        // For example, if the layout lacks the timer view, the three earlier lookups succeed, the
        // title lookup never runs, and the message names timer.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
