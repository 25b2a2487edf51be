/*
 * Holds a single integer constant whose value is zero.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor;

public final class ViewConstants {
    public static final int DEFAULT_VALUE = 0;
}
