/*
 * Holds a default position of zero for the questions container.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.container;

public final class ContainerConstants {

    public static final int DEFAULT_POSITION = 0;
}
