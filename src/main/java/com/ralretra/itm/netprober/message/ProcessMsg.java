/*
 * Carries one step of a network discovery run: a process code from the constants below, a text, a
 * flow number, an alive IP/MAC count and an optional discovery result. The result supplies the
 * exception and the resource, and each accessor that reads it returns null when no result is set.
 * readAliveItems does not read this message at all but asks the IpMacModel singleton for its
 * current alive items.
 */
package com.ralretra.itm.netprober.message;

import com.ralretra.itm.netprober.bean.IpmacItemBean;
import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.NetElementDisResult;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.memdb.IpMacModel;

import java.io.Serializable;
import java.util.List;

/**
 * the message which reflect the process of network discovery.
 */
public class ProcessMsg implements Serializable{
	private String devType;
	private String disMsg;
	private int ipmacAliveSize;
	private long flowNo;
	private int disProcess;
	/**
	 * Null until setDisResult; the factory fills it with an exception for exception messages or
	 * with a resource for new-device messages.
	 */
	private NetElementDisResult result;
	private static final String M_DIMSG = ",MSG=";
	private static final String M_DISCODEESS = ",Proces=";
	private static final String DISCODE_MSG_M_FLOW_NO = "FlowNo=";

	private static final long serialVersionUID = -668729455589471775L;
	/**
	 * Process codes stored in disProcess; the queue counters compare against DISCOVERY_NEWDEV.
	 */
	public static final int DISCOVERY_START = 1;
	public static final int DISCOVERY_DOING = 2;
	public static final int DISCOVERY_FINISH = 3;
	public static final int DISCOVERY_NEWDEV = 4;
	public static final int DISCOVERY_FAILED = 5;
	public static final int IPMAC_REFRESHED = 6;

	public MyException getException() {
		if(null!=result)
			return result.getException();
		else return null;
	}
	
	public void setDisResult(NetElementDisResult disResult) {
		this.result = disResult;
	}


	public long getFlowNo() {
		return flowNo;
	}

	public long getIpmacAliveSize() {
		return ipmacAliveSize;
	}

	public void setIpmacAliveSize(int ipmacSize) {
		this.ipmacAliveSize = ipmacSize;
	}

	public void setFlowNo(int flowNo) {
		this.flowNo = flowNo;
	}

	public int getDisProcess() {
		return disProcess;
	}

	public void setDisProcess(int disProcess) {
		this.disProcess = disProcess;
	}

	public String getDisMsg() {
		return disMsg;
	}

	public void setDisMsg(String disMsg) {
		this.disMsg = disMsg;
	}
	
	public String getResInstanceId(){
		// Both the result and its resource may be null, as in an exception message built with a
		// null resource.
		if(null!=result&&null!=result.getResInstance())
			return result.getResInstance().getId();
		else 
			return null;
	}
	
	public List<IpmacItemBean> readAliveItems(){
		return IpMacModel.getInstance().readAliveItems();
	}
	
	public NetElementBean getResInstance(){
		if(null==result) return null;
		return result.getResInstance();
	}
	
	
	public String getResType() {
		return devType;
	}

	public void setDevType(String devType) {
		this.devType = devType;
	}

	public static long getSerialversionuid() {
		return ProcessMsg.serialVersionUID;
	}

	/**
	 * Gives, for example, FlowNo=7,Proces=2,MSG=scanning for flow 7, a doing step and the text
	 * scanning; the result and device type are left out.
	 */
	@Override
	public String toString(){
		return DISCODE_MSG_M_FLOW_NO + flowNo + M_DISCODEESS + disProcess + M_DIMSG + disMsg;
	}
	
}
