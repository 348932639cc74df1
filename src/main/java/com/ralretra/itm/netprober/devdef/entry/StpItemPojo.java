/*
 * Represents one spanning-tree row: a MAC with a local port, a remote port and a status. The three
 * numbers are converted from strings at construction by NumberTool, each with a label naming the
 * field. Identity rests on MAC, port and remote port only. equals compares a slash-joined text of
 * those three, and hashCode mixes the same three, so two rows differing only in status count as
 * one entry, for instance in a HashSet.
 */
package com.ralretra.itm.netprober.devdef.entry;

import com.ralretra.itm.netprober.tools.NumberTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

public class StpItemPojo extends AbsItemPojo {


	/**
	 * <p> 构造函数给</p>
	 * 
	 * @param key
	 * @param mac
	 * @param portStr
	 * @param remotePortStr
	 * @param statusStr
	 */
	public StpItemPojo( String key, String mac, String portStr, String remotePortStr, String statusStr )
	{
		this.key		= key;
		this.mac		= mac;
		// Each numeric field is converted by NumberTool.str2IntVal, which receives LOGGER and a
		// label identifying the field being converted.
		this.port		= NumberTool.str2IntVal( portStr, LOGGER, "Stp.portNumber" );
		this.remotePort	= NumberTool.str2IntVal( remotePortStr, LOGGER, "Stp.remotePortNumber" );
		this.status		= NumberTool.str2IntVal( statusStr, LOGGER, "Stb.status" );

	}

	/**
	 * @return the port
	 */
	public int getPort() {
		return port;
	}

	/**
	 * @return the mac
	 */
	public String getMac() {
		return mac;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @return the remotePort
	 */
	public int getRemotePort() {
		return remotePort;
	}


	/**
	 * Builds the text that equals compares: mac "aa", port 3 and remote port 7 give "aa/3/7". A
	 * null mac appears as "null".
	 */
	private String toFeatureStr()
	{
		StringBuilder  t_builder = new StringBuilder();
		t_builder.append(mac).append("/").append(port).append("/").append(remotePort);
		return t_builder.toString();
	}

	/**
	 * @see Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		// Mixes the same three fields that toFeatureStr joins, so objects equal by that text also
		// get equal hash codes. A null mac contributes 0; status is left out of both.
		final int t_prime = 31;
		int t_result = 1;
		t_result = t_prime * t_result + ((mac == null) ? 0 : mac.hashCode());
		t_result = t_prime * t_result + port;
		t_result = t_prime * t_result + remotePort;

		return t_result;
	}

	/**
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		if ( null == obj )
		{
			return false;
		}
		if ( this == obj )
		{
			return true;
		}
		// Requires an exact class match, so an instance of a subclass never equals a plain
		// StpItemPojo.
		if ( getClass() != obj.getClass() )
		{
			return false;
		}
		StpItemPojo t_other = (StpItemPojo) obj;
		// Compares by building both feature strings rather than field by field.
		if ( toFeatureStr().equals(t_other.toFeatureStr()))
		{
			return true;
		}

		return false;
	}


	@Override
	public String toString() {

		StringBuilder  t_builder = new StringBuilder();
		t_builder.append( "StpItemPojo [" );
		t_builder.append( "port=" ).append( port ).append( ", " );
		t_builder.append( "mac=" ).append( mac ).append( ", " );
		t_builder.append( "remotePort=" ).append( remotePort ).append( ", " );
		t_builder.append( "status=" ).append( status );
		t_builder.append( "]" );
		return t_builder.toString();
	}



	//-------------------------------------------------------
	//----------------------- 静态常量    ----------------------
	//-------------------------------------------------------
	/**
	 * 日志句柄.
	 */
	private static final DebugUtil LOGGER = DebugUtil.getInstances( "pfl-webtopo", StpItemPojo.class );

	private static final long serialVersionUID = -1124214243497414625L;

	//-------------------------------------------------------
	//----------------------- 成员变量 ----------------------
	//-------------------------------------------------------
	private final int port;

	private final int remotePort;

	private final String mac;

	/**
	 * Converted alongside the ports, but excluded from equals and hashCode.
	 */
	private final int status;

}
