/*
 * Declares an exception type that holds just the message passed to Exception.
 */
package app.errors

class AppException(msg: String): Exception(msg)
