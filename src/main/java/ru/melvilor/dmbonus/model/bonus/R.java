package ru.melvilor.dmbonus.model.bonus;

public final class R {
    private R() {
    }
}
