package runners.jmh.definition;

import api.definition.ITask;

import constants.BRunnerKeywords;

import org.openjdk.jmh.annotations.Mode;
import org.openjdk.jmh.runner.options.Options;
import org.openjdk.jmh.runner.options.OptionsBuilder;
import org.openjdk.jmh.runner.options.TimeValue;
import org.openjdk.jmh.runner.options.VerboseMode;

import runners.jmh.JMHConstants;

/**
 * Holds only a static helper that turns task parameters into JMH options.
 */
public interface JMH_ParametersExtractor {
	
	/**
	 * Translates the {@link BRunnerKeywords.InnerLevel} key-values of the
	 * {@link ITask} into JMH options.
	 * 
	 * @return {@link Options} JMH options data structure
	 */
	public static Options extractJMHOptions(ITask task) throws Exception {
		/*
		 * In this section the task params are extracted and forwarded to the JMH
		 * framework.
		 */
		// JVM arguments
		String[] baseParams = {};
		String jvmArgsString = (String) task.platformParams()
				.getValue(BRunnerKeywords.InnerLevel.JVM_ARGS.kw);
		// Split on single spaces, so "-Xmx2g -Xms1g" becomes two JVM arguments.
		if (jvmArgsString != null)
			baseParams = jvmArgsString.split(" ");
		
		// Iterations
		int iterations=1;
		String iterationNumber = (String) task.platformParams()
				.getValue(BRunnerKeywords.InnerLevel.NUMBER_OF_ITERATIONS.full);
		// Unset counts default to 1. Values that are not integers throw NumberFormatException to
		// the caller.
		if(iterationNumber != null)
			 iterations = Integer.parseInt(iterationNumber);

		// Forks
		int forks = 1;
		String repetitionNumber = (String) task.platformParams()
				.getValue(BRunnerKeywords.InnerLevel.NUMBER_OF_FORKS.full);
		if(repetitionNumber != null)
			forks = Integer.parseInt(repetitionNumber);

		// JMH Timeout for Iteration
		int timeout = 1000;
		String timeoutNumber = (String) task.platformParams()
				.getValue(BRunnerKeywords.InnerLevel.REPETITION_TIMEOUT.full);
		if(timeoutNumber != null)
			timeout = Integer.parseInt(timeoutNumber);
		
		// Threads
		int threads = 1;
		String threadNumber = (String) task.platformParams()
				.getValue(BRunnerKeywords.InnerLevel.NUMBER_OF_THREADS.full);
		if(threadNumber != null)
			threads = Integer.parseInt(threadNumber);
		

		/**
		 * Build JMH options.
		 */
		Options opt = new OptionsBuilder()
				.include(JMHConstants.JMH_SINGLE_ANNOTATED_RUNNING_CLASS.getSimpleName())
				.jvmArgs(baseParams)
				.threads(threads)
				.forks(forks)
				.timeout(TimeValue.seconds(timeout))
				.measurementIterations(iterations)
				.verbosity(VerboseMode.SILENT)
				.mode(Mode.SingleShotTime)
				.build();
		// In SingleShotTime mode each measurement iteration times one call of the benchmark
		// method.
		return opt;
	}
}
