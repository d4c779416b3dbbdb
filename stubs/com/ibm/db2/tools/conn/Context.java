package com.ibm.db2.tools.conn;

/**
 * Stand-in for the outside connection library's Context, the base class of elmeria.VWRC.
 * Nothing of it is called.
 */
public class Context
{
}
