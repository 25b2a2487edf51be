package ru.tinkoff.core.components.log.reporter.sage

/**
 * When passed to [SageReporter], the logs are sent GZIP-compressed.
 */
public class GzipCompressor
