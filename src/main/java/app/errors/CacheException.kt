/*
 * Declares an exception carrying a message, with no cause attached.
 */
package app.errors

class CacheException(msg: String) : Exception(msg)
