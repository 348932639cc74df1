/*
 * Reads, queries and writes dom4j documents. loadDocByFilename checks the path and then calls
 * loadDocByFile, turning parse errors into a logged null. The child lookups return null for a null
 * element. writeXML creates parent directories, then pretty-prints the document as UTF-8. Failures
 * are logged rather than thrown.
 */
package com.ralretra.itm.netprober.tools;

import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * dom4j读写XML文件的工具方法
 */
public class XmlTool {
	private static final String XML_READ_ERR = "[XML_READ]error:";
	private static final String XML_WRITE_ERR = "[XML_WRITE]error:";
	private static final String UTF_8 = "UTF-8";

	private XmlTool() {
	}

	/** 读取XML文件，文件不存在或解析失败时返回null */
	public static Document loadDocByFilename(String fn) {
		File t_file = new File(fn);
		// isFile is false for missing paths and for directories, so these return null without any
		// log entry.
		if (!t_file.isFile()) {
			return null;
		}
		try {
			return loadDocByFile(t_file);
		} catch (DocumentException t_e) {
			LOGGER.error(XML_READ_ERR + fn, t_e);
			return null;
		}
	}

	/**
	 * Unlike the name-based method, this passes DocumentException to the caller.
	 */
	public static Document loadDocByFile(File f) throws DocumentException {
		return new SAXReader().read(f);
	}

	/** 全部子元素，e为null时返回null */
	@SuppressWarnings("unchecked")
	public static List<Element> getChildElements(Element e) {
		// dom4j returns a raw List here, hence the unchecked cast.
		return e == null ? null : (List<Element>) e.elements();
	}

	/** 名为tag的子元素，e为null时返回null */
	@SuppressWarnings("unchecked")
	public static List<Element> getChildElementsByTagName(Element e, String tag) {
		return e == null ? null : (List<Element>) e.elements(tag);
	}

	/** 以UTF-8缩进格式写出文档，必要时创建上级目录 */
	public static void writeXML(String fileName, Document doc) {
		File t_file = new File(fileName);
		// Using the absolute path gives a relative name such as "out.xml" a parent directory. If
		// mkdirs fails, the open below fails and is logged.
		File t_dir = t_file.getAbsoluteFile().getParentFile();
		if (t_dir != null) {
			t_dir.mkdirs();
		}
		OutputFormat t_format = OutputFormat.createPrettyPrint();
		t_format.setEncoding(UTF_8);
		// The stream is closed even on failure. The writer is flushed first so its buffered text
		// reaches the stream.
		try (OutputStream t_out = new FileOutputStream(t_file)) {
			XMLWriter t_writer = new XMLWriter(t_out, t_format);
			t_writer.write(doc);
			t_writer.flush();
		} catch (IOException t_e) {
			LOGGER.error(XML_WRITE_ERR + fileName, t_e);
		}
	}

	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", XmlTool.class);
}
