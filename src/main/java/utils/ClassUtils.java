/*
 * Instantiates a class through its no-argument constructor; any exception the constructor throws
 * arrives wrapped in InvocationTargetException.
 */
package utils;

import java.lang.reflect.InvocationTargetException;

public class ClassUtils {

	public static Object getInstance(Class<?> clazz) throws InstantiationException, IllegalAccessException,
			IllegalArgumentException, InvocationTargetException, NoSuchMethodException, SecurityException {
		return clazz.getDeclaredConstructor().newInstance();
	}
}
