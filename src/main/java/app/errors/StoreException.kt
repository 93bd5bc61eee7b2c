/*
 * Declares an exception type built from a single message, without a cause.
 */
package app.errors

class StoreException(msg: String) : Exception(msg)
