/*
 * Outcomes of a permission request: granted; denied temporarily, permanently or for an unknown
 * reason; or still pending. The permission collections are private, so callers can branch only on
 * the type.
 */
package app.permissions

sealed class PermissionResult {
    class Granted(private val grantedPermissions: Collection<String>) : PermissionResult()

    sealed class Denied(private val deniedPermissions: Collection<String>) : PermissionResult() {
        class DeniedTemporarily(deniedPermissions: Collection<String>) : Denied(deniedPermissions)
        class DeniedPermanently(deniedPermissions: Collection<String>) : Denied(deniedPermissions)
        class DeniedUnknown(deniedPermissions: Collection<String>) : Denied(deniedPermissions)
    }

    object Pending : PermissionResult()
}
