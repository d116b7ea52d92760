package com.zenredor.commonlibrary.interceptor;

/**
 * How much of each request and response the logging interceptor writes.
 */
public enum LogLevel {
    /** nothing */
    NONE,
    /** request line and response status */
    BASIC,
    /** BASIC plus the headers */
    HEADERS,
    /** HEADERS plus the bodies */
    BODY
}
