/*
 * Request code constants; the only one, NONE, is zero.
 */
package ru.melvilor.dmbonus.feature.mediachooser.presentation;

public final class MediaChooserRequestCodes {

    public static final int NONE = 0;
}
