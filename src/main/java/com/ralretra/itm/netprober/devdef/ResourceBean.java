/*
 * Serializable data holder for one discovered network resource, keyed by the instance id given at
 * construction. Getters and setters expose its discovery IP, connection info, sysoid, name,
 * description, device type and IP-forwarding flag.
 */
package com.ralretra.itm.netprober.devdef;

import com.ralretra.itm.netprober.bean.CollInfoCommon;
import com.ralretra.itm.netprober.bean.DevType;
import com.ralretra.itm.netprober.bean.MyBean;

public class ResourceBean extends MyBean {

    private static final long serialVersionUID = 8830012532378576740L;
	private String ipDis; 		 //用于发现网络设备的管理IP
    /**
     * Typed as CollInfoCommon, so any subtype of it can be stored and is returned as that base
     * type.
     */
    private CollInfoCommon connInfo;
    private String sysoid;
    private String name;
    private String desc;
    
    //此处的枚举“类型”字段与”资源能力“用于辅助判断设备具有的能力 
    private DevType devType;
    private boolean ipForwarding;
    
    /**
     * The id goes into the id field inherited from MyBean; every other field stays null, or false
     * for ipForwarding, until its setter is called.
     */
    public ResourceBean(String instId) {
        this.id = instId;
    }
    
	public String getIpDis() {
		return ipDis;
	}
	
	public void setIpDis(String ipDis) {
		this.ipDis = ipDis;
	}
	
	/**
	 * The accessor names say ConnectionInfo while the field is named connInfo.
	 */
	public CollInfoCommon getConnectionInfo() {
		return connInfo;
	}
	
	public void setConnectionInfo(CollInfoCommon connInfo) {
		this.connInfo = connInfo;
	}
	
	public void setSysoid(String sysoid) {
		this.sysoid = sysoid;
	}
	
	public String getSysoid() {
		return this.sysoid;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return this.name;
	}
	
	public DevType getDevType() {
		return devType;
	}

	public void setDevType(DevType devType) {
		this.devType = devType;
	}

	public void setIpForwarding(boolean ipForwrding) {
		this.ipForwarding = ipForwrding;
	}
	
	public boolean isIpForwarding() {
		return ipForwarding;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	
}
