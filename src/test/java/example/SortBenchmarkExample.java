/*
 * An example benchmark with two sorting tasks, run through both the basic runner and the JMH
 * runner. The benchmark and each task name SortMenu, whose binding turns the task's "size"
 * parameter into a SortService. Each iteration the service fills a fresh random array and times
 * one Arrays.sort in milliseconds. All parameters sit in one string map, so the runners' keys,
 * such as forks and iterations, share it with the tool's own "size".
 */
package example;

import api.definition.IBenchmark;
import api.definition.IParameters;
import api.definition.ITask;
import api.running.IService;
import api.running.ITaskResult;
import api.running.IToolBinding;
import api.running.IToolKeywordsMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import measure.LabeledOperationResult;

import runners.basic.running.BasicBenchmarkRunner;
import runners.jmh.running.JMHBenchmarkRunner;

/** The caller's side: a binding whose service sorts a random array of the task's "size". */
public class SortBenchmarkExample {

	public static class SortMenu implements IToolKeywordsMenu {
		@Override
		public Class<? extends IToolBinding> getToolBinding() {
			return SortBinding.class;
		}
	}

	public static class SortBinding implements IToolBinding {
		@Override
		public IService createServiceFrom(ITask task) {
			// A missing "size" makes the map give null, and parseInt(null) throws
			// NumberFormatException; a value that is not a String fails the cast.
			return new SortService(Integer.parseInt((String) task.platformParams().getValue("size")));
		}
	}

	public static class SortService implements IService {
		private final int size;
		/**
		 * Cleared in beforeIteration, so it holds only the measures taken since then.
		 */
		private final List<ITaskResult> measures = new ArrayList<>();
		private int[] array;

		SortService(int size) {
			this.size = size;
		}

		@Override
		public void beforeTrial() {
		}

		@Override
		public void beforeIteration() {
			measures.clear();
			// The array is sorted in place, so it is refilled here; otherwise later iterations
			// would time the sort of data that is already sorted.
			array = new Random().ints(size).toArray();
		}

		@Override
		public void executeService() {
			long start = System.nanoTime();
			Arrays.sort(array);
			// The label carries the size, for example sort10000_ms; dividing nanoseconds by 1e6
			// gives milliseconds, so 2,500,000 ns becomes 2.5.
			measures.add(new LabeledOperationResult("sort" + size + "_ms", (System.nanoTime() - start) / 1e6));
		}

		@Override
		public void afterIteration() {
		}

		@Override
		public void afterTrial() {
		}

		/** The measure of the last iteration. */
		@Override
		public List<ITaskResult> getServiceResult() {
			return List.copyOf(measures);
		}
	}

	record SortTask(String taskID, IParameters platformParams) implements ITask {
		@Override
		public Class<? extends IToolKeywordsMenu> toolKeywordsMenu() {
			return SortMenu.class;
		}
	}

	record SortBenchmark(List<ITask> tasks) implements IBenchmark {
		@Override
		public Class<? extends IToolKeywordsMenu> toolKeywordsMenu() {
			return SortMenu.class;
		}
	}

	static ITask task(String id, Map<String, String> params) {
		// IParameters is Serializable, so this method reference becomes a serializable lambda that
		// captures the map, which lets the task itself be serialized.
		return new SortTask(id, params::get);
	}

	public static void main(String[] args) {
		// The "small" task sorts 10000 elements in one fork of three iterations; the "large" task
		// sorts 1000000 elements in two forks of two iterations each.
		IBenchmark benchmark = new SortBenchmark(List.of(
				task("small", Map.of("size", "10000", "forks", "1", "iterations", "3")),
				task("large", Map.of("size", "1000000", "forks", "2", "iterations", "2"))));
		// Runs the basic runner before the JMH runner; each line prints the nested lists through
		// LabeledOperationResult's label=value form.
		System.out.println("Basic runner: " + new BasicBenchmarkRunner().run(benchmark));
		System.out.println("JMH runner: " + new JMHBenchmarkRunner().run(benchmark));
	}
}
