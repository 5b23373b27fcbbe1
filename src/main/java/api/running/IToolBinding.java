/*
 * Builds the service that runs a given task; a parsing or missing-file failure surfaces as a
 * checked exception.
 */
package api.running;

import api.definition.ITask;

import java.io.FileNotFoundException;
import java.text.ParseException;

public interface IToolBinding {

	IService createServiceFrom(ITask task) throws ParseException, FileNotFoundException;
}
