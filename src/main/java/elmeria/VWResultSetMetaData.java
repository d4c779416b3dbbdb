package elmeria;

import java.util.Vector;

/**
 *	The column attributes of a data-viewing result. Columns are indexed from 0.
 */
public class VWResultSetMetaData
{
	/** One column's attributes; Strings start as "" and a new column is displayable */
	private static class Column
	{
		String name = "";
		String label = "";
		boolean displayable = true;
		int type;
		String tableName = "";
		String schemaName = "";
		int scale;
		int precision;
		int nullable;
		int cType;
		int offset;
		String remark = "";
		int ordinal;
	}

	/** The columns, in order */
	private Vector columns = new Vector();

	/** The column being worked on */
	private int currentColumn = 0;

	/**
	 * Get the number of columns
	 * @return the number of columns
	 */
	public int getColumnCount()
	{
		return columns.size();
	}

	/**
	 * Set the number of columns to expect: the columns past that number are dropped, and
	 * insertColumn adds the ones still missing.
	 * @param count the number of columns
	 */
	public void setColumnCount(int count)
	{
		if (count < columns.size())
			columns.setSize(Math.max(count, 0));
	}

	/**
	 * Append a new column
	 */
	public void insertColumn()
	{
		columns.addElement(new Column());
	}

	public void setCurrentColumn(int column)
	{
		currentColumn = column;
	}

	private Column column(int column)
	{
		return (Column) columns.elementAt(column);
	}

	public String getColumnName(int column) { return column(column).name; }
	public void setColumnName(int column, String name) { column(column).name = name; }

	public void setColumnLabel(int column, String label) { column(column).label = label; }

	public boolean isDisplayable(int column) { return column(column).displayable; }
	public void setDisplayable(int column, boolean displayable) { column(column).displayable = displayable; }

	public int getColumnType(int column) { return column(column).type; }
	public void setColumnType(int column, int type) { column(column).type = type; }

	public String getTableName(int column) { return column(column).tableName; }
	public void setTableName(int column, String name) { column(column).tableName = name; }

	public String getSchemaName(int column) { return column(column).schemaName; }
	public void setSchemaName(int column, String name) { column(column).schemaName = name; }

	public int getScale(int column) { return column(column).scale; }
	public void setScale(int column, int scale) { column(column).scale = scale; }

	public int getPrecision(int column) { return column(column).precision; }
	public void setPrecision(int column, int precision) { column(column).precision = precision; }

	public int isNullable(int column) { return column(column).nullable; }
	public void setNullable(int column, int nullable) { column(column).nullable = nullable; }

	public int getCType(int column) { return column(column).cType; }
	public void setCType(int column, int cType) { column(column).cType = cType; }

	public int getOffset(int column) { return column(column).offset; }
	public void setOffset(int column, int offset) { column(column).offset = offset; }

	public String getRemark(int column) { return column(column).remark; }
	public void setRemark(int column, String remark) { column(column).remark = remark; }

	public int getOrdinal(int column) { return column(column).ordinal; }
	public void setOrdinal(int column, int ordinal) { column(column).ordinal = ordinal; }
}
