package com.ralretra.itm.netprober.devdef.adapt;

import com.ralretra.itm.netprober.bean.MyException;
import com.ralretra.itm.netprober.bean.RowEntry;
import com.ralretra.itm.netprober.bean.SNMPCollInfo;

import java.io.Serializable;

public interface AdapAPI extends Serializable
{

    /**
     * 执行采集.
     * 
     * @param connInfo 采集对应SNMP代理
     * @return 返回数据在父表对象动态填入到RowEntry对象，Mib的顺序与加载的顺序一致，可能为null。
     * @throws MyException 抛出MyException，暂时不指定错误码。
     */
    RowEntry[] collect(SNMPCollInfo connInfo) throws MyException;

    /**
     * 添加OID.
     * 
     * @param oid 把OID添加进去。
     */
    void addOid(String oid);
}
