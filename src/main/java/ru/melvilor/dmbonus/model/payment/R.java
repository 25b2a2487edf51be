package ru.melvilor.dmbonus.model.payment;

public final class R {
    private R() {
    }
}
