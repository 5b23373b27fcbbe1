/*
 * One measured value and its label, as a service reports it.
 */
package api.running;

public interface ITaskResult {

	String getLabel();

	double getValue();
}
