/*
 * Writes a FrontgroundCfg to comms_mydis.xml in the given directory, as a config root holding the
 * discovery protocol and an snmps section with one snmp element per collector. Each call builds a
 * fresh document, so the file is written whole from the current config.
 */
package com.ralretra.itm.netprober.rw;

import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.context.FrontgroundCfg;
import com.ralretra.itm.netprober.tools.XmlTool;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

@SuppressWarnings("rawtypes")
public class FrontGrdCfgOutput {
	
	/**
	 * 保存采集SNMP参数到xml文件
	 * @param path
	 * @param cfg
	 */
	public void output(String path,FrontgroundCfg cfg){
		
		if( cfg == null )
			return;
		
		doc = DocumentHelper.createDocument();
		
		Element t_root = doc.addElement("config");
		t_root.addAttribute("protocol",cfg.getDisProtocol());
		addSnmpCollParam(cfg,t_root);
		String fn = path+File.separator+"comms_mydis.xml";
		XmlTool.writeXML(fn,doc);
		
	}
	
	@SuppressWarnings("unchecked")
	private void addSnmpCollParam(FrontgroundCfg disCfg,Element root){
		
		Element table = root.addElement("snmps");
		List<SNMPCollInfo> t_params = disCfg.getAllCollParams();
		for (SNMPCollInfo t_param : t_params) {
			
			Element elRow = table.addElement("snmp");
			// Each key of the collector's map becomes an attribute name, which is the form
			// FrontGrdCfgInput reads back into a map.
			for( Map.Entry<String,String> t_entry : t_param.toMap().entrySet() ) {
				
				elRow.addAttribute(t_entry.getKey(), t_entry.getValue());
			}
		}
		
	}
	
	private Document doc = null;
	
}
