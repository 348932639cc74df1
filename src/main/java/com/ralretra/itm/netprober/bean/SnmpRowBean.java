/*
 * One row of an SNMP table read: the row index and the column values in order, behind accessors
 * that bound-check the column.
 */
package com.ralretra.itm.netprober.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * SNMP采集结果的一行：行索引（实例OID后缀）及各列的值
 */
public class SnmpRowBean implements Serializable {
	private static final long serialVersionUID = 3419542617806120519L;

	public String getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(String rowIndex) {
		this.rowIndex = rowIndex;
	}

	public List<String> getData() {
		return data;
	}

	public void setData(List<String> data) {
		// Null is accepted: count then reports 0 and getData(int) returns null, but addData would
		// throw NullPointerException.
		this.data = data;
	}

	public void addData(String value) {
		data.add(value);
	}

	/**
	 * @return 第col列的值，列不存在时返回null
	 */
	public String getData(int col) {
		// Out-of-range columns return null instead of throwing. With three values, getData(3) and
		// getData(-1) both give null.
		if (col < 0 || col >= count()) {
			return null;
		}
		return data.get(col);
	}

	/**
	 * @return 第一列的值，空行返回null
	 */
	public String getFirstValue() {
		return getData(0);
	}

	public int count() {
		return null == data ? 0 : data.size();
	}

	public boolean isEmpty() {
		return count() == 0;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("idx", rowIndex).append("data", data).toString();
	}

	private String rowIndex;
	private List<String> data = new ArrayList<String>();
}
