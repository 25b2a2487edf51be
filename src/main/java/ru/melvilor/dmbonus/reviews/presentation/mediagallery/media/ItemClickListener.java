/*
 * Passes a click to the given callback, along with the item id fixed at construction; with a null
 * callback the click does nothing.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery.media;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemClickListener implements View.OnClickListener {

    public final Function1<? super Long, Unit> onItemClick;
    public final long itemId;

    public ItemClickListener(long itemId, Function1<? super Long, Unit> onItemClick) {
        this.onItemClick = onItemClick;
        this.itemId = itemId;
    }

    @Override
    public final void onClick(View v) {
        if (onItemClick != null) {
            onItemClick.invoke(itemId);
        }
    }
}
