/*
 * Supplies a new PromoCodeItemView on each call as a Kotlin Function0, building it from the host
 * calculator's context.
 */
package ru.melvilor.dmbonus.promocodes.utils;

import androidx.appcompat.view.ContextThemeWrapper;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItemView;

public final class PromoCodeItemViewFactory implements Function0<PromoCodeItemView> {
    public final PromoCodeHeightCalculator host;

    public PromoCodeItemViewFactory(PromoCodeHeightCalculator host) {
        this.host = host;
    }

    @Override
    public final PromoCodeItemView invoke() {
        // Wrapping the host context in R.style.AppTheme makes the view resolve its styled
        // attributes from that theme.
        return new PromoCodeItemView(new ContextThemeWrapper(this.host.context, R.style.AppTheme), null, 0, 6, null);
    }
}
