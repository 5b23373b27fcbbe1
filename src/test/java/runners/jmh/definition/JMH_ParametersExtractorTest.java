/*
 * Checks how JMH_ParametersExtractor maps a task's string parameters onto JMH Options, and which
 * values it falls back to when the task sets none.
 */
package runners.jmh.definition;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.openjdk.jmh.runner.options.Options;
import org.openjdk.jmh.runner.options.TimeValue;

import runners.TestBench;

class JMH_ParametersExtractorTest {

	@Test
	void forwardsTheTaskParametersToJmh() throws Exception {
		Options options = JMH_ParametersExtractor.extractJMHOptions(new TestBench.Task("t", Map.of("forks", "3",
				"iterations", "4", "threads", "2", "timeout", "60", "jvmArgs", "-Xmx1g -Dk=v")));
		assertEquals(3, options.getForkCount().get());
		assertEquals(4, options.getMeasurementIterations().get());
		assertEquals(2, options.getThreads().get());
		assertEquals(TimeValue.seconds(60), options.getTimeout().get());
		// copyOf turns the returned collection into a List, so the comparison checks both order
		// and contents.
		assertEquals(List.of("-Xmx1g", "-Dk=v"), List.copyOf(options.getJvmArgs().get()));
	}

	@Test
	void defaultsWhenTheTaskSetsNothing() throws Exception {
		Options options = JMH_ParametersExtractor.extractJMHOptions(new TestBench.Task("t", Map.of()));
		// With no parameters given, it falls back to one fork, one iteration, one thread and a
		// 1000-second timeout.
		assertEquals(1, options.getForkCount().get());
		assertEquals(1, options.getMeasurementIterations().get());
		assertEquals(1, options.getThreads().get());
		assertEquals(TimeValue.seconds(1000), options.getTimeout().get());
	}
}
