/*
 * A single instance, created when the class loads, owns one FrontgroundCfg and one
 * BackgroundConfig, and every caller of getInstance gets those same objects, so changes made by
 * one caller are seen by all.
 */
package com.ralretra.itm.netprober.context;

import java.io.Serializable;

/**
 * 关联关系生成之前用到的各种数据
 * 
 */
public final class TarConfig implements Serializable
{
    private static final long serialVersionUID = -2487942938075113827L;

    private static TarConfig INSTANCE = new TarConfig();
    
    /**运算采集相关参数**/
    private final FrontgroundCfg disConfig;
    
    
    /**发现相关参数**/
    private final BackgroundConfig disSvrConfig;
    
    /**
     * Private, so getInstance is the only way to reach the shared objects.
     */
    private TarConfig(){
        this.disConfig = new FrontgroundCfg();
        this.disSvrConfig = new BackgroundConfig();
    }
    
    public static TarConfig getInstance(){
        return INSTANCE;
    }

    public FrontgroundCfg getDisConfig()
    {
        return this.disConfig;
    }
    
    public BackgroundConfig getDisSvrConfig(){
        return this.disSvrConfig;
    }
    
    
    
    
}
