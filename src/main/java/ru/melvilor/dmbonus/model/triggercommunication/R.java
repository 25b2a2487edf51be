package ru.melvilor.dmbonus.model.triggercommunication;

public final class R {
    private R() {
    }
}
