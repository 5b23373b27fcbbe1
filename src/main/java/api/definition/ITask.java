/*
 * A serializable task: its id, its parameters, and the menu class naming the binding that runs it.
 */
package api.definition;

import api.running.IToolKeywordsMenu;

import java.io.Serializable;

public interface ITask extends Serializable {

	String taskID();

	IParameters platformParams();

	Class<? extends IToolKeywordsMenu> toolKeywordsMenu();
}
