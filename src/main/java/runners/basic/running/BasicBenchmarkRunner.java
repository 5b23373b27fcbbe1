/*
 * Runs each task of a benchmark in-process. A tool binding is built once from the benchmark's
 * keyword menu. For every task, each fork gets a fresh service, which is driven through its trial
 * and iteration hooks, and one result is added to the inherited results list after every
 * iteration. When all forks of a task end, only that task's slice of results is written into a
 * timestamped folder made by the constructor.
 */
package runners.basic.running;

import api.definition.IBenchmark;
import api.definition.ITask;
import api.running.IService;
import api.running.ITaskResult;
import api.running.IToolBinding;
import api.running.IToolKeywordsMenu;

import constants.BRunnerKeywords;

import export.DefaultBenchmarkResultWriter;
import export.IBenchmarkResultWriter;

import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Paths;
import java.text.ParseException;
import java.util.List;

import org.slf4j.LoggerFactory;

import radicchio.FileUtils;

import runners.AbstractBenchmarkRunner;

import utils.ClassUtils;

public class BasicBenchmarkRunner extends AbstractBenchmarkRunner {

	private String timestamped_result_export_folder_path;

	public BasicBenchmarkRunner() {
		LOG = LoggerFactory.getLogger(BasicBenchmarkRunner.class);
		// The folder path must exist before run, since run hands it to the writer for every task.
		createExportAndSerializationFolders();

	}

	@Override
	public List<List<List<ITaskResult>>> run(IBenchmark benchmark) {
		check(benchmark);

		IBenchmarkResultWriter writer = new DefaultBenchmarkResultWriter();

		/*
		 * Setup benchmark-wide data structures
		 */
		LOG.debug("SETUP BENCHMARK");

		// load binder
		IToolBinding binder = null;
		LOG.debug("Loading binder");
		try {
			binder = (IToolBinding) ClassUtils.getInstance(
					((IToolKeywordsMenu) ClassUtils.getInstance(benchmark.toolKeywordsMenu())).getToolBinding());
		} catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException
				| NoSuchMethodException | SecurityException e) {
			LOG.error("COULD NOT LOAD BINDER", e);
			// If the binder cannot be built, no task runs and the results list is returned as it
			// stands.
			return results;
		}

		// load tasks
		for (ITask task : benchmark.tasks()) {
			LOG.debug("SETUP TASK");
			int iterations = extractIterations(task);
			int forks = extractForks(task);
			long startTime = System.currentTimeMillis();
			// Marks where this task's results begin, so the export below gets only them, even when
			// some forks were skipped.
			int firstResult = results.size();
			for (int j = 0; j < forks; j++) {
				try {
					IService service = null;
					try {
						service = binder.createServiceFrom(task);
					} catch (ParseException | FileNotFoundException e) {
						LOG.error("COULD NOT CREATE SERVICE", e);
						// Skips only this fork; the remaining forks still run.
						continue;
					}
					service.beforeTrial();
					for(int i=0; i<iterations; i++) {
						try {
							service.beforeIteration();
						} catch (Exception e) {
							LOG.error("COULD NOT PREPARE SERVICE", e);
						}

						// Execute Service
						try {
							service.executeService();
						} catch (Exception e) {
							LOG.error("COULD NOT EXECUTE SERVICE", e);
						}

						// Collect Results
						service.afterIteration();
						// Reached even when preparation or execution failed, so every iteration
						// adds one single-element list; for example 2 forks of 3 iterations add 6
						// entries.
						results.add(List.of(service.getServiceResult()));
					}
					service.afterTrial();
				} catch (Exception e) {
					LOG.error("COULD NOT COMPLETE FORK", e);
				}
			}
			long endTime = System.currentTimeMillis();
			try {
				writer.write(null, results.subList(firstResult, results.size()), benchmark, task, startTime, endTime, this.timestamped_result_export_folder_path);
			} catch (Exception e) {
				// An export failure is logged and the next task still runs.
				LOG.error("COULD NOT EXPORT RESULTS", e);
			}
			pause();
		}
		return results;
	}

	private int extractForks(ITask task) {
		int forks = 1;
		String repetitionNumber = (String) task.platformParams().getValue(BRunnerKeywords.InnerLevel.NUMBER_OF_FORKS.full);
		// An absent value defaults to 1; a non-numeric string makes parseInt throw, and 0 or less
		// leaves the fork loop empty.
		if(repetitionNumber != null)
			forks = Integer.parseInt(repetitionNumber);
		return forks;
	}

	private int extractIterations(ITask task) {
		int iterations=1;
		String iterationNumber = (String) task.platformParams().getValue(BRunnerKeywords.InnerLevel.NUMBER_OF_ITERATIONS.full);
		if(iterationNumber != null){
			iterations = Integer.parseInt(iterationNumber);
		}
		return iterations;
	}

	private void createExportAndSerializationFolders() {
		// Deleting the root first means each new runner removes the results of earlier runs.
		FileUtils.deleteFileOrFolder("./basic_runner-results/");
		FileUtils.createFolder("./basic_runner-results/");
		this.timestamped_result_export_folder_path = "./basic_runner-results/"+
						                                     "/"+"bench" +System.currentTimeMillis();
		// Normalizing collapses the doubled slash and the leading dot, so
		// "./basic_runner-results//bench<millis>" becomes "basic_runner-results/bench<millis>" on
		// a Unix path.
		this.timestamped_result_export_folder_path = Paths.get(
				this.timestamped_result_export_folder_path).normalize()
				.toString();
		FileUtils.createFolder(timestamped_result_export_folder_path);
		System.out.println("Results: "+ timestamped_result_export_folder_path);

	}
}
