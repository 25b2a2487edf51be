package ru.melvilor.dmbonus.stories.presentation;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StoryImageErrorHandler implements Function1<Exception, Unit> {
    public final ImageView $imageView;
    public final ProgressBar $progressBar;

    public StoryImageErrorHandler(ProgressBar progressBar, ImageView imageView) {
        this.$progressBar = progressBar;
        this.$imageView = imageView;
    }

    @Override
    public final Unit invoke(Exception exception) {
        // On failure the spinner is hidden and the image view shown.
        // The exception is not inspected.
        this.$progressBar.setVisibility(View.GONE);
        this.$imageView.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
