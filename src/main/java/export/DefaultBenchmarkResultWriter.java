/*
 * Writes one CSV per task into the export folder, named after the task id. The file starts with a
 * comment line holding the task's elapsed milliseconds, then one comment line per JMH primary
 * score, then one row per measure.
 */
package export;

import api.definition.IBenchmark;
import api.definition.ITask;
import api.running.ITaskResult;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.List;

import org.openjdk.jmh.results.Result;
import org.openjdk.jmh.results.RunResult;

public class DefaultBenchmarkResultWriter implements IBenchmarkResultWriter {

	@Override
	public void write(Collection<RunResult> jmhResults, List<List<List<ITaskResult>>> results, IBenchmark benchmark,
			ITask task, long startTime, long endTime, String exportFolder) throws IOException {
		// Opening the writer truncates any earlier file of that name, and the export folder must
		// already exist; try-with-resources closes the file even if a loop throws.
		try (PrintWriter out = new PrintWriter(Files.newBufferedWriter(Paths.get(exportFolder, task.taskID() + ".csv")))) {
			out.println("# task " + task.taskID() + ", " + (endTime - startTime) + " ms");
			// A null collection skips the score lines only, so a run with no JMH output still gets
			// the header and the rows.
			if (jmhResults != null) {
				for (RunResult runResult : jmhResults) {
					Result<?> score = runResult.getPrimaryResult();
					out.println("# jmh " + score.getLabel() + " " + score.getScore() + " " + score.getScoreUnit());
				}
			}
			for (int i = 0; i < results.size(); i++) {
				for (int j = 0; j < results.get(i).size(); j++) {
					for (ITaskResult result : results.get(i).get(j)) {
						// Each row is outer index, middle index, label and value; for example,
						// results [[[a=1.0]], [[a=1.0, a=2.0]]] give 0,0,a,1.0 then 1,0,a,1.0 and
						// 1,0,a,2.0.
						out.println(i + "," + j + "," + result.getLabel() + "," + result.getValue());
					}
				}
			}
		}
	}
}
