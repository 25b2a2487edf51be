/*
 * Holds a single int constant, STYLE_DEFAULT, whose value is 0.
 */
package ru.melvilor.dmbonus.cabinet.presentation.feedback;

public final class FeedbackStyleConstants {

	public static final int STYLE_DEFAULT = 0;

}
