/*
 * Builds the configuration and data directory paths from a root folder and makes sure they exist
 * on disk. init must run first, because until then both getters return null.
 */
package com.ralretra.itm.netprober.context;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 系统中用到的路径
 *
 */
public class RunContext implements Serializable
{
    
    private static final long serialVersionUID = 585137563792639191L;
    private String pathConf;
    private String pathData;

    private static final String DATA_INFO = "path data:";
    private static final String CONF_INFO = "path conf:";
    private static final String FOLDER_DATA = "data";
    public static final String FOLDER_DATARES = "allDev";
    private static final String FOLDER_CONF = "conf";
    

    public String getPathConf()
    {
        return pathConf;
    }

    public String getPathData()
    {
        return pathData;
    }
    
    public void init(String pathRoot){
        String pathWS = "";
        
        // A null or empty root falls back to the PATH_WS system property, and to the working
        // directory when that property is unset.
        if(StringUtils.isEmpty(pathRoot)){
            pathWS = System.getProperty("PATH_WS", System.getProperty("user.dir"));
        }else{
            pathWS = pathRoot;
        }
        
        if (!StringUtils.endsWith(pathWS, File.separator))
        {
            pathWS = pathWS + File.separator;
        }
        // For root "/opt/np" the paths become "/opt/np/conf" and "/opt/np/data", and the data
        // folder also gets an "allDev" subfolder.
        this.pathConf = pathWS + FOLDER_CONF;
        this.pathData = pathWS + FOLDER_DATA;
        
        //创建目录
        createDirectory(this.pathConf);
        createDirectory(this.pathData);
        createDirectory(this.pathData+File.separator+ FOLDER_DATARES);
        
        System.out.println(CONF_INFO + this.pathConf);
        System.out.println(DATA_INFO + this.pathData);
    }
    
    private void createDirectory(String subPath){
        java.io.File t_file = new java.io.File(subPath);
        subPath = t_file.getAbsolutePath();
        if (!t_file.exists())
        {
            try
            {
                // forceMkdir also creates missing parent folders; a failure is only printed, so
                // init still sets the paths, prints them and returns normally.
                FileUtils.forceMkdir(new File(subPath));
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }
    
}
