/*
 * The lifecycle hooks a runner calls around measured work, at trial and iteration level, plus the
 * executed step and the list of results it collected.
 */
package api.running;

import java.util.List;

public interface IService {

	void beforeTrial() throws Exception;

	void beforeIteration() throws Exception;

	void executeService() throws Exception;

	void afterIteration() throws Exception;

	void afterTrial() throws Exception;

	List<ITaskResult> getServiceResult();
}
