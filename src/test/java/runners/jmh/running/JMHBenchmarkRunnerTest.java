/*
 * Runs one task through JMHBenchmarkRunner, with one fork of two iterations, and checks both the
 * measures it returns and the CSV it exports.
 */
package runners.jmh.running;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import runners.TestBench;

class JMHBenchmarkRunnerTest {

	@Test
	void runsTheTaskInAForkedJvmAndBringsBackItsMeasures() throws Exception {
		var results = new JMHBenchmarkRunner().run(new TestBench.Bench(
				List.of(new TestBench.Task("j", Map.of("forks", "1", "iterations", "2")))));

		// One outer entry holding both counts shows that both iterations' measures came back from
		// the same trial, without a reset in between.
		assertEquals("[[[j=1.0, j=2.0]]]", results.toString());
		try (Stream<Path> folders = Files.list(Paths.get("./jmh_runner-results/"))) {
			List<String> csv = Files.readAllLines(folders.findFirst().get().resolve("j.csv"));
			// The line after the task header holds the JMH primary score, whose label starts this
			// way.
			assertTrue(csv.get(1).startsWith("# jmh runBenchmark "), csv.get(1));
			// The rows after the two comment lines are the measures, and both share outer and
			// middle index 0.
			assertEquals(List.of("0,0,j,1.0", "0,0,j,2.0"), csv.subList(2, csv.size()));
		}
	}
}
