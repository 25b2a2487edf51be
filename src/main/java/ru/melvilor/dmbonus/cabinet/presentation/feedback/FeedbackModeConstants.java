/*
 * Holds a single int constant, STATE_DEFAULT, whose value is 0.
 */
package ru.melvilor.dmbonus.cabinet.presentation.feedback;

public final class FeedbackModeConstants {

	public static final int STATE_DEFAULT = 0;

}
