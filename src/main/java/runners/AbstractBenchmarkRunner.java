/*
 * The base for benchmark runners: it validates a benchmark, holds the measures gathered across a
 * run's tasks, and pauses between tasks.
 */
package runners;

import api.definition.IBenchmark;
import api.running.ITaskResult;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

public abstract class AbstractBenchmarkRunner {
	protected Logger LOG;
	/**
	 * Never cleared here, so a second run on the same instance appends to the first run's results.
	 */
	protected List<List<List<ITaskResult>>> results = new ArrayList<>();

	public abstract List<List<List<ITaskResult>>> run(IBenchmark benchmark);

	/**
	 * Throws IllegalArgumentException for a null benchmark, a null menu, or a task list that is
	 * null or empty.
	 */
	protected void check(IBenchmark benchmark) {
		if (benchmark == null)
			throw new IllegalArgumentException("no benchmark given");
		if (benchmark.toolKeywordsMenu() == null)
			throw new IllegalArgumentException("the benchmark has no tool keywords menu");
		if (benchmark.tasks() == null || benchmark.tasks().isEmpty())
			throw new IllegalArgumentException("the benchmark has no task");
	}

	/**
	 * Requests garbage collection, then waits 300 ms; if interrupted, it sets the flag again and
	 * returns early instead of throwing.
	 */
	protected void pause() {
		System.gc();
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
