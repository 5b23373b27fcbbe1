/*
 * An immutable, serializable pair of a label and a value. Its static helper copies any list of
 * ITaskResult into an ArrayList of this class, whose elements are Serializable, as an arbitrary
 * ITaskResult need not be.
 */
package measure;

import api.running.ITaskResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LabeledOperationResult implements ITaskResult, Serializable {
	private static final long serialVersionUID = 1L;
	private final String label;
	private final double value;

	public LabeledOperationResult(String label, double value) {
		this.label = label;
		this.value = value;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public double getValue() {
		return value;
	}

	@Override
	public String toString() {
		// Prints as label=value, for example a=1.0; the tests compare list strings in this form.
		return label + "=" + value;
	}

	/**
	 * Keeps the input order, and an empty list gives an empty list; a null element throws
	 * NullPointerException.
	 */
	public static ArrayList<ITaskResult> getSerializableLabeledOperationResult(List<ITaskResult> results) {
		ArrayList<ITaskResult> serializable = new ArrayList<>();
		for (ITaskResult result : results) {
			serializable.add(new LabeledOperationResult(result.getLabel(), result.getValue()));
		}
		return serializable;
	}
}
