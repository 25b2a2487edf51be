/*
 * Holds one int constant, PHONE_MODE, fixed at zero.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone;

public final class PhoneIds {
    public static final int PHONE_MODE = 0;
}
