/*
 * Parameter keys for the inner run level, each with a short keyword and a full name, such as "f"
 * and "forks" or "to" and "timeout".
 */
package constants;

public class BRunnerKeywords {

	public enum InnerLevel {
		JVM_ARGS("jvmArgs", "jvm-args"),
		NUMBER_OF_ITERATIONS("i", "iterations"),
		NUMBER_OF_FORKS("f", "forks"),
		REPETITION_TIMEOUT("to", "timeout"),
		NUMBER_OF_THREADS("t", "threads");

		public final String kw;
		public final String full;

		InnerLevel(String kw, String full) {
			this.kw = kw;
			this.full = full;
		}
	}
}
