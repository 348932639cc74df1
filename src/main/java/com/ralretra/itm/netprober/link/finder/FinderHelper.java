/*
 * Static helpers that work out which port joins two devices by comparing what their FDBs hold.
 * getPortB, getPortD and getFwdPortNotRoot search a neighbour's FDB for a device's own MACs, and
 * for B and D also the MACs learned on a given port, to pick the single facing port. atLeft and
 * atRight test which side of a port another device sits on. isBYPort runs the private isABDF check
 * against every other device to decide whether a port qualifies.
 */
package com.ralretra.itm.netprober.link.finder;

import com.ralretra.itm.netprober.bean.MyAlgo;
import com.ralretra.itm.netprober.devdef.NetElementBean;
import com.ralretra.itm.netprober.devdef.tabbeans.FdbTabBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public final class FinderHelper{
    
    /**
     *查找二层portB，非RootA
     */
    public static int getPortB(NetElementBean devA, int portA, FdbTabBean rightFdb){
        // Own MACs are tried first and the MACs learned on portA only if those give nothing; -1
        // means neither set was found in rightFdb.
        Set<String> t_otherMacs = devA.getOtherMacsByPort(portA);
        ///////////1、macs-A
        Integer t_portB = rightFdb.getPortByMacs(devA.getOwnMacs());
        if(null!=t_portB){
            return t_portB;
        }
        ////////////2、othermacs
        t_portB = rightFdb.getPortByMacs(t_otherMacs);
        if(null!=t_portB){
            return t_portB;
        }
        
        return -1;
    }

    /**
     *找C的fwd（非Root）优先端口
     */
    public static Integer getFwdPortNotRoot(NetElementBean devA, int portA, NetElementBean devB){
        // A fresh copy of devA's own MACs is passed to devB's FDB lookup.
        Set<String> t_macs = new HashSet<String>();
        Set<String> t_ownMacs = devA.getOwnMacs();
        if(CollectionUtils.isNotEmpty(t_ownMacs)){
            for (String t_mac : t_ownMacs) {
                t_macs.add(t_mac);
            }
        }
        //Fdb
        Set<Integer> t_portsB = devB.getSwitchFilter().getFdbTable().getPortsByMacs(t_macs);
        if(null==t_portsB){
            return null;
        }
        // One matching port is returned as is. With two, the port that is not devB's STP root port
        // wins, so ports {3, 7} with root 7 give 3. Any other count, or two ports where neither is
        // root, gives null.
        if((null != t_portsB && t_portsB.size() == 1)){
            return t_portsB.iterator().next();
        }
        if((null != t_portsB && t_portsB.size() == 2)){
            List<Integer> list = new ArrayList<Integer>(t_portsB);
            int portB1 = list.get(0);
            int portB2 = list.get(1);
            //find root port
            int portRoot = devB.getSwitchFilter().getStpTable().getRootPort();
            if(portB1==portRoot){
                return portB2;
            }
            if(portB2==portRoot){
                return portB1;
            }
        }
        return null;
    }

    /**
     *判断devC是否在dev左（已知devLeft）
     */
    public static boolean atLeft(NetElementBean devLeft, int portLeft, NetElementBean dev){
        // If more than one MAC was learned on portLeft and dev sees them on several ports, dev is
        // on the left. Otherwise it is on the left only if one of its own MACs is among them.
        Set<String> t_leftRetain = devLeft.getOtherMacsByPort(portLeft);////比较左侧特有
       if(t_leftRetain.size()>1){
           boolean t_bool = dev.getSwitchFilter().getFdbTable().isMultiPortsByMacs(t_leftRetain);
           if(t_bool){
               return true;
           }
       }
        if(CollectionUtils.containsAny(t_leftRetain, dev.getOwnMacs())){
            return true;
        }

        return false;
    }

    /**
     *判断devC是否在dev右
     */
    public static boolean atRight(FdbTabBean leftFdb , int portLeft, FdbTabBean rightFdb, Set<String> rightMacs){
        // No MACs on the port means false; overlap with rightMacs is checked before the multi-port
        // test.
        Set<String> t_leftMacs = leftFdb.getMacsByPort(portLeft);
        if(null==t_leftMacs){
            return false;
        }
        if(CollectionUtils.containsAny(t_leftMacs, rightMacs)){
            return true;
        }
        if(t_leftMacs.size()>1){
            boolean t_bool = rightFdb.isMultiPortsByMacs(t_leftMacs);
            if(t_bool){
                return true;
            }
        }
        return false;
    }
    
    /**
     *Check if the AB―DF architecture applies.
     */
    private static boolean isABDF(Set<String> macsCq, Set<String> macsCz, Set<String> selfMacsDevX, FdbTabBean fdbDevX){
        // A null macsCq is never a match; a shared MAC with devX matches at once; otherwise the
        // union of both sets must span more than one port in fdbDevX.
        if(macsCq==null){
            return false;
        }
        if(CollectionUtils.containsAny( macsCq, selfMacsDevX)){
            return true;
        }
        Set<String> macs = new HashSet<String>();
        if(CollectionUtils.isNotEmpty(macsCq)){
            for (String mac : macsCq) {
                macs.add(mac);
            }
        }

        if(CollectionUtils.isNotEmpty(macsCz)){
            for (String mac : macsCz) {
                macs.add(mac);
            }
        }

        Set<Integer> ports = fdbDevX.getPortsByMacs(macs);
        if(ports!=null&&ports.size()>1){   //多端口ixa1_DF_port_multi
            return true;
        }
        return false;
    }
    
    public static Integer getPortD(NetElementBean devA, int portA, FdbTabBean rightFdb){
        // The union of own MACs and MACs learned on portA must map to exactly one port, so {2}
        // gives 2 and {2, 5} gives null.
        Set<String> t_macs = new HashSet<String>();
        Set<String> t_ownMacs = devA.getOwnMacs();
        Set<String> t_otherMacs = devA.getOtherMacsByPort(portA);
        if(CollectionUtils.isNotEmpty(t_ownMacs)){
            for (String t_mac : t_ownMacs) {
                t_macs.add(t_mac);
            }
        }
        if(CollectionUtils.isNotEmpty(t_otherMacs)){
            for (String t_mac : t_otherMacs) {
                t_macs.add(t_mac);
            }
        }
        Set<Integer> t_portsB = rightFdb.getPortsByMacs(t_macs);
        if(null==t_portsB){
            return null;
        }
        if((null != t_portsB && t_portsB.size() == 1)){
            return t_portsB.iterator().next();
        }
        return null;
    }
    
    public static boolean isBYPort(MyAlgo algoTempObj, int port, Set<MyAlgo> allTempObjs){
        //rootDF
        if(null==algoTempObj.getFdb()){
            return false;
        }
        Set<String> t_fwdMacs = algoTempObj.getFdb().getMacsByPort(port);
        if(null!=t_fwdMacs&&t_fwdMacs.size()==1){
            return true;
        }
        //findDF
        for (MyAlgo devRight : allTempObjs) {
            if((devRight.getDevId()!=null&&devRight.getDevId().equals(algoTempObj.getDevId())
                    ||!isABDF(t_fwdMacs, algoTempObj.getOwnMacs(), devRight.getOwnMacs(), devRight.getFdb()))){
                continue;
            }
            return false;
        }
        return true;
    }
    
}
