package ru.melvilor.dmbonus.scanner.mapper

class ScanMapperConstants
