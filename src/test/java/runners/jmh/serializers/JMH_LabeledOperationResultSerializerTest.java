/*
 * Writes measures to a file in a temporary folder through JMH_LabeledOperationResultSerializer,
 * reads them back, and checks that reading a missing file throws FileNotFoundException.
 */
package runners.jmh.serializers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import api.running.ITaskResult;

import java.io.FileNotFoundException;
import java.nio.file.Path;
import java.util.List;

import measure.LabeledOperationResult;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JMH_LabeledOperationResultSerializerTest {

	@Test
	void readsBackTheMeasuresItWrote(@TempDir Path folder) throws Exception {
		String file = folder.resolve("measures1.msr").toString();
		// The int 2 is widened to a double, so it reads back as 2.0.
		List<ITaskResult> measures = List.of(new LabeledOperationResult("a", 1.5), new LabeledOperationResult("b", 2));
		JMH_LabeledOperationResultSerializer.serializeMeasureList(measures, file);
		// Comparing the toString output checks labels, values and order in one assertion.
		assertEquals("[a=1.5, b=2.0]", JMH_LabeledOperationResultSerializer.deserializeTrialResultFromFile(file).toString());
		assertThrows(FileNotFoundException.class, () -> JMH_LabeledOperationResultSerializer
				.deserializeTrialResultFromFile(folder.resolve("missing.msr").toString()));
	}
}
