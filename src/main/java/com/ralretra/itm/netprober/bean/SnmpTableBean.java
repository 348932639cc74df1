/*
 * Holds one SNMP query result as a list of rows, plus column titles, an error code and a Counter32
 * flag. Each row is a SnmpRowBean with a row index and string cells. The addRow overloads turn
 * numbers into text before appending, and rows are read back by position, by row index or by
 * iteration. executeRealTime starts as the creation time in milliseconds unless set. cloneMatric
 * gives an independent copy through Java serialization.
 */
package com.ralretra.itm.netprober.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public final class SnmpTableBean implements Serializable, Iterable<SnmpRowBean> {
	private static final long serialVersionUID = -5840711108227790868L;

	public boolean isCounter32() {
		return isCounter32;
	}

	public void setCounter32(boolean isCounter32) {
		this.isCounter32 = isCounter32;
	}

	public SnmpTableBean() {
	}

	/**
	 * Keeps the given list itself rather than a copy. With null, isEmpty reports true, but count,
	 * addRow and iteration throw NullPointerException.
	 */
	public SnmpTableBean(List<SnmpRowBean> coll) {
		this.col = coll;
	}

	/**
	 * Always 0; it appears only in toString, as "idx".
	 */
	private final int index = 0;
	private List<String> titles = new ArrayList<String>();
	private List<SnmpRowBean> col = new ArrayList<SnmpRowBean>();

	private long executeRealTime = System.currentTimeMillis();

	public boolean hasErr() {
		return error;
	}

	/**
	 * Returns null when row is not below the row count, as with row 3 in a three-row table.
	 * Otherwise it compares column with the row's cell count before calling getData.
	 */
	public String getValueByRowAndColumn(int row, int column) {
		if (col.size() > row) {
			SnmpRowBean t_r = col.get(row);
			if (t_r.count() >= column) {
				return t_r.getData(column);
			}
		}
		return null;
	}

	public long getExecuteRealTime() {
		return executeRealTime;
	}

	public void setExecuteRealTime(long executeRealTime) {
		this.executeRealTime = executeRealTime;
	}

	/**
	 * Matches the row index exactly, case included, unlike getRowByIndex, which ignores case.
	 */
	public boolean contains(String rowIndex) {
		for (SnmpRowBean t_row : col) {
			if (t_row.getRowIndex().equals(rowIndex)) {
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}

	public int count() {
		return col.size();
	}

	public void addRow(SnmpRowBean data) {
		col.add(data);
	}

	public void addTitles(List<String> titles) {
		this.titles.addAll(titles);
	}

	public void addTitles(String... values) {
		for (String t_value : values) {
			titles.add(t_value);
		}
	}

	/**
	 * Appends to the new row's existing data list when there is one, and otherwise adds each value
	 * through addData.
	 */
	public void addRow(String index, List<String> list) {
		SnmpRowBean t_row = new SnmpRowBean();
		t_row.setRowIndex(index);
		if (null != t_row.getData()) {
			t_row.getData().addAll(list);
		} else {
			for (String t_string : list) {
				t_row.addData(t_string);
			}
		}
		col.add(t_row);
	}

	public SnmpRowBean getRowByIndex(String index) {
		for (SnmpRowBean t_row : col) {
			if (index.equalsIgnoreCase(t_row.getRowIndex())) {
				return t_row;
			}
		}
		return null;
	}

	public void addRow(String index, String... values) {
		SnmpRowBean t_row = new SnmpRowBean();
		t_row.setRowIndex(index);
		for (String t_value : values) {
			t_row.addData(t_value);
		}
		col.add(t_row);
	}

	/**
	 * Each value is unboxed, so a null element throws NullPointerException; 5 is stored as "5".
	 */
	public void addRow(String index, Integer... values) {
		SnmpRowBean t_row = new SnmpRowBean();
		t_row.setRowIndex(index);
		for (int t_value : values) {
			t_row.addData(t_value + "");
		}
		col.add(t_row);
	}

	/**
	 * Uses Double's decimal text, so 2.5 is stored as "2.5"; a null element throws
	 * NullPointerException.
	 */
	public void addRow(String index, Double... values) {
		SnmpRowBean t_row = new SnmpRowBean();
		t_row.setRowIndex(index);
		for (double t_value : values) {
			t_row.addData(t_value + "");
		}
		col.add(t_row);
	}

	/**
	 * toPlainString avoids exponent notation, so new BigDecimal("1E+3") is stored as "1000".
	 */
	public void addRow(String index, BigDecimal... values) {
		SnmpRowBean t_row = new SnmpRowBean();
		t_row.setRowIndex(index);
		for (BigDecimal t_value : values) {
			t_row.addData(t_value.toPlainString());
		}
		col.add(t_row);
	}

	public boolean isEmpty() {
		if (col == null)
			return true;
		return col.size() == 0 ? true : false;
	}

	@Override
	public Iterator<SnmpRowBean> iterator() {
		return col.iterator();
	}

	public List<String> getTitles() {
		return titles;
	}

	public void setTitles(List<String> titles) {
		this.titles = titles;
	}

	/**
	 * Writes this table to a byte array and reads it back, which gives a deep copy. Any
	 * non-serializable object reachable from the table makes writeObject throw. The caller must
	 * cast the result.
	 */
	public Object cloneMatric() throws IOException, ClassNotFoundException {
		ByteArrayOutputStream t_bo = new ByteArrayOutputStream();
		ObjectOutputStream t_oo = new ObjectOutputStream(t_bo);
		t_oo.writeObject(this);
		t_oo.flush();
		t_oo.close();
		ByteArrayInputStream t_bi = new ByteArrayInputStream(t_bo.toByteArray());
		ObjectInputStream t_oi = new ObjectInputStream(t_bi);
		return t_oi.readObject();
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).append("idx", index).append("tits", titles)
				.append("column", col).toString();
	}

	/**
	 * Returns true as soon as any row holds a cell exactly equal to "N/A", "noSuchObject" or
	 * "noSuchInstance"; an empty table gives false.
	 */
	public boolean hasNA() {
		Iterator<SnmpRowBean> t_rowIte = iterator();
		while (t_rowIte.hasNext()) {
			List<String> t_data = t_rowIte.next().getData();
			if (t_data.contains("N/A") || t_data.contains("noSuchObject") || t_data.contains("noSuchInstance"))
				return true;
		}
		return false;
	}

	public String getErrCode() {
		return errorCode;
	}

	/**
	 * Any call, even with null, marks the table as failed, and no method here clears that flag.
	 */
	public void setErrCode(String errorCode) {
		this.errorCode = errorCode;
		this.error = Boolean.TRUE;
	}

	private String errorCode;
	private boolean error;
	private boolean isCounter32;
}
