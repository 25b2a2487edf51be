/*
 * Declares the member-injection entry point that the Hilt fragment base calls on attach.
 */
package ru.melvilor.dmbonus.echecks.presentation.confirmationscreen;

public interface ConfirmationScreenComponent {

    void injectConfirmationScreen(ElectronicCheckSuccessfulSentEmailFragment electronicCheckSuccessfulSentEmailFragment);
}
