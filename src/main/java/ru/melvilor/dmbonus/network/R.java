package ru.melvilor.dmbonus.network;

public final class R {
    private R() {
    }
}
