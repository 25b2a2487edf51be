package ru.melvilor.dmbonus.catalog.presentation.delegates;

import android.content.res.Resources;


import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.utils.DimensionUtils;

public final class CenteredOffsetProvider implements Function0 {
    // Offset that places an 84dp wide item in the middle of the screen
    @Override
    public final Object invoke() {
        // This is the device display width from system resources, not the width of any host view.
        int deviceWidth        = Resources.getSystem().getDisplayMetrics().widthPixels;
        int itemWidth          = DimensionUtils.dpToPx(84f);
        // Each half is rounded down separately. Example: a width of 1080 with an item of 220 gives
        // 540 - 110 = 430.
        return deviceWidth / 2 - itemWidth / 2;
    }

}
