/*
 * Declares a message-only exception; callers must supply a non-null message string.
 */
package app.errors

class FetchException(msg: String) : Exception(msg)
