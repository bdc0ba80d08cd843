package yamLS.tools;

/**
 * Helpers about the running Java virtual machine.
 */
public class SystemUtils
{
	/**
	 * Asks the virtual machine to reclaim the memory of objects no longer referenced, such as
	 *   ontologies loaded only to be counted.
	 */
	public static void freeMemory()
	{
		// Only a request; the virtual machine may reclaim nothing.
		System.gc();
	}
}
