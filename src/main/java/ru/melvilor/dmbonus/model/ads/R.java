package ru.melvilor.dmbonus.model.ads;

public final class R {
    private R() {
    }
}
