/*
 * Pairs a benchmark's list of tasks with the menu class that names its tool binding.
 */
package api.definition;

import api.running.IToolKeywordsMenu;

import java.util.List;

public interface IBenchmark {

	List<ITask> tasks();

	Class<? extends IToolKeywordsMenu> toolKeywordsMenu();
}
