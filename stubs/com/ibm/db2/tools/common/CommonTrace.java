package com.ibm.db2.tools.common;

import java.util.Arrays;

/**
 * Stand-in for the outside tools library's trace facility. Tracing is on when the system property
 * elmeria.trace is set; the lines go to System.err. Every call given a null trace does nothing but
 * hand back its value, as callers pass null while tracing is off.
 */
public class CommonTrace
{
	private final String where;

	private CommonTrace(String where)
	{
		this.where = where;
	}

	public static boolean isTrace()
	{
		return System.getProperty("elmeria.trace") != null;
	}

	public static CommonTrace create(String component, String className, String method)
	{
		return create(component, className, method, null);
	}

	public static CommonTrace create(String component, String className, String method,
		Object[] params)
	{
		CommonTrace trace = new CommonTrace(component + " " + className + "." + method);
		trace.print("ENTRY" + (params == null ? "" : " " + Arrays.toString(params)));
		return trace;
	}

	public static CommonTrace create(String component, String className, Object instance,
		String method, Object[] params)
	{
		return create(component, className + "@" + Integer.toHexString(System.identityHashCode(instance)),
			method, params);
	}

	public static void write(CommonTrace trace, String text)
	{
		if (trace != null)
			trace.print(text);
	}

	public static void write(CommonTrace trace, Throwable e)
	{
		if (trace != null)
			trace.print(String.valueOf(e));
	}

	public static void catchBlock(CommonTrace trace)
	{
		if (trace != null)
			trace.print("CATCH");
	}

	public static void exit(CommonTrace trace)
	{
		if (trace != null)
			trace.print("EXIT");
	}

	public static boolean exit(CommonTrace trace, boolean value)
	{
		if (trace != null)
			trace.print("EXIT " + value);
		return value;
	}

	public static Object exit(CommonTrace trace, Object value)
	{
		if (trace != null)
			trace.print("EXIT " + value);
		return value;
	}

	public static Throwable throwException(CommonTrace trace, Throwable e)
	{
		if (trace != null)
			trace.print("THROW " + e);
		return e;
	}

	private void print(String text)
	{
		System.err.println("[" + Thread.currentThread().getName() + "] " + where + ": " + text);
	}
}
