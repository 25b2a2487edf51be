/*
 * Bundles an enabled flag with a text index and an icon index. Each invoke with a Composer and an
 * int forwards enabled, textIndex and iconIndex, followed by those two arguments, to
 * DmDropdownKt.invokePreviewWithIcons and returns its result.
 */
package ru.melvilor.dmbonus.uikit.compose.dropdownitem;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DropdownItemDividerContent implements Function2<Composer, Integer, Object> {
    public final boolean enabled;
    public final int textIndex;
    public final int iconIndex;

    public DropdownItemDividerContent(int textIndex, int iconIndex, boolean enabled) {
        this.enabled = enabled;
        this.textIndex = textIndex;
        this.iconIndex = iconIndex;
    }

    @Override
    public final Object invoke(Composer el, Integer value) {
        return DmDropdownKt.invokePreviewWithIcons(enabled, textIndex, iconIndex, el, value);
    }
}
