/*
 * Injector interface that HiltInstructionFragment casts its generated component to.
 */
package ru.melvilor.dmbonus.omniinstruction.presentation;

public interface InstructionComponent {
    void inject(OmniInstructionFragment thisref);
}
