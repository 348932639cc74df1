/*
 * Holds one table row as a fixed-length array of string columns, filled by index and printed with
 * each column followed by two underscores.
 */
package com.ralretra.itm.netprober.bean;

import java.io.Serializable;

/**
 *
 * <p>
 * 数据封装类
 * </p>
 */
public class RowEntry implements Serializable {
  /**
   * A negative size throws NegativeArraySizeException, and every slot starts null.
   */
  public RowEntry(int size) {
    this.valueColumns = new String[size];
  }

  private String[] valueColumns = new String[0];
  private static final String DOUBLE_LINE = "__";

  /**
   * An index outside 0 to length minus one throws ArrayIndexOutOfBoundsException.
   */
  public void setColumn(int idx,String value) {
    this.valueColumns[idx] = value;
  }

  /**
   * This replaces the row with columns followed by appendLen null slots, and the earlier values
   * are dropped.
   */
  public void expandColumnsAtTail(String[] columns,int appendLen) {
    this.valueColumns = new String[columns.length + appendLen];
    for (int i = 0; i < columns.length; i++) {
      this.valueColumns[i] = columns[i];
    }
  }

  /**
   * This works like the method above but puts preLen null slots first; for example, {a,b} with
   * preLen 1 gives {null,a,b}.
   */
  public void expandColumnsAtHead(String[] columns,int preLen) {
    this.valueColumns = new String[preLen + columns.length];
    System.arraycopy(columns, 0, this.valueColumns, preLen, columns.length);
  }

  /**
   * Nulls print as null and a trailing separator is kept; for example, {a,null} prints a__null__.
   */
  @Override
  public String toString() {
    final StringBuilder t_builder = new StringBuilder();
    for(String t_column:this.valueColumns) {
      t_builder.append(t_column).append(DOUBLE_LINE);
    }
    return t_builder.toString();
  }

  /**
   * @return the columns
   */
  public String[] getColumns() {
    return this.valueColumns;
  }

  private static final long serialVersionUID = 2687142463251525307L;
}
