/*
 * Thrown when neither a device token nor a usable config can be resolved as the identity.
 */
package errors

class MissingIdentityException : Exception()
