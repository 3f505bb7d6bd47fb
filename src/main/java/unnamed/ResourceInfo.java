/*
 * Plain holder that pairs a resource title with a long timestamp.
 */
package unnamed;

public class ResourceInfo {
	public String title;
	public long timestamp;
}
