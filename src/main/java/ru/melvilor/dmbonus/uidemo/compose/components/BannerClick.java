/*
 * Function0 click handler whose stored int type selects one of two actions. Type 0 shows a toast
 * through a Context. Any other type returns the result of ImageLoadingItemView.handleState for an
 * image state.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.image.ImageLoadingItem;
import ru.melvilor.dmbonus.uikit.image.ImageLoadingItemView;

public final class BannerClick implements Function0 {
    public final int type;
    public final Object target;

    public BannerClick(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Type 0 holds a Context and shows a toast; any other type holds an image state.
        switch (this.type) {
            case 0:
                // The duration 0 equals Toast.LENGTH_SHORT. The cast throws ClassCastException if
                // target is not a Context.
                Toast.makeText((Context) this.target, "CLICK_CLOSING_IN_BANNER_SIMPLE", 0).show();
                return Unit.INSTANCE;
            default:
                // This branch returns whatever handleState returns, not Unit.INSTANCE.
                return ImageLoadingItemView.handleState((ImageLoadingItem.State) this.target);
        }
    }
}
