/*
 * Immutable IP-address entry: IP, interface index parsed by NumberTool.str2IntVal, dotted mask,
 * and the SubnetBean built from IP and mask at construction.
 */
package com.ralretra.itm.netprober.devdef.entry;

import com.ralretra.itm.netprober.bean.SubnetBean;
import com.ralretra.itm.netprober.tools.NumberTool;
import com.ralretra.itm.util.toolkit.DebugUtil;

/**
 * 描述 :
 * <p> IP地址表(ipAddrTable)项POJO, 并计算其所在子网</p>
 */
public class IpItemPojo
    extends AbsItemPojo
{

    /**
     * <p> 构造函数</p>
     * 
     * @param key
     * @param ip
     * @param ifIdxStr
     * @param maskStr  点分掩码
     */
    public IpItemPojo( String key, String ip, String ifIdxStr, String maskStr )
    {
        this.key        = key;
        this.ip         = ip;
        this.ifIdx      = NumberTool.str2IntVal( ifIdxStr, LOGGER, "ip.ifIndex:" + key );
        this.maskStr    = maskStr;
        // The subnet is computed once here, so getSubnet and getSubnetId reuse it. Whatever
        // SubnetBean does with a malformed IP or mask happens during construction.
        this.subnet     = new SubnetBean( ip, maskStr );
    }

    public String getIp()
    {
        return ip;
    }

    public int getIfIdx()
    {
        return ifIdx;
    }

    public String getMaskStr()
    {
        return maskStr;
    }

    /**
     * @return ip与掩码所在的子网
     */
    public SubnetBean getSubnet()
    {
        return subnet;
    }

    /**
     * @return 子网的CIDR串, 如 192.168.1.0/24
     */
    public String getSubnetId()
    {
        // Derived from the stored subnet, so it always matches the IP and mask given to the
        // constructor.
        return subnet.getCirdStr();
    }

    @Override
    public String toString()
    {
        return "IpItemPojo [ip=" + ip + ", ifIdx=" + ifIdx + ", maskStr=" + maskStr + "]";
    }


    /**
     * 日志句柄.
     */
    private static final DebugUtil LOGGER = DebugUtil.getInstances( "pfl-webtopo", IpItemPojo.class );

    private static final long serialVersionUID = 2338467093316040251L;

    private final String ip;

    private final int ifIdx;

    private final String maskStr;

    private final SubnetBean subnet;
}
