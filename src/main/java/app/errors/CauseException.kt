/*
 * Declares an exception that keeps the given exception as its cause.
 */
package app.errors

/**
 * Passing parent to Exception lets getCause and stack traces reach the wrapped exception.
 */
class CauseException(msg: String, parent: Exception) : Exception(msg, parent)
