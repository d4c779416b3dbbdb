package elmeria;

import java.util.Vector;

/**
 *	The rows of a data-viewing result; each row is a Vector of column values.
 */
public class VWResultSet
{
	/** The rows, in the order they were inserted */
	public Vector rows = new Vector();

	/** The column attributes of the rows */
	private VWResultSetMetaData metaData = null;

	/** Whether the result is complete; a closed result keeps its rows */
	private boolean closed = false;

	public void insertRow(Vector row)
	{
		rows.addElement(row);
	}

	public int getRowCount()
	{
		return rows.size();
	}

	public void setMetaData(VWResultSetMetaData metaData)
	{
		this.metaData = metaData;
	}

	public void close()
	{
		closed = true;
	}
}
