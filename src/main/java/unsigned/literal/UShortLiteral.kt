/*
 * Represents an unsigned short constant whose type resolves to the built-in UShort class, falling
 * back to an error type naming UShort when resolution fails.
 */
package unsigned.literal

import builtins.BuiltInNames.BuiltInClassIds
import descriptors.ClassResolver
import descriptors.ResolveContext
import errors.ErrorTypeKind
import errors.ErrorTypes
import types.KotlinType

class UShortLiteral(value: Short) : UnsignedLiteral<Short>(value) {

    override fun getType(context: ResolveContext): KotlinType =
        ClassResolver.resolve(context, BuiltInClassIds.uShort)?.defaultType()
            ?: ErrorTypes.create(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UShort")

    /**
     * The stored Short is signed, so large unsigned values print as negatives: 65535 is held as -1
     * and prints as -1.toUShort().
     */
    override fun toString() = "${value.toInt()}.toUShort()"
}
