/*
 * Writes a string table to a single-sheet xls file with jxl. doOutput2Excel creates the workbook,
 * puts the title in row 0 and each data row below it, then writes and closes the book; addRow
 * places each value in its own column. Errors are only logged, never thrown, so the caller cannot
 * tell whether the file was written.
 */
package com.ralretra.itm.netprober.tools;

import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.File;
import java.io.IOException;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.apache.commons.lang.StringUtils;

/**
 * jxl写Excel文件的工具方法
 */
public class ExcelTool {
	private static final String SHEET_NAME = "sheet1";
	private static final String XLS_WRITE_ERR = "[XLS_WRITE]error:";

	private ExcelTool() {
	}

	/**
	 * 写出一个只有一个工作表的xls文件：第一行为标题，其后每行一条数据
	 * @param fileName 文件名
	 * @param title 标题
	 * @param rows 数据，可为null
	 */
	public static void doOutput2Excel(String fileName, String[] title, String[][] rows) {
		WritableWorkbook t_book = null;
		try {
			t_book = Workbook.createWorkbook(new File(fileName));
			WritableSheet t_sheet = t_book.createSheet(SHEET_NAME, 0);
			addRow(t_sheet, 0, title);
			if (rows != null) {
				for (int t_i = 0; t_i < rows.length; t_i++) {
					// The title takes row 0, so rows[0] goes to sheet row 1 and rows[n] to row
					// n+1.
					addRow(t_sheet, t_i + 1, rows[t_i]);
				}
			}
			t_book.write();
		} catch (IOException | WriteException t_e) {
			LOGGER.error(XLS_WRITE_ERR + fileName, t_e);
		} finally {
			// The book is closed even when writing failed. It stays null if createWorkbook itself
			// threw.
			if (t_book != null) {
				try {
					t_book.close();
				} catch (IOException | WriteException t_e) {
					LOGGER.error(XLS_WRITE_ERR + fileName, t_e);
				}
			}
		}
	}

	private static void addRow(WritableSheet sheet, int row, String[] values) throws WriteException {
		// A null row still takes its row number, so it shows up as an empty line.
		if (values == null) {
			return;
		}
		for (int t_col = 0; t_col < values.length; t_col++) {
			// A null value becomes an empty cell. Label takes the column first, then the row.
			sheet.addCell(new Label(t_col, row, StringUtils.defaultString(values[t_col])));
		}
	}

	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", ExcelTool.class);
}
