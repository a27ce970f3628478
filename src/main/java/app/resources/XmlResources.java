/*
 * Three public static int identifiers, spaced two apart rather than consecutive.
 */
package app.resources;

public abstract class XmlResources {
	public static int app_preferences = 2132213760;
	public static int file_paths = 2132213762;
	public static int remote_config_defaults = 2132213764;
}
