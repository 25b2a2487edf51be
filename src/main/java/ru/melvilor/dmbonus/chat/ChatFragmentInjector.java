/*
 * Injection entry point that the chat base fragment casts its generated Hilt component to when it
 * attaches.
 */
package ru.melvilor.dmbonus.chat;

public interface ChatFragmentInjector {
    void inject(ChatFragment chatFragment);
}
