/*
 * Adjusts the look of the journal app bar as it scrolls. On each offset change it re-reads the
 * live view heights from the fragment's binding and decides whether the bar has collapsed down to
 * its toolbar, services and tags rows. A collapsed bar gets a flat white look. Otherwise elevation
 * follows whether the bar is fully expanded, and the background follows the fragment's refreshing
 * flag.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article;

import android.graphics.Color;


import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.utils.DimensionUtils;
import ru.melvilor.dmbonus.zoo.R;

public final class ServicesJournalOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final ServicesJournalArticleFragment fragment;

    public ServicesJournalOffsetListener(ServicesJournalArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int toolbarHeight = fragment.getBinding().toolbar.getHeight();
        int servicesHeight = fragment.getBinding().recyclerServices.getHeight();
        int tagsHeight = fragment.getBinding().recyclerTags.getHeight();

        // The height the bar keeps once it is collapsed to these rows plus the bar's bottom
        // padding.
        int collapsedHeight = toolbarHeight + servicesHeight + tagsHeight + fragment.getBinding().appBar.getPaddingBottom();
        int expandedHeight = fragment.getBinding().appBar.getHeight();

        // The offset is zero when the bar is fully expanded and grows negative as it scrolls up.
        // With a 600 px bar and a 200 px collapsed height this matches at -400. The match must be
        // exact; one pixel short falls to the else branch.
        if (collapsedHeight == expandedHeight + verticalOffset) {
            fragment.getBinding().toolbar.setElevation(0f);
            fragment.getBinding().appBar.setBackgroundColor(Color.WHITE);
        } else {
            // Fully expanded means no shadow; any partial scroll adds a 4 dp shadow.
            if (verticalOffset == 0) {
                fragment.getBinding().toolbar.setElevation(0f);
            } else {
                fragment.getBinding().toolbar.setElevation(DimensionUtils.dpToPx(4f));
            }

            if (fragment.refreshing) {
                fragment.getBinding().appBar.setBackgroundColor(Color.WHITE);
            } else {
                fragment.getBinding().appBar.setBackgroundResource(R.drawable.background_services_journal_toolbar);
            }
        }
    }
}
