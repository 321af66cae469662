/*
 * Reflection helpers: reading a field that may be private, finding a generic type argument, and
 * calling a view binding's static inflate.
 */
package com.z048.android.basekit.utils;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ReflectionUtils {

    /** The value of the field fieldName declared by target's class or a superclass, or null. */
    public static Object getValue(Object target, String fieldName) {
        // Walks from the runtime class up; the nearest declaring class wins, so a subclass field
        // hides a superclass one. A null target, a missing field or an access failure all give
        // null, same as a null value.
        for (Class<?> c = target == null ? null : target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /** The type argument at index that cls, or a class between cls and base, gives to base. */
    public static Type typeArgument(Class<?> cls, Class<?> base, int index) {
        // Example: class A extends TabBaseViewHolder<ItemBinding, MyTab> gives ItemBinding for
        // index 0. An argument that is itself a type variable comes back as a TypeVariable, and
        // inflateBinding then fails on its Class cast.
        for (Class<?> c = cls; c != null && c != base; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType && ((ParameterizedType) superType).getRawType() == base) {
                return ((ParameterizedType) superType).getActualTypeArguments()[index];
            }
        }
        throw new IllegalArgumentException(cls + " gives no type arguments to " + base);
    }

    /** Calls the static inflate method of a view binding class. */
    @SuppressWarnings("unchecked")
    public static <T> T inflateBinding(Type bindingClass, Class<?>[] parameterTypes, Object... args) {
        try {
            // getMethod finds only a public method whose parameter types match exactly; invoke
            // with null works because inflate is static, and every failure becomes
            // IllegalStateException.
            return (T) ((Class<?>) bindingClass).getMethod("inflate", parameterTypes).invoke(null, args);
        } catch (Exception e) {
            throw new IllegalStateException("cannot inflate " + bindingClass, e);
        }
    }
}
