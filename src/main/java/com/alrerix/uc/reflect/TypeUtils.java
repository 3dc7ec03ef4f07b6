/*
 * Converts reflective Type values to a plain Class, and tests whether a Class is a primitive, a
 * wrapper class, String or Void.
 */
package com.alrerix.uc.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeUtils {
    /**
     * 将一个类型转换为其原始类
     *
     * @param type 类型
     * @return raw Class对象
     */
    public static Class<?> toRawClass(Type type) {

        // Keeps unwrapping parameterized types until a Class remains. For example, List<String>
        // yields List.class after one pass. A wildcard, type variable or generic array type
        // instead throws IllegalArgumentException.
        while (!(type instanceof Class)) {
            if (!(type instanceof ParameterizedType)) {
                throw new IllegalArgumentException("TODO");
            }
            type = ((ParameterizedType) type).getRawType();
        }

        return (Class<?>) type;
    }

    /**
     * 是否为基本类型或其封装类或String
     *
     * @param clazz 原始类
     * @return true 基本类型,封装类,String;false 其他类型
     */
    public static boolean isPrimitiveOrWrapper(Class<?> clazz) {

        // isPrimitive is also true for void.class, and the last branch accepts Void.class, so both
        // void forms return true.
        if (clazz.isPrimitive()) {
            return true;
        } else if (clazz.equals(String.class)) {
            return true;
        } else if (clazz.equals(Integer.class)) {
            return true;
        } else if (clazz.equals(Long.class)) {
            return true;
        } else if (clazz.equals(Double.class)) {
            return true;
        } else if (clazz.equals(Float.class)) {
            return true;
        } else if (clazz.equals(Boolean.class)) {
            return true;
        } else if (clazz.equals(Short.class)) {
            return true;
        } else if (clazz.equals(Character.class)) {
            return true;
        } else if (clazz.equals(Byte.class)) {
            return true;
        } else {
            return clazz.equals(Void.class);
        }
    }
}
