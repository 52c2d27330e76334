/*
 * Value key of type, name and version, compared field by field. name is transient, so
 * serialization drops it while equality still uses it.
 */
package app.identity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class DeviceKey {
	public final int type;
	public final transient String name;
	public final int version;

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		else if (!(other instanceof DeviceKey)) {
			return false;
		} else {
			DeviceKey that = (DeviceKey)other;
			if (this.type != that.type) return false;
			if (!Intrinsics.areEqual(this.name, that.name)) return false;
			return this.version == that.version;
		}
	}

	@Override
	public final int hashCode() {
		int result = this.type * 31;
		int combined = (result + Objects.hashCode(this.name)) * 31;
		return this.version + combined;
	}

	/**
	 * The parameter order is type, version, name, unlike the field order; both ints compile in
	 * either position, so callers must not swap them.
	 */
	public DeviceKey(int type, int version, String name) {
		this.type = type;
		this.name = name;
		this.version = version;
	}

	@Override
	public final String toString() {
		return super.toString();
	}
}
