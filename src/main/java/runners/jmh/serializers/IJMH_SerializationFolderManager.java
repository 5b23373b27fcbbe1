/*
 * Declares the contract for opening a numbered trial folder and writing each iteration's results
 * into it.
 */
package runners.jmh.serializers;

import api.running.ITaskResult;

import java.io.IOException;
import java.util.List;

public interface IJMH_SerializationFolderManager {

	int startNewTrial() throws IOException ;

	void serializeIterationMeasures(List<ITaskResult> results) throws IOException ;
}
