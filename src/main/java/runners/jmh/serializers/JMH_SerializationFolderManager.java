/*
 * Tracks one trial's output folder under ./jmh-results and numbers both trials and iteration files
 * by counting what already exists on disk. startNewTrial must run first, since it sets the folder
 * field that serializeIterationMeasures writes into. Each trial leaves a placeholder file next to
 * its folder, and the count of those placeholders gives the next trial number.
 */
package runners.jmh.serializers;

import api.running.ITaskResult;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import radicchio.FileUtils;

public class JMH_SerializationFolderManager implements IJMH_SerializationFolderManager {
	static final Logger LOG = LoggerFactory.getLogger(JMH_SerializationFolderManager.class);
	/**
	 * Set by startNewTrial; null until then.
	 */
	String trial_measures_export_folder ;
	
	@Override
	public int startNewTrial() throws IOException {
		int howManyTrialPlaceholderFiles = FileUtils.getFileNames("./jmh-results/", List.of(".trl")).size();
		// With two placeholder files already present, this gives trial 3 and folder .trial_3.
		int trial_number = howManyTrialPlaceholderFiles +1;
		
		this.trial_measures_export_folder = "./jmh-results/.trial_" +trial_number;
		FileUtils.createFolder(this.trial_measures_export_folder);
		
		String newPlaceholderFileForThisTask = "./jmh-results/.trial_" +trial_number +"..trl";
		FileUtils.createFile(newPlaceholderFileForThisTask);

		return trial_number;
	 	
	}
	
	@Override
	public void serializeIterationMeasures(List<ITaskResult> resultsToSerialize) throws IOException {
		int howManyIterationMeasureFiles = FileUtils.getFileNames(this.trial_measures_export_folder, List.of("msr")).size();
		// Names count up from measures1.msr; with two measure files already in the folder the next
		// one is measures3.msr.
		String measuresFilePath = this.trial_measures_export_folder+"/measures" +(howManyIterationMeasureFiles+1) + ".msr";
		
		JMH_LabeledOperationResultSerializer.serializeMeasureList(resultsToSerialize, measuresFilePath);
	}
}
