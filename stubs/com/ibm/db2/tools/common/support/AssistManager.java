package com.ibm.db2.tools.common.support;

import java.util.Locale;

/**
 * Stand-in for the outside support library's AssistManager: the preferred language is the JVM's
 * default locale.
 */
public class AssistManager
{
	public static Locale getPreferredLanguage()
	{
		return Locale.getDefault();
	}
}
