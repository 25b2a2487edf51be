/*
 * Mixes an image's hash with two ints as (hash + i) * i2: hash 7, i 3, i2 31 gives 310; overflow
 * wraps silently.
 */
package ru.melvilor.dmbonus.battlepass.ui;

import ru.melvilor.dmbonus.uikit.ImageValue;

public final class ImageHashUtils {
    public static int combineHash(ImageValue imageValue, int i, int i2) {
        return (imageValue.hashCode() + i) * i2;
    }
}
