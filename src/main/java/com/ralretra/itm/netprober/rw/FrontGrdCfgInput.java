/*
 * Loads the front-end collection settings from comms_mydis.xml in a given directory into a
 * FrontgroundCfg. It reads the same layout that FrontGrdCfgOutput writes. input takes the root
 * protocol attribute, then turns each snmp element under snmps into an SNMPCollInfo built from
 * that element's attributes by getSnmpCollByElement.
 */
package com.ralretra.itm.netprober.rw;

import com.ralretra.itm.netprober.bean.DiscoveryStyle;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;
import com.ralretra.itm.netprober.context.FrontgroundCfg;
import com.ralretra.itm.netprober.tools.XmlTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;

@SuppressWarnings({"rawtypes","unchecked"})
public class FrontGrdCfgInput implements Serializable{
	
	private static final long serialVersionUID = -8813114004918547528L;
	
	private static final String XML_READ   = "[CFG_FRONT]:";
	
	public void input(String filePath,FrontgroundCfg config){
		
		if( config == null )
			return;
		
		// Clearing happens before the file is loaded, so a missing or unreadable file leaves the
		// config cleared rather than holding its old values.
		config.clear();
		
		List<SNMPCollInfo> ls = new ArrayList<SNMPCollInfo>(); 
		
		String fn     = filePath+File.separator+"comms_mydis.xml";
		LOGGER.error(XML_READ+fn);
		doc   	      = XmlTool.loadDocByFilename(fn);
		
		if(doc != null){
			Element element = doc.getRootElement();
			String disProtocol = element.attributeValue("protocol");
			
			// A missing or empty protocol attribute falls back to the name of
			// DiscoveryStyle.ROUTE, so a loaded file always yields a protocol.
			if( null == disProtocol || StringUtils.isEmpty(disProtocol) ){
				disProtocol = DiscoveryStyle.ROUTE.name();
			}
			
			config.setDisProtocol(disProtocol);
			
			
			Element snmpsEle = element.element("snmps");
			List  els = XmlTool.getChildElementsByTagName(snmpsEle, "snmp");
			if( els != null ){
				
				Iterator iter = els.iterator(); 
				
				while (iter.hasNext()) {  
					Element el = (Element) iter.next();
					
					if( el != null ){
						Map<String,String> t_map = getSnmpCollByElement(el);
						SNMPCollInfo snmpInfo = new SNMPCollInfo(t_map);
						
						if( t_map!=null ){
							ls.add(snmpInfo);
						}
						
					}
				}
				// Collector params are set only when the snmp lookup returns a non-null list;
				// otherwise they stay as clear left them.
				config.setCollectorParams(ls);
			}
		}
		
	}
	
	// Copies every attribute of the element into a new map as name to value, so each snmp row
	// becomes a flat string map; an element with no attributes gives an empty map, never null.
	private Map<String,String> getSnmpCollByElement(Element el){
		
		Map<String,String> connInfo = new HashMap<String,String>();
		List list = el.attributes();
		for (int i = 0; i < list.size(); i++) {
			Attribute t_attr = (Attribute) list.get(i);
			String t_attrName = t_attr.getName();
			String t_attrValue = t_attr.getValue();
			connInfo.put(t_attrName, t_attrValue);
		}
		return connInfo;
	}
	
	private Document doc         = null;
	
	private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", FrontGrdCfgInput.class);

}
