/*
 * Runs one task under JMH. A benchmark-scoped state instance rebuilds the service from the
 * serialized task at trial setup and calls the service's iteration hooks around each JMH
 * iteration. Only executeService is timed. At trial teardown the service result is serialized
 * through the folder manager, which also numbers the trial.
 */
package runners.jmh.running;

import api.definition.ITask;
import api.running.IService;
import api.running.IToolBinding;
import api.running.IToolKeywordsMenu;

import org.openjdk.jmh.annotations.Benchmark;
import org.openjdk.jmh.annotations.Level;
import org.openjdk.jmh.annotations.Scope;
import org.openjdk.jmh.annotations.Setup;
import org.openjdk.jmh.annotations.State;
import org.openjdk.jmh.annotations.TearDown;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import runners.jmh.serializers.IJMH_SerializationFolderManager;
import runners.jmh.serializers.JMH_SerializationFolderManager;
import runners.jmh.serializers.JMH_TaskSerializer;
import runners.utils.StringUtils;

import utils.ClassUtils;

/**
 * Benchmark scope shares this one instance, and so one service, across all benchmark threads.
 */
@State(Scope.Benchmark)
public class JMHTaskRunner {
	private static Logger LOG = LoggerFactory.getLogger(JMHTaskRunner.class);
	IService service;
	private int trial_number;
	/**
	 * Counts iterations of this instance only, and is used just in the log banner.
	 */
	private int iterationCount = 0;
	IJMH_SerializationFolderManager manager = new JMH_SerializationFolderManager();
	
	@Setup(Level.Trial)
	public final void setup() {
		try {
			// Start a new trial
			trial_number   = manager.startNewTrial();
			
			// Deserialize the task
			ITask raw_task = JMH_TaskSerializer.deserialize();
			LOG.debug("raw task deserialized : {} ", raw_task.taskID());

			// Get binder and create service instance
			IToolBinding binder = (IToolBinding) ClassUtils.getInstance(
					((IToolKeywordsMenu) ClassUtils.getInstance(raw_task.toolKeywordsMenu())).getToolBinding());
			LOG.debug("loaded binding {}", binder);

			service = binder.createServiceFrom(raw_task);
			LOG.debug("created service {}", service);

			// Setup of service
			service.beforeTrial();
		} catch (Exception e) {
			// Failures are logged, not rethrown, so JMH still goes on to the iteration setup with
			// whatever service was built.
			LOG.error("TEST EXECUTION FAILED ", e);
		}
	}
	
	@Setup(Level.Iteration)
	public void setupIteration() throws Exception {
		iterationCount++;
		service.beforeIteration();
		LOG.info(StringUtils.buildBoxedLogMessage("ITERATION "+iterationCount, 0));
	}

	@Benchmark
	public final void runBenchmark() throws Exception  {
		/**
		 * Service Execution
		 */
		service.executeService();
	}
	
	@TearDown(Level.Iteration)
	public final void tearDownIteration() throws Exception {
		service.afterIteration();
	}
	
	@TearDown(Level.Trial)
	public final void tearDown() throws Exception  {
		service.afterTrial();
		// Results are gathered once per trial here, after afterTrial, rather than per iteration.
		manager.serializeIterationMeasures(service.getServiceResult());
		LOG.info(StringUtils.buildBoxedLogMessage("FINISHED TRIAL "+this.trial_number, 0));
	}
}
