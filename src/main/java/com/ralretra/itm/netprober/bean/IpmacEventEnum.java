package com.ralretra.itm.netprober.bean;

// IP-MAC事件类型，由 memdb/IpMacModel 对比基准表与实时表产生
public enum IpmacEventEnum {
	MacNew, // 新MAC
	MacMove, // MAC移动（绑定状态3）
	MacMoveOrIpChange, // MAC移动或IP变化（绑定状态4）
	MacMoveAndIpChange, // MAC移动且IP变化（绑定状态5）
	IpChange; // IP变化（绑定状态1）
}
