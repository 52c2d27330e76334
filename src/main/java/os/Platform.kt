/*
 * Desktop operating systems a user agent can claim.
 */
package os

enum class Platform { LINUX, MACOS, WINDOWS }
