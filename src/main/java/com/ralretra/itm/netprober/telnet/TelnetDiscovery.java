/*
 * Pulls forwarding (MAC) tables from known devices over telnet or SSH and records each learned MAC
 * against an interface of the matching device bean. toDiscovery checks that IpMacPortCfg loads,
 * gets login data per seed IP from LoginVo and builds one TelnetInfo list per seed. It then passes
 * every list, with its vendor ConfigManager, name and vendor, to discovery. discovery runs the
 * vendor's analysisConfig and maps each returned row onto the bean stored in discoverDevs. That
 * map is cleared at the start of toDiscovery, and addDiscoveryDev is the only code shown that
 * fills it.
 */
package com.ralretra.itm.netprober.telnet;

import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.devdef.tabbeans.IfTabBean;
import com.ralretra.itm.netprober.helper.TarConfigHelper;
import com.ralretra.itm.netprober.telnet.protocol.ConfigManager;
import com.ralretra.itm.netprober.telnet.protocol.TelnetInfo;
import com.ralretra.itm.netprober.tools.NetworkTool;
import com.ralretra.itm.netprober.tools.NumberTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TelnetDiscovery {
	private static DebugUtil debug = DebugUtil.getInstances("pfl-webtopo", TelnetDiscovery.class);
	
	/**
	 * Device beans keyed by IP; discovery looks up the bean using the target IP of the TelnetInfo
	 * list.
	 */
	private static Map<String, NetElementBean> discoverDevs = new HashMap<String, NetElementBean>(); 
	
	/**
	 * toDiscovery(null) returns at its null check, so running this only calls
	 * TarConfigHelper.init.
	 */
	public static void main(String[] args){
		TarConfigHelper.init(null);
		toDiscovery(null);
	}
	
	/**
	 * A null or empty list returns before discoverDevs is cleared or any config is loaded.
	 */
	public static void toDiscovery(List<NetElementBean> devsDised){
		if(devsDised == null || devsDised.size()<=0){
			return;
		}
		discoverDevs.clear();
		// If initConfig returns false, an error is logged and nothing else runs, because the
		// timeouts, output path and vendor map used below come from IpMacPortCfg.
		boolean isSuccess = IpMacPortCfg.initConfig();
		if(!isSuccess){
			debug.error("未升级telnet加载拓扑FDB数据功能，禁用此功能！");
			return;
		}
		Map<List<TelnetInfo>, Object[]> telnetDevices = new HashMap<List<TelnetInfo>, Object[]>();
		LoginVo lv = new LoginVo();
		Map<String, LoginVo> seeds = lv.collect(devsDised);
		for(Map.Entry<String, LoginVo> seedEntry : seeds.entrySet()){
			String seedIp = seedEntry.getKey();
			LoginVo seedInfo = seedEntry.getValue();
			// Seeds whose login flag is 0 or that have no login patterns are skipped.
			if(seedInfo.getIstelnetorssh() == 0 || seedInfo.getLongPatterns() == null || seedInfo.getLongPatterns().size()<=0){
				continue;
			}
			
			List<TelnetInfo> telnetinfos = new ArrayList<TelnetInfo>();
			ConfigManager seedConfig = IpMacPortCfg.configMap.get(seedInfo.getVedor());
			
			if(seedConfig == null){
				continue;
			}
			// Only the first privilege sign and the first config-mode sign are used; an empty
			// array leaves the sign as "".
			String prisign = "",confsign = "";
			if (seedConfig.getPrivilege().length>0) prisign = seedConfig.getPrivilege()[0];
			if (seedConfig.getConf().length>0) confsign = seedConfig.getConf()[0];
			String name = seedInfo.getName();
			// discovery reads this array by position and casts each slot: [0] ConfigManager, [1]
			// name, [2] vendor.
			Object[] strs = new Object[3];
			strs[0] = seedConfig;
			strs[1] = name;
			strs[2] = seedInfo.getVedor();
			for (int i = 0; i < seedInfo.getLongPatterns().size(); i++) {
				LongPattern lp = (LongPattern) seedInfo.getLongPatterns().get(i);
				TelnetInfo info = new TelnetInfo();
				// Type 1 copies telnet fields, including the prompts. Type 2 copies SSH fields,
				// which have no prompt values. Any other value leaves the type unset, but the
				// entry still gets the target IP and signs and is added.
				if(lp.getTypecoll()==1){
					info.setType(1);
					Telnet telnet = (Telnet) lp;
					info.setTelnet_end(telnet.getEnd());
					info.setTelnet_port(telnet.getPort());
					info.setTelnet_user(telnet.getUserName());
					info.setTelnet_userpromt(telnet.getUserFromt());
					info.setTelnet_priv_end(telnet.getPrivEnd());
					info.setTelnet_priv_pwd(telnet.getPrivPassword());
					info.setTelnet_priv_pwdpromt(telnet.getPrivpasswordFromt());
					info.setTelnet_pwd(telnet.getLoginPassword());
					info.setTelnet_pwdpromt(telnet.getPasswordFromt());
				}else if(lp.getTypecoll()==2){
					info.setType(2);
					Ssh ssh = (Ssh) lp;
					info.setTelnet_end(ssh.getEnd());
					info.setTelnet_port(ssh.getPort());
					info.setTelnet_user(ssh.getUserName());
					info.setTelnet_priv_end(ssh.getPrivEnd());
					info.setTelnet_priv_pwd(ssh.getPrivPassword());
					info.setTelnet_pwd(ssh.getLoginPassword());
				}
				info.setTargetIp(seedIp);
				info.setTelnet_priv_sign(prisign);
				info.setTelnet_conf_sign(confsign);
				telnetinfos.add(info);
			}
			telnetDevices.put(telnetinfos, strs);
		}
		
		if(telnetDevices.size()>0){
			discovery(telnetDevices,devsDised);
		}
	}
	
	private static void discovery(Map<List<TelnetInfo>, Object[]> telnetDevices,List<NetElementBean> devsDised){
		if(telnetDevices == null || devsDised == null){
			return;
		}
		// analysisConfig receives the timing values in this order: telnet timeout, enter wait, SSH
		// timeout.
		String[] param = new String[3];
		param[0] = IpMacPortCfg.timeout;
		param[1] = IpMacPortCfg.enterTime;
		param[2] = IpMacPortCfg.sshtimeout;
		String path = IpMacPortCfg.outputPath;
		for(Map.Entry<List<TelnetInfo>,Object[]> entry : telnetDevices.entrySet()){
			List<TelnetInfo> infos = entry.getKey();
			ConfigManager seedConfig = (ConfigManager)entry.getValue()[0];
			String vendor = (String)entry.getValue()[2];
			String ip = "";
			// Every TelnetInfo in one list was given the same seed IP, so the last element's IP
			// equals any other element's. An empty list leaves ip as "".
			if(infos.size() == 1){
				ip = infos.get(0).getTargetIp();
			}else if(infos.size()>1){
				ip = infos.get(infos.size()-1).getTargetIp();
			}
			String name = (String)entry.getValue()[1];
			String processId = "result";
			
			debug.info("begin result,vendor: " + vendor + " ,ip: " + ip);
			
			Map<String, Map<String, List<String>>> resultTables = null;
			// If analysisConfig throws, the stack trace is printed and the loop moves on to the
			// next device.
			try{
			resultTables = seedConfig.analysisConfig(infos, param, path, processId);
			}catch(Exception e){
				e.printStackTrace();
				continue;
			}
			if(resultTables != null){
				for(Map.Entry<String, Map<String, List<String>>> tableMapEntry : resultTables.entrySet()){
					if(tableMapEntry.getValue() != null && tableMapEntry.getValue().size() > 0){
						List<String> macList = new ArrayList<String>();
						List<String> portList = new ArrayList<String>();
						List<String> vlanList = new ArrayList<String>();
						List<String> typeList = new ArrayList<String>(); 
						List<String> statusList = new ArrayList<String>();
						
						// Only the "mac" column is normalized with neatenMac. The other recognized
						// columns are used as returned, and unrecognized keys are ignored.
						for(Map.Entry<String, List<String>> tableEntry : tableMapEntry.getValue().entrySet()){							
							if(tableEntry.getKey().equals("mac")){
								for(String mac : tableEntry.getValue()){
									macList.add(NetworkTool.neatenMac(mac));
								}
								debug.info("macList.size: " + macList.size());
							}else if(tableEntry.getKey().equals("port")){
								portList = tableEntry.getValue();
								debug.info("portList.size: " + portList.size());
							}else if(tableEntry.getKey().equals("vlan")){
								vlanList = tableEntry.getValue();
								debug.info("vlanList.size: " + vlanList.size());
							}else if(tableEntry.getKey().equals("type")){
								typeList = tableEntry.getValue();
								debug.info("typeList.size: " + typeList.size());
							}else if(tableEntry.getKey().equals("status")){
								statusList = tableEntry.getValue();
								debug.info("statusList.size: " + statusList.size());
							}
						}
						
						if(macList.size()>0){
							debug.info("**********************打印设备【" + ip +"】的MAC表****************");
							NetElementBean dev = discoverDevs.get(ip);
							IfTabBean ifTable = dev.getBaseFilter().getIfTable();							
							// MACs and ports are paired by position, so macList[i] goes with
							// portList[i].
							for(int i = 0; i < macList.size(); i++){
								String mac = macList.get(i);
								String portName = portList.get(i);
								
								debug.info("mac:"  + mac + "    " +  "port:" + portName);
								
								// MACs already in the device's own-MAC set are not added to its
								// FDB.
								if(!dev.getOwnMacs().contains(mac)){//跳过设备自身的mac地址
									int ifIndex = -1;
									// On a switch, a numeric port is first mapped from bridge port
									// to ifIndex. If no mapping is found, the number itself is
									// used; for example, an unmapped port "5" gives ifIndex 5. A
									// non-numeric name is resolved through the interface table
									// instead.
									if(NumberTool.isNumeric(portName)){
										if(dev.getSwitchFilter()!=null){//设备是L2设备
											Integer ifdx = dev.getSwitchFilter().getBaseportTable().getIfByPort(Integer.parseInt(portName), null);
											if(ifdx!=null){
												ifIndex = ifdx;
											}
										}
										if(ifIndex==-1){//未找到端口对应的接口时直接使用端口号
											ifIndex = Integer.parseInt(portName);
										}
									}else{
										ifIndex = ifTable.getIfByName(portName);
									}
									dev.addMacToFdb(ifIndex,mac);
								}
							}
						}
					}else{
						debug.info("no tableMapEntry ,the vendor: " + vendor + " ip: " + ip);
					}
				}
			}else{
				debug.info("result resultTables==null  vendor: " + vendor);
			}
		}
	}
	
	/**
	 * Adds the bean for this IP, or replaces one already stored under it, for discovery to look
	 * up.
	 */
	public static void addDiscoveryDev(String ip,NetElementBean dev){
		discoverDevs.put(ip, dev);
	}
}
