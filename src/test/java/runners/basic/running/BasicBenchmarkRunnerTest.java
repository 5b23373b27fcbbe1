/*
 * Checks BasicBenchmarkRunner end to end with the TestBench fixtures: the measures it returns, the
 * rows of each task's CSV, its rejection of an empty benchmark, and that it skips a task whose
 * service cannot be built.
 */
package runners.basic.running;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import api.definition.ITask;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import runners.TestBench;

class BasicBenchmarkRunnerTest {

	static List<String> csv(String taskID) throws Exception {
		// The order of Files.list is unspecified, so this helper depends on there being exactly
		// one timestamped folder.
		try (Stream<Path> folders = Files.list(Paths.get("./basic_runner-results/"))) {
			return Files.readAllLines(folders.findFirst().get().resolve(taskID + ".csv"));
		}
	}

	@Test
	void runsEachTaskForksTimesIterationsAndWritesItsCsv() throws Exception {
		List<ITask> tasks = List.of(new TestBench.Task("a", Map.of("forks", "2", "iterations", "2")),
				new TestBench.Task("b", Map.of()));
		var results = new BasicBenchmarkRunner().run(new TestBench.Bench(tasks));

		// Task a, with two forks and two iterations, gives four outer entries, and task b, with no
		// parameters, gives one: 2×2+1=5.
		assertEquals(5, results.size());
		// Within each fork of a, the first list holds a=1.0 and the second holds a=1.0 and a=2.0,
		// because the service clears its measures only per trial.
		assertEquals("[[[a=1.0]], [[a=1.0, a=2.0]], [[a=1.0]], [[a=1.0, a=2.0]], [[b=1.0]]]", results.toString());
		List<String> a = csv("a");
		// subList skips the header line.
		assertEquals(List.of("0,0,a,1.0", "1,0,a,1.0", "1,0,a,2.0", "2,0,a,1.0", "3,0,a,1.0", "3,0,a,2.0"),
				a.subList(1, a.size()));
		assertEquals(List.of("0,0,b,1.0"), csv("b").subList(1, 2));
	}

	@Test
	void refusesABenchmarkWithoutTask() {
		assertThrows(IllegalArgumentException.class, () -> new BasicBenchmarkRunner().run(new TestBench.Bench(List.of())));
	}

	@Test
	void aTaskWhoseServiceCannotBeCreatedHasNoResultAndTheRunGoesOn() {
		List<ITask> tasks = List.of(new TestBench.Task("bad", Map.of()), new TestBench.Task("c", Map.of()));
		// The ParseException from "bad" does not stop the run, and only c's single measure comes
		// back.
		assertEquals("[[[c=1.0]]]", new BasicBenchmarkRunner().run(new TestBench.Bench(tasks)).toString());
	}
}
