/*
 * Captures an image, a selection flag, a modifier, an index and a count when constructed, and
 * exposes them as a function of a Composer and an int. On invoke, the five stored values and then
 * both received arguments go to DmDropdownKt.invokeDmDropDownImage, whose result is returned.
 */
package ru.melvilor.dmbonus.uikit.compose.dropdownitem;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.uikit.ImageValue;

public final class DropdownItemContent implements Function2<Composer, Integer, Object> {
    public final ImageValue image;
    public final boolean selected;
    public final Modifier modifier;
    public final int index;
    public final int count;

    public DropdownItemContent(int index, int count, Modifier modifier, ImageValue image, boolean selected) {
        this.image = image;
        this.selected = selected;
        this.modifier = modifier;
        this.index = index;
        this.count = count;
    }

    @Override
    public final Object invoke(Composer el, Integer value) {
        // The image is passed first here, and index and count last, while the constructor takes
        // them in another order. When adding a field, keep both orders matched to the callee's
        // signature.
        return DmDropdownKt.invokeDmDropDownImage(image, modifier, selected, index, count, el, value);
    }
}
