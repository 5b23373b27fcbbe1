/*
 * Exposes the JMHTaskRunner class as a shared constant.
 */
package runners.jmh;

import runners.jmh.running.JMHTaskRunner;

public class JMHConstants {
	public static final Class<?> JMH_SINGLE_ANNOTATED_RUNNING_CLASS = JMHTaskRunner.class;
}
