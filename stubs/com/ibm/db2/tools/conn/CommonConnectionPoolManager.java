package com.ibm.db2.tools.conn;

/**
 * Stand-in for the outside connection library's pool manager; only a return type here.
 */
public class CommonConnectionPoolManager
{
}
