/*
 * Gives the class, not an instance, of the tool binding that a benchmark or task uses.
 */
package api.running;

public interface IToolKeywordsMenu {

	Class<? extends IToolBinding> getToolBinding();
}
