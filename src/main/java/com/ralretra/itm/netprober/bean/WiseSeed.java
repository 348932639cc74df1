/*
 * Wraps one discovery starting point, either an IP address string or a subnet, together with a hop
 * count and an optional previous seed id. The constructor records which kind it is from the
 * runtime class of the value. getAllIpsInSeed uses that flag to expand a subnet into one IP seed
 * per address, or to pass a single IP through, dropping addresses already discovered or excluded.
 * Equality and hashing use only the seed value, so a set holds one entry per address whatever the
 * hops.
 */
package com.ralretra.itm.netprober.bean;

import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WiseSeed<T> implements Serializable {
    private static final String SEEDS_SIZE = "[LENGTH]Seed size:";
    private static final String IP_SEED = "ip seed:";
    private static final String SUBNET_SEED = "subnet seed:";

    /**
     * The seed must be non-null because its class is read. Any class other than String is marked
     * as a subnet and is later cast to SubnetBean.
     */
    public WiseSeed(T seed,int hop) {
        this.seed  =   seed;
        if(seed.getClass().equals(String.class)){
            isSubnet = false;
        }else{
            isSubnet = true;
        }
        this.hop = hop;
    }
    
    public T getSeed(){
        return seed;
    }
    
    
    public boolean isSubnet() {
        return isSubnet;
    }
    
    /**
     * Each returned IP seed inherits this seed's hop. For example, a subnet seed with hop 2 whose
     * addresses are a, b and c, with b already in seedsDiscovered, yields seeds a and c, each with
     * hop 2. seedsDiscovered must be non-null, while either exclusion argument may be null.
     */
    public  Set<WiseSeed<String>> getAllIpsInSeed(List<SubnetBean> excludeSubnets,Set<String> excludeIps,Set<String> seedsDiscovered){
        Set<WiseSeed<String>> t_seeds = new HashSet<WiseSeed<String>>();
        if(isSubnet()){
            SubnetBean t_subnet = (SubnetBean) seed;
            if(LOGGER.isInfoEnabled()){
                LOGGER.info(SUBNET_SEED+t_subnet.getCirdStr());
            }
            String[] t_ips = t_subnet.getAllIps();
            // A null address array yields an empty set.
            if(t_ips==null) return t_seeds;
            for (String t_ip : t_ips) {
                if(seedsDiscovered.contains(t_ip)||isExcluded(t_ip,excludeSubnets,excludeIps)){
                    // already discovered or excluded: skip
                }else{
                    WiseSeed<String> t_seed = new WiseSeed<String>(t_ip, hop);
                    t_seeds.add(t_seed);
                }
            }
           
        }else{
            String  t_ip = (String) seed;
            if(LOGGER.isInfoEnabled()){
                LOGGER.info(IP_SEED+t_ip);
            }
                if(seedsDiscovered.contains(t_ip)||isExcluded(t_ip,excludeSubnets,excludeIps)){
                    // already discovered or excluded: skip
                }else{
                    WiseSeed<String> t_seed = new WiseSeed<String>(t_ip, hop);
                    t_seeds.add(t_seed);
                }
        }
        
        if(LOGGER.isInfoEnabled()){
             LOGGER.info(SEEDS_SIZE+t_seeds.size());
        }
        return t_seeds;
        
    }
    
    /**
     * An exact IP match is checked before subnet membership; a null set or list is simply skipped.
     */
    public  boolean isExcluded(String ip,List<SubnetBean> list,Set<String> excludeIps){
        
        if(null!=excludeIps){
            if(excludeIps.contains(ip)){
                return true;
            }
        }
        
        if(null!=list){
            for (SubnetBean t_subnet : list) {
                if(t_subnet.inSubnet(ip)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A hop of 0 or below makes a seed final; the added IPs and subnets from
     * TopoDisBean.getAllSeeds start at 0.
     */
    public boolean isFinalSeed() {
        return hop<=0 ?true:false;
    }

    public void setSeed(T seed) {
        this.seed = seed;
    }

    public int getHop() {
        return hop;
    }

    public void setHop(int hop) {
        this.hop = hop;
    }

    
    public String getPrevSeedId() {
        return prevSeedId;
    }

    
    public void setPrevSeedId(String prevSeedId) {
        this.prevSeedId = prevSeedId;
    }
    
    @Override
    public String toString() {
        if(isSubnet()){
            return ((SubnetBean)seed).getCirdStr();
        }else{
            return (String)seed;
        }
    }
    
    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo",WiseSeed.class);
   
    T seed = null;
    private boolean isSubnet;
    private int hop = 0;
    private String prevSeedId = null;
    private static final long serialVersionUID = 3666146865974389767L;

    /**
     * Only seed takes part, matching equals, so hop and prevSeedId never affect set membership.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((seed == null) ? 0 : seed.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        WiseSeed<?> other = (WiseSeed<?>) obj;
        if (seed == null) {
            if (other.seed != null)
                return false;
        } else if (!seed.equals(other.seed))
            return false;
        return true;
    }
    
    
    
}
