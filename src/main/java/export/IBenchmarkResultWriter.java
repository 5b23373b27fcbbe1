/*
 * Exports one task's outcome into a folder: the JMH run results, the nested measures indexed by
 * their outer and middle lists, and the task's start and end times.
 */
package export;

import api.definition.IBenchmark;
import api.definition.ITask;
import api.running.ITaskResult;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.openjdk.jmh.results.RunResult;

public interface IBenchmarkResultWriter {

	void write(Collection<RunResult> jmhResults, List<List<List<ITaskResult>>> results, IBenchmark benchmark,
			ITask task, long startTime, long endTime, String exportFolder) throws IOException;
}
