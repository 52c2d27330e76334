/*
 * Holds a generic Java type at runtime together with its raw class. A caller either subclasses it
 * anonymously, so the protected constructor reads the type argument from the subclass's generic
 * superclass, or passes a Type to the package constructor through of or fromType. Both paths
 * canonicalize the type with Gson's internal helpers and cache its hash, so equals and hashCode
 * depend only on the type and not on how the token was built.
 */
package app.typetoken;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
    final Type type;
    final Class<? super T> rawType;
    final int hashCode;

    /**
     * For new TypeToken<List<String>>() {}, type becomes List<String> and rawType List.class; a
     * subclass that gives no type argument makes captureSuperclassType throw.
     */
    protected TypeToken() {
        this.type = captureSuperclassType(getClass());
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        this.hashCode = type.hashCode();
    }

    TypeToken(Type type) {
        this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    static Type captureSuperclassType(Class<?> cls) {
        Type superclass = cls.getGenericSuperclass();
        // A plain Class superclass means the subclass was declared without a type argument, so
        // there is nothing to capture.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        return $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    public static <T> TypeToken<T> of(Class<T> cls) {
        return new TypeToken<>(cls);
    }

    public static TypeToken<?> fromType(Type type) {
        return new TypeToken<>(type);
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof TypeToken) && $Gson$Types.equals(this.type, ((TypeToken) o).type);
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
