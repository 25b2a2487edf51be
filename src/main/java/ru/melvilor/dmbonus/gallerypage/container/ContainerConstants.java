/*
 * Holds a single constant, STABILITY, whose value is zero.
 */
package ru.melvilor.dmbonus.gallerypage.container;

public final class ContainerConstants {

    public static final int STABILITY = 0;
}
