/*
 * Declares one public integer constant with value zero.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen;

public final class WelcomeScreenDefaults {
    public static final int DEFAULT_VALUE = 0;

}
