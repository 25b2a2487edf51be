/*
 * STYLE_EXPANDED is defined as STYLE_DEFAULT, so both constants equal 0.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily;

public final class WhatIsFamilyStyleConstants {

	public static final int STYLE_DEFAULT = 0;

	public static final int STYLE_EXPANDED = STYLE_DEFAULT;

}
