/*
 * On each invoke, reads the extended toolbar height dimension from the fragment's resources,
 * truncates the float pixel value to an int and boxes it. The fragment must be attached, because
 * androidx getResources needs a context.
 */
package ru.melvilor.dmbonus.mainpage.main;

import kotlin.jvm.functions.Function0;

/** Extended toolbar height in pixels. */
public final class ToolbarHeightProvider implements Function0 {
    public final MainPageFragment fragment;

    public ToolbarHeightProvider(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int companion = MainPageFragment.TOOLBAR_HEIGHT;
        return Integer.valueOf(
                (int) this.fragment.getResources().getDimension(ru.melvilor.dmbonus.zoo.R.dimen.main_page_toolbar_extended_height));
    }
}
