/*
 * Fixtures shared by the runner tests. Task and Bench both name Menu, whose Binding builds one
 * Service per task id, and the values it records let a test count the calls: two executeService
 * calls in one trial record a=1.0 and a=2.0.
 */
package runners;

import api.definition.IBenchmark;
import api.definition.IParameters;
import api.definition.ITask;
import api.running.IService;
import api.running.ITaskResult;
import api.running.IToolBinding;
import api.running.IToolKeywordsMenu;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import measure.LabeledOperationResult;

/** The tests' caller side: the service measures, under its task's id, how many times it ran in the trial. */
public class TestBench {

	public record Task(String taskID, IParameters platformParams) implements ITask {
		public Task(String taskID, Map<String, String> params) {
			// The cast turns params::get into a serializable IParameters lambda, so the task
			// survives Java serialization as long as its map does.
			this(taskID, (IParameters) params::get);
		}

		@Override
		public Class<? extends IToolKeywordsMenu> toolKeywordsMenu() {
			return Menu.class;
		}
	}

	public record Bench(List<ITask> tasks) implements IBenchmark {
		@Override
		public Class<? extends IToolKeywordsMenu> toolKeywordsMenu() {
			return Menu.class;
		}
	}

	public static class Menu implements IToolKeywordsMenu {
		@Override
		public Class<? extends IToolBinding> getToolBinding() {
			return Binding.class;
		}
	}

	/** Fails to parse the tasks whose id starts with "bad". */
	public static class Binding implements IToolBinding {
		@Override
		public IService createServiceFrom(ITask task) throws ParseException {
			// Throws a ParseException that carries the id and offset 0, so a test can check that a
			// runner skips a task that fails this way.
			if (task.taskID().startsWith("bad"))
				throw new ParseException(task.taskID(), 0);
			return new Service(task.taskID());
		}
	}

	static class Service implements IService {
		final String label;
		final List<ITaskResult> measures = new ArrayList<>();

		Service(String label) {
			this.label = label;
		}

		@Override
		public void beforeTrial() {
			// Cleared once per trial, not once per iteration, so the count runs on across all
			// iterations of a trial.
			measures.clear();
		}

		@Override
		public void beforeIteration() {
		}

		@Override
		public void executeService() {
			// Records the count after this call: 1.0 for the first call, 2.0 for the second.
			measures.add(new LabeledOperationResult(label, measures.size() + 1));
		}

		@Override
		public void afterIteration() {
		}

		@Override
		public void afterTrial() {
		}

		@Override
		public List<ITaskResult> getServiceResult() {
			// Returns an unmodifiable copy, so a later clear does not change a list the runner has
			// already kept.
			return List.copyOf(measures);
		}
	}
}
