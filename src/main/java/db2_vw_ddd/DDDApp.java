package db2_vw_ddd;

import java.io.File;

/**
 * The application object; theApp is set when the class loads, so it is never null.
 */
public class DDDApp
{
	public static DDDApp theApp = new DDDApp();

	/**
	 * @return true when the JVM runs on a Unix-like system
	 */
	public boolean isUnix()
	{
		return File.separatorChar == '/';
	}
}
