/*
 * Builds ProcessMsg instances for each stage of discovery: start, progress, new device, finish,
 * failure and exception. Fixed-text messages get their text from getMessageText, which prefixes a
 * message code with DPMF/, so the start message text is DPMF/INF_TOPODIS_001. None of these
 * factories sets a flow number, so it stays 0.
 */
package com.ralretra.itm.netprober.message;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.NetElementDisResult;
import com.ralretra.itm.netprober.devdef.NetElementBean;

public class ProcessMsgFactory {
	public static ProcessMsg createStartMsg() {
		ProcessMsg msg = new ProcessMsg();
		msg.setDisProcess(ProcessMsg.DISCOVERY_START);
		String text = getMessageText(ProcessMsgFactory.INF_TOPODIS_STARTDIS);
		msg.setDisMsg(text);
		return msg;
	}
	
	/**
	 * res must not be null and must have a device type, since its type name is read at once. The
	 * result is built with no exception and this resource, and the text is empty.
	 */
	public static ProcessMsg createDevMsg(NetElementBean res) {
		ProcessMsg msg = new ProcessMsg();
		msg.setDisProcess(ProcessMsg.DISCOVERY_NEWDEV);
		msg.setDevType(res.getDevType().name());
		msg.setDisResult(new NetElementDisResult(null, res));
		msg.setDisMsg("");
		return msg;
	}
	
	public static ProcessMsg createDisMsg(String text) {
		ProcessMsg msg = new ProcessMsg();
		msg.setDisProcess(ProcessMsg.DISCOVERY_DOING);
		msg.setDisMsg(text);
		return msg;
	}
	

	public static ProcessMsg createFinishMsg() {
		ProcessMsg msg = new ProcessMsg();
		msg.setDisProcess(ProcessMsg.DISCOVERY_FINISH);
		String text = getMessageText(ProcessMsgFactory.INF_TOPODIS_FINISH);
		msg.setDisMsg(text);
		return msg;
	}
	
	public static ProcessMsg createFailedMsg() {
		ProcessMsg msg = new ProcessMsg();
		msg.setDisProcess(ProcessMsg.DISCOVERY_FINISH);
		String text = getMessageText(ProcessMsgFactory.INF_TOPODIS_FAILED);
		msg.setDisMsg(text);
		return msg;
	}
	
	private static String getMessageText(String textDisProcFailed) {
		return ProcessMsgFactory.DPMF +textDisProcFailed;
	}
	
	public static ProcessMsg createExceptionMsg(MyException e) {
		ProcessMsg msg = new ProcessMsg();
		msg.setDisProcess(ProcessMsg.DISCOVERY_FAILED);
		// Built with no resource, so getResInstance and getResInstanceId on this message return
		// null.
		msg.setDisResult(new NetElementDisResult(e, null));
		String text = getMessageText(ProcessMsgFactory.INF_TOPODIS_EXCEPTION);
		msg.setDisMsg(text);
		return msg;
	}
	
	
	private static final String INF_TOPODIS_STARTDIS = "INF_TOPODIS_001";
	private static final String INF_TOPODIS_FAILED = "INF_TOPODIS_011";
	private static final String INF_TOPODIS_FINISH = "INF_TOPODIS_004";
	private static final String INF_TOPODIS_EXCEPTION = "INF_TOPODIS_013";
	private static final String DPMF = "DPMF/";//DiscoveryProcessMessageFactory
	
}
