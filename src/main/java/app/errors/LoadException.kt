/*
 * Declares an exception whose only state is the message string s.
 */
package app.errors

class LoadException(s: String) : Exception(s)
