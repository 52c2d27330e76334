/*
 * Marks a source of the SDK's identity; SettingsRepository is the one in the tree.
 */
package app.identity

interface IdentityProvider
