/*
 * Immutable error value holding a message, timestamp, code and optional subcode, with value
 * equality over all four fields. The message is transient, so Java serialization skips it, yet it
 * still counts in equals, hashCode and getMessage.
 */
package coroutine;

import kotlin.jvm.internal.Intrinsics;

import hashing.LongHashing;

import errors.ErrorBase;

public final class ErrorInfo extends ErrorBase
{
    public transient final String message;
    public final long timestamp;
    public final int code;
    public final Integer subcode;
    
    public ErrorInfo(final String message, final long timestamp, final int code, final Integer subcode) {
        super(0);
        this.message = message;
        this.timestamp = timestamp;
        this.code = code;
        this.subcode = subcode;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ErrorInfo)) {
            return false;
        }
        final ErrorInfo errorInfo = (ErrorInfo)o;
        // Boxing and unboxing the codes compares the same ints as a direct comparison would.
        return Intrinsics.areEqual(this.message, errorInfo.message) && this.timestamp == errorInfo.timestamp && Integer.valueOf(this.code).intValue() == Integer.valueOf(errorInfo.code).intValue() && Intrinsics.areEqual(this.subcode, errorInfo.subcode);
    }
    
    @Override
    public final String getMessage() {
        return this.message;
    }
    
    @Override
    public final int hashCode() {
        // Fields are folded in the order equals compares them, and a null subcode contributes 0.
        // hashCode dereferences message, so it requires a non-null message.
        final int hashCode = this.message.hashCode();
        final int combine = LongHashing.combine(this.timestamp, hashCode * 31, 31);
        final int codeHash = Integer.valueOf(this.code).hashCode();
        final Integer subcode = this.subcode;
        int hashCode2 = 0;
        if (subcode == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = subcode.hashCode();
        }
        return hashCode2 + (combine + codeHash) * 31;
    }
    
    @Override
    public final String toString() {
        return super.toString();
    }
}
