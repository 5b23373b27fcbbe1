/*
 * Runs each task of a benchmark through JMH. For each task it resets ./jmh-results/, serializes
 * the task, runs JMH with options drawn from the task, reads back the measures found in that
 * folder, appends them to the shared results and writes the task's CSV. The constructor deletes
 * ./jmh_runner-results/ and creates a fresh timestamped export folder, so each new instance erases
 * the earlier exports. A failing task is logged and skipped, and the next task still runs after
 * the pause.
 */
package runners.jmh.running;

import api.definition.IBenchmark;
import api.definition.ITask;
import api.running.ITaskResult;

import export.DefaultBenchmarkResultWriter;
import export.IBenchmarkResultWriter;

import java.nio.file.Paths;
import java.util.Collection;
import java.util.List;

import org.openjdk.jmh.results.RunResult;
import org.openjdk.jmh.runner.Runner;
import org.slf4j.LoggerFactory;

import radicchio.FileUtils;

import runners.AbstractBenchmarkRunner;
import runners.jmh.definition.JMH_ParametersExtractor;
import runners.jmh.serializers.JMH_LabeledOperationResultSerializer;
import runners.jmh.serializers.JMH_TaskSerializer;

public class JMHBenchmarkRunner extends AbstractBenchmarkRunner {

	/**
	 * Set once by the constructor; every CSV this instance writes goes into this folder.
	 */
	private String timestamped_result_export_folder_path;

	public JMHBenchmarkRunner() {
		LOG = LoggerFactory.getLogger(JMHBenchmarkRunner.class);
		createExportAndSerializationFolders();
	}

	@Override
	public List<List<List<ITaskResult>>> run(IBenchmark benchmark) {
		check(benchmark);

		IBenchmarkResultWriter writer = new DefaultBenchmarkResultWriter();

		for (ITask task : benchmark.tasks()) {
			LOG.debug("SETUP TASK {}", task.taskID());
			try {
				// the trials of this task only: JMHTaskRunner numbers them by the files found there
				FileUtils.deleteFileOrFolder("./jmh-results/");
				FileUtils.createFolder("./jmh-results/");
				JMH_TaskSerializer.serialize(task);

				long startTime = System.currentTimeMillis();
				// Runner.run blocks until JMH finishes, so the start and end times bracket the
				// whole run, including the startup of any forked JVM.
				Collection<RunResult> jmhResults = new Runner(JMH_ParametersExtractor.extractJMHOptions(task)).run();
				long endTime = System.currentTimeMillis();

				List<List<List<ITaskResult>>> taskResults = JMH_LabeledOperationResultSerializer
						.deserializeTrialResultFromDirectory("./jmh-results/");
				// Appends this task's outer entries after those of earlier tasks, so the returned
				// list holds all tasks in order without separators.
				results.addAll(taskResults);
				writer.write(jmhResults, taskResults, benchmark, task, startTime, endTime,
						this.timestamped_result_export_folder_path);
			} catch (Exception e) {
				// Catches any failure, from serialization through the CSV write; if only the write
				// failed, this task's measures stay in the results.
				LOG.error("COULD NOT RUN TASK " + task.taskID(), e);
			}
			// Runs after success and failure alike.
			pause();
		}
		// Returns the shared field itself, not a copy.
		return results;
	}

	/**
	 * ./jmh-task-configuration/ is only created, never cleared, while the results tree is wiped
	 * before the new folder is made.
	 */
	private void createExportAndSerializationFolders() {
		FileUtils.createFolder("./jmh-task-configuration/");
		FileUtils.deleteFileOrFolder("./jmh_runner-results/");
		FileUtils.createFolder("./jmh_runner-results/");
		// The name is "bench" plus the current milliseconds; normalize drops the leading "./", so
		// "./jmh_runner-results/bench123" becomes "jmh_runner-results/bench123".
		this.timestamped_result_export_folder_path = Paths.get(
				"./jmh_runner-results/bench" + System.currentTimeMillis()).normalize().toString();
		FileUtils.createFolder(timestamped_result_export_folder_path);
		System.out.println("Results: " + timestamped_result_export_folder_path);
	}
}
