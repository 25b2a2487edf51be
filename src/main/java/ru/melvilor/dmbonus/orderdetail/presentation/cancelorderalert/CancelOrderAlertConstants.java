/*
 * Holds a single int constant, STABLE, with the value 0.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.cancelorderalert;

public final class CancelOrderAlertConstants {

    public static final int STABLE = 0;
}
