/*
 * Holds one job result row as an immutable value (row id, task id and name, type, timestamp and
 * data), compared and hashed over all six fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class JobResultTableRow {
    public final long rowId;
    public final long taskId;
    public final String taskName;
    public final String type;
    public final long timeInMillis;
    public final String data;

    public JobResultTableRow(long rowId, long taskId, String taskName, String type, long timeInMillis, String data) {
        this.rowId = rowId;
        this.taskId = taskId;
        this.taskName = taskName;
        this.type = type;
        this.timeInMillis = timeInMillis;
        this.data = data;
    }

    @Override
    public int hashCode() {
        // Combines the six field hashes with the multiplier 31, over the same fields equals
        // compares, so equal rows hash alike; the three String fields must be non-null or this
        // throws NullPointerException.
        return (((((((((Long.hashCode(this.rowId) * 31) + Long.hashCode(this.taskId)) * 31) + this.taskName.hashCode()) * 31) + this.type.hashCode()) * 31) + Long.hashCode(this.timeInMillis)) * 31) + this.data.hashCode();
    }

    @Override
    public String toString() {
        return "JobResultTableRow(id=" + this.rowId + ", taskId=" + this.taskId + ", taskName=" + this.taskName + ", type=" + this.type + ", timeInMillis=" + this.timeInMillis + ", data=" + this.data + ')';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JobResultTableRow)) {
            return false;
        }
        JobResultTableRow other = (JobResultTableRow) obj;
        // Primitive fields are compared with != and strings through Intrinsics.areEqual, and the first
        // mismatch ends the check.
        if (this.rowId != other.rowId) {
            return false;
        }
        if (this.taskId != other.taskId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.taskName, other.taskName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, other.type)) {
            return false;
        }
        if (this.timeInMillis != other.timeInMillis) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, other.data)) {
            return false;
        }
        return true;
    }
}
