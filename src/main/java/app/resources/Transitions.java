/*
 * Holds a single public static, non-final int identifier and nothing else.
 */
package app.resources;

public abstract class Transitions {
	public static int transition_activity_social = 2132148224;
}
