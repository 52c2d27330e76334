/*
 * Represents an unsigned long constant whose type is the built-in ULong class, or an error type
 * when that class cannot be resolved, and which prints as a conversion call.
 */
package unsigned.literal

import builtins.BuiltInNames.BuiltInClassIds
import descriptors.ClassResolver
import descriptors.ResolveContext
import errors.ErrorTypeKind
import errors.ErrorTypes
import types.KotlinType

class ULongLiteral(value: Long) : UnsignedLiteral<Long>(value) {

    override fun getType(context: ResolveContext): KotlinType =
        ClassResolver.resolve(context, BuiltInClassIds.uLong)?.defaultType()
            ?: ErrorTypes.create(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "ULong")

    override fun toString() = "$value.toULong()"
}
