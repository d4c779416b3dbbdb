package db2_vw_ddd;

import java.util.Date;

/**
 * A point in time, kept as milliseconds since 1970 UTC; it travels on the wire as that number.
 */
public class DDDTimeStamp
{
	private long stamp = 0;

	/**
	 * Mark the current time
	 */
	public void timeStamp()
	{
		stamp = System.currentTimeMillis();
	}

	public long get_Stamp()
	{
		return stamp;
	}

	public void set_Stamp(long stamp)
	{
		this.stamp = stamp;
	}

	public String toString()
	{
		return new Date(stamp).toString();
	}
}
