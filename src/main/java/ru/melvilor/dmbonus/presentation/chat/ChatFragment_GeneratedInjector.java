/*
 * One method, called from Hilt_ChatFragment.inject(), through which a component fills a
 * ChatFragment's injected members.
 */
package ru.melvilor.dmbonus.presentation.chat;

public interface ChatFragment_GeneratedInjector {
  void injectChatFragment(ChatFragment chatFragment);
}
