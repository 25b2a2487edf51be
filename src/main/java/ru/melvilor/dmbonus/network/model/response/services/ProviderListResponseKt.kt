package ru.melvilor.dmbonus.network.model.response.services
