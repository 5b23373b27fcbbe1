/*
 * Saves one iteration's task results to a file and loads them back, either a single file or a
 * whole tree of trial folders. Writing converts the list through LabeledOperationResult before
 * object serialization, then checks that the file exists. Reading a directory walks each
 * subdirectory, deserializes every file that FileUtils.getFileNames matches with msr into one list
 * per subdirectory, and deletes those files once read, so reading the same tree again finds them
 * gone.
 */
package runners.jmh.serializers;

import api.running.ITaskResult;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import measure.LabeledOperationResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import radicchio.FileUtils;

public class JMH_LabeledOperationResultSerializer {
	static final Logger LOG = LoggerFactory.getLogger(JMH_LabeledOperationResultSerializer.class);

	public static void serializeMeasureList(List<ITaskResult> resultsToSerialize, String filePath) throws IOException {
		LOG.debug("serializing " + resultsToSerialize + "\n into " + filePath);
		// Any failure while opening, converting or writing is logged with the original exception
		// and rethrown as an IOException that carries only a message.
		try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(filePath))) {
			oos.writeObject(LabeledOperationResult.getSerializableLabeledOperationResult(resultsToSerialize));
		}
		catch (Exception e) {
			LOG.error("FAILED : Serialization of {} into {} ", resultsToSerialize, filePath, e);
			throw new IOException("error with serialization-deserialization of " + resultsToSerialize + "\n into " + filePath);
		}
		
		try {
			// Runs after the stream is closed, so the check sees the finished file; a
			// FileNotFoundException from it is logged and passed on unchanged.
			FileUtils.checkFile(filePath);
		}
		catch(FileNotFoundException e) {
			LOG.error(filePath + " does not have been created");
			throw e;
		}
	}
	
	public static List<ITaskResult> deserializeTrialResultFromFile(String filePath) throws Exception {
		LOG.error("HERE");
        try {
			// Checking first makes a missing path fail with the FileNotFoundException from
			// checkFile rather than from opening the stream.
			FileUtils.checkFile(filePath); 
		}
		catch(FileNotFoundException e){	
			LOG.error("File {} does not exist", filePath);
			throw e;
		}
	
		
		LOG.debug("{} found, deserializing", filePath);
		
		try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(filePath))) {
			return (List<ITaskResult>) ois.readObject();
		} catch (IOException | ClassNotFoundException e) {
			LOG.error("Deserialization failed");
			throw e;
		}
	}

	/**
	 * Returns one inner list per subdirectory, in the order listDirectories gives, each holding
	 * one result list per measure file; a subdirectory with no measure files adds an empty list.
	 */
	public static List<List<List<ITaskResult>>> deserializeTrialResultFromDirectory(String directoryPath) throws Exception {
        try {
			FileUtils.checkFile(directoryPath); 
		}
		catch(FileNotFoundException e){	
			LOG.error("{} does not exist", directoryPath);
			throw e;
		}
		LOG.debug("{} found", directoryPath);
		
		List<List<List<ITaskResult>>> result = new ArrayList<>();
		
		
		
		for (String dir : FileUtils.listDirectories(directoryPath)) {
			List<List<ITaskResult>> fork_results = new ArrayList<>();
			Collection<String> measureFiles =  FileUtils.getFileNames(dir, List.of("msr"));
			for (String filename : measureFiles) {
				try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(filename))) {
					fork_results.add((List<ITaskResult>) ois.readObject());
				} catch (IOException | ClassNotFoundException e) {
					LOG.error("deserialization failed for {}", filename);
					throw e;
				}
			}
			
			LOG.debug("deleting serialization measure files");
			// Deletion happens only after every file in this subdirectory was read; if a read
			// throws, the method exits and the files of this and later subdirectories remain.
			measureFiles.forEach(FileUtils::deleteFileOrFolder);
			
			result.add(fork_results);
		}
		
			
		return result;
	}
}
