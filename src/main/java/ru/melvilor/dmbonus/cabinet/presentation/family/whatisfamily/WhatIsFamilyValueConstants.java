/*
 * VALUE_EXPANDED is defined as VALUE_DEFAULT, so both constants equal 0.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily;

public final class WhatIsFamilyValueConstants {

	public static final int VALUE_DEFAULT = 0;

	public static final int VALUE_EXPANDED = VALUE_DEFAULT;

}
