/*
 * Result code constants; the only one, NONE, is zero.
 */
package ru.melvilor.dmbonus.feature.mediachooser.presentation;

public final class MediaChooserResultCodes {

    public static final int NONE = 0;

}
