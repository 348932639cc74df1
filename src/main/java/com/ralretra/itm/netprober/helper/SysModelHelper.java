/*
 * Builds and serves a lookup from device sysoid to DevModel. init replaces the map with an empty
 * HashMap and has each SysModel class fill it in turn. addModel then merges user-configured
 * entries on top, so for a sysoid present in both, the user entry wins. getModel returns null for
 * an unknown sysoid. Both getModel and addModel need init to have run first, since the map starts
 * as null.
 */
package com.ralretra.itm.netprober.helper;

import com.ralretra.itm.netprober.bean.DevModel;
import com.ralretra.itm.netprober.helper.sysmodel.SysModel1;
import com.ralretra.itm.netprober.helper.sysmodel.SysModel2;
import com.ralretra.itm.netprober.helper.sysmodel.SysModel3;
import com.ralretra.itm.netprober.helper.sysmodel.SysModel4;
import com.ralretra.itm.netprober.helper.sysmodel.SysModel5;
import com.ralretra.itm.netprober.helper.sysmodel.SysModel6;
import com.ralretra.itm.netprober.helper.sysmodel.SysModel7;
import com.ralretra.itm.netprober.helper.sysmodel.SysModel8;
import com.ralretra.itm.netprober.helper.sysmodel.SysModel9;
import com.ralretra.itm.netprober.helper.sysmodel.SysModelA;
import com.ralretra.itm.netprober.helper.sysmodel.SysModelB;
import com.ralretra.itm.netprober.helper.sysmodel.SysModelC;
import com.ralretra.itm.netprober.helper.sysmodel.SysModelD;
import com.ralretra.itm.netprober.helper.sysmodel.SysModelE;
import com.ralretra.itm.netprober.helper.sysmodel.SysModelF;
import com.ralretra.itm.netprober.helper.sysmodel.SysModelG;
import com.ralretra.itm.netprober.helper.sysmodel.SysModelH;
import com.ralretra.itm.netprober.helper.sysmodel.SysModelI;
import com.ralretra.itm.netprober.helper.sysmodel.SysModelJ;
import com.ralretra.itm.netprober.helper.sysmodel.SysModelK;
import com.ralretra.itm.netprober.helper.sysmodel.SysModelL;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 设备sysoid与DevTypedef的关联配置信息 加载辅助类
 */
public class SysModelHelper {
    /** sysoid和model map  **/
    static Map<String, DevModel> modelMap = null;

    /**
     * Plain map lookup; a null result means no built-in or user-defined entry exists for this
     * sysoid.
     */
    public static DevModel getModel(String sysoid){
        return modelMap.get(sysoid);
    }

    /**
     * 初始化
     */
    public static  void init(){

    	// A fresh map is made on each call, so running init again drops any entries added earlier
    	// through addModel.
    	modelMap  = new HashMap<String, DevModel>();
        SysModel1.initSysModel(modelMap);
    	SysModel2.initSysModel(modelMap);
    	SysModel3.initSysModel(modelMap);
    	SysModel4.initSysModel(modelMap);
    	SysModel5.initSysModel(modelMap);
    	SysModel6.initSysModel(modelMap);
    	SysModel7.initSysModel(modelMap);
    	SysModel8.initSysModel(modelMap);
    	SysModel9.initSysModel(modelMap);
    	SysModelA.initSysModel(modelMap);
    	SysModelB.initSysModel(modelMap);
    	SysModelC.initSysModel(modelMap);
    	SysModelD.initSysModel(modelMap);
    	SysModelE.initSysModel(modelMap);
    	SysModelF.initSysModel(modelMap);
    	SysModelG.initSysModel(modelMap);
    	SysModelH.initSysModel(modelMap);
    	SysModelI.initSysModel(modelMap);
    	SysModelJ.initSysModel(modelMap);
    	SysModelK.initSysModel(modelMap);
    	SysModelL.initSysModel(modelMap);
    }

    /**
     * 添加用户配置的sysoid和typedef的关联定义
     * @param t_modelMap 关联定义集合
     */
    public static void addModel(Map<String,DevModel> t_modelMap ) {
    	// putAll overwrites existing keys, which lets a user definition replace the built-in model
    	// for the same sysoid.
    	modelMap.putAll(t_modelMap);
	}
}
