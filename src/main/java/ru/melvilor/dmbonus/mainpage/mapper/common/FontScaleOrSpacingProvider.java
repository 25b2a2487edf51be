/*
 * Yields either the device-wide font scale or a new spacing decoration, chosen by the kind set at
 * construction. Each call recomputes its value, so nothing is cached between calls.
 */
package ru.melvilor.dmbonus.mainpage.mapper.common;

import android.content.res.Resources;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.retailrocket.banner.presentation.mapper.view.BannerRecyclerItemMapper;
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration;

public final class FontScaleOrSpacingProvider implements Function0 {
    /**
     * 0 — system font scale, 1 — spacing decoration.
     */
    public final int kind;

    public FontScaleOrSpacingProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // This reads the system Resources rather than an app Context, so it reflects the
                // device configuration and not any app-level override; the float is boxed on
                // return.
                return Resources.getSystem().getConfiguration().fontScale;
            default:
                // Any kind other than 0 builds the decoration from
                // BannerRecyclerItemMapper.ITEM_SPACING_PX.
                return new AdaptiveSpacingItemDecoration(BannerRecyclerItemMapper.ITEM_SPACING_PX, false, 2, null);
        }
    }
}
