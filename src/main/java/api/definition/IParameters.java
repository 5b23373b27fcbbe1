/*
 * A serializable lookup of one task's parameters by key, returning an untyped value.
 */
package api.definition;

import java.io.Serializable;

public interface IParameters extends Serializable {

	Object getValue(String key);
}
