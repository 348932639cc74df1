/*
 * Holds the settings for one topology discovery run: the IPs and subnets to start from with a hop
 * count for each, extra IPs and subnets to probe, addresses and subnets to leave out, and whether
 * the run discovers links or resources. Callers fill it through the setters and add methods.
 * getAllSeeds then merges the four seed collections into one list of WiseSeed objects. isExcluded
 * and isSubnetExclude test candidates against the two exclusion collections. Link and resource
 * mode share state, since setting resource parameters changes both flags.
 */
package com.ralretra.itm.netprober.bean;

import com.ralretra.itm.netprober.tools.NetworkTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class TopoDisBean extends MyBean {

    private static final long serialVersionUID = -2539507624792406744L;

    /**
     * A new bean starts in link mode with resource mode off; only a non-null setResDisParas call
     * switches it over.
     */
    public TopoDisBean(){
        this.isDisLink = true;
        this.isDisResource = false;
    }
    
    
    public void setClearTopology(boolean isClear){
        this.isClearTopology = isClear;
    }
    
    public boolean isClearTopology(){
        return isClearTopology;
    }
    
    public List<NetElementDisDTO> getResDisParas(){
        return resDisParas;
    }
    
    /**
     * A null list is ignored and leaves both mode flags as they were; any non-null list, even an
     * empty one, turns resource mode on and link mode off.
     */
    public void setResDisParas(List<NetElementDisDTO> paras) {
        if(null==paras){
            return;
        }
        this.isDisResource = true;
        this.isDisLink = false;
        this.resDisParas = paras;
    }
    
    /**
     * Builds a fresh list in a fixed order: IP seeds, then subnet seeds, each with its stored hop.
     * Added IPs and added subnets follow with hop 0, so isFinalSeed is true for them. The same
     * address can appear twice if it sits in more than one collection.
     */
    public List<WiseSeed<?>> getAllSeeds(){
        List<WiseSeed<?>> t_list = new ArrayList<WiseSeed<?>>();
        for (Entry<String, Integer> t_ipSeed : ipSeeds.entrySet()) {
            WiseSeed<String> t_seed = new WiseSeed<String>(t_ipSeed.getKey(), t_ipSeed.getValue());
            t_list.add(t_seed );
        }
        for (Entry<SubnetBean, Integer> t_subSeed : subnetSeeds.entrySet()) {
            WiseSeed<SubnetBean> t_seed = new WiseSeed<SubnetBean>(t_subSeed.getKey(), t_subSeed.getValue());
            t_list.add(t_seed );
        }
        for (String t_ip : ipsAdded) {
            WiseSeed<String> t_seed = new WiseSeed<String>( t_ip,0);
            t_list.add(t_seed );
        }
        for (SubnetBean t_subnet : subnetsAdded) {
            WiseSeed<SubnetBean> t_seed = new WiseSeed<SubnetBean>(t_subnet,0 );
            t_list.add(t_seed );
        }
        return t_list;
    }
    
    public Map<String, Integer> getIpSeeds() {
        return ipSeeds;
    }
    
    /**
     * Replaces the whole map, dropping entries whose key is null or empty; hop values are copied
     * as given, without clamping.
     */
    public void setIpSeeds(Map<String, Integer> seeds) {
        ipSeeds.clear();
        if(null!=seeds){
            for (Entry<String, Integer> seed : seeds.entrySet()) {
                if(StringUtils.isNotEmpty(seed.getKey())){
                    ipSeeds.put(seed.getKey(), seed.getValue());
                }
            }
        }
    }
    
    /**
     * A negative hop is stored as 0, so -3 becomes 0. An empty IP is ignored, and a repeated IP
     * overwrites the earlier hop.
     */
    public void addSeedIp(String seed,int hop) {
        Integer myHop = hop;
        if(hop<0) myHop=0;
        if(StringUtils.isEmpty(seed)) return;
        ipSeeds.put(seed,myHop );
    }
    
    public List<String> getIpsAdded() {
        return ipsAdded;
    }
    
    /**
     * Clears first, so a null list leaves no added IPs; addIpAdded keeps the list free of blanks
     * and duplicates in insertion order.
     */
    public void setIpsAdded(List<String> ips) {
        ipsAdded.clear();
        if(ips==null) return;
        for (String ip : ips) {
            if(StringUtils.isEmpty(ip)) continue;
            addIpAdded(ip);
        }
    }
    
    public void addIpAdded(String ip) {
        if(StringUtils.isEmpty(ip)) return;
        if(!ipsAdded.contains(ip)){
            ipsAdded.add(ip);
        }
    }
    
    public boolean isDisLink() {
        return isDisLink;
    }
    
    public boolean isDisResource() {
        return isDisResource;
    }
    
    /**
     * Changes only the link flag; isDisResource keeps its value.
     */
    public void setDisLink(boolean isDisLink) {
        this.isDisLink = isDisLink;
    }
    
    
    /**
     * Replaces the list, skipping null entries and duplicates as judged by SubnetBean.equals.
     */
    public void setSubnetsAdded(List<SubnetBean> subnets) {
        subnetsAdded.clear();
        if(null==subnets) return;
        for (SubnetBean sub : subnets) {
            addSubnetsAdded(sub);
        }
    }
    
    public void addSubnetsAdded(SubnetBean subnet) {
        if(subnet==null) return;
        if(!subnetsAdded.contains(subnet)){
            subnetsAdded.add(subnet);
        }
    }
    
    public  List<SubnetBean> getSubnetsAdded(){
        return subnetsAdded;
    }
    
    public void setSubnetSeeds(Map<SubnetBean,Integer> subnets){
        subnetSeeds.clear();
        if(null==subnets) return;
        for (Entry<SubnetBean,Integer> sub : subnets.entrySet()) {
            addSubnetSeed(sub.getKey(),sub.getValue());
        }
    }
    
    /**
     * Unlike addSeedIp, the first hop recorded for a subnet wins and later calls for the same
     * subnet change nothing; the hop is stored without clamping.
     */
    public void addSubnetSeed(SubnetBean subnet,int hop) {
        if(null==subnet) return;
        //the subnet is not in the set
        if(!subnetSeeds.keySet().contains(subnet)){
            subnetSeeds.put(subnet,hop);
        }
    }
    
    /**
     * Returns a copy, so changes to the result do not reach this bean, whereas the other getters
     * return the live collections.
     */
    public Map<SubnetBean,Integer> getSubnetSeeds(){
        return new HashMap<SubnetBean,Integer>(subnetSeeds);
    }
    
    //Subnets that need not be disCovered 
    public List<SubnetBean> getSubnetsExcluded() {
        return subnetsExcluded;
    }
    //Add subnets that need not be disCovered 
    public void addExcludedSubnet(SubnetBean subnet){
        // Adds without a null or duplicate check.
        subnetsExcluded.add(subnet);
    }
    
    /**
     * The argument is passed to addAll, so it must not be null.
     */
    public void setSubnetsExcluded(List<SubnetBean> subnets) {
        subnetsExcluded.clear();
        subnetsExcluded.addAll(subnets);
        
    }
    
    //Ips that need not be disCovered 
    public Set<String> getIpsExcluded() {
        return ipsExcluded;
    }
    
    //Add ips that need not be disCovered 
    public void addExcludedIp(String ip){
        ipsExcluded.add(ip);
    }
    
    /**
     * Replaces the whole set; as above, the argument must not be null.
     */
    public void setIpsExcluded(Set<String> subnets) {
        ipsExcluded.clear();
        ipsExcluded.addAll(subnets);
    }

    
    /**
     * A subnet counts as excluded if it equals an excluded subnet, or if the two addresses
     * returned by NetworkTool.getFromAndToIps for its address and mask both fall inside one
     * excluded subnet. The argument must be non-null because its address and mask are read.
     */
    public boolean isSubnetExclude(SubnetBean subnet){
        for (SubnetBean t_subnet : subnetsExcluded) {
            if(t_subnet.equals(subnet)){
                return true;
            }
        }
        String t_sub = subnet.getSubnetAddr();
        String t_mask = subnet.getSubnetMask();
        String[] t_ips = NetworkTool.getFromAndToIps(t_sub, t_mask);
        // When the helper returns null, only the exact match above decides.
        if(null!=t_ips){
            String t_firstIp = t_ips[0];
            String t_endIp = t_ips[1];
            for (SubnetBean t_subnet : subnetsExcluded) {
                if(t_subnet.inSubnet(t_firstIp)&&t_subnet.inSubnet(t_endIp)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Exact IP exclusions are checked first, then each excluded subnet's inSubnet test; the first
     * hit returns true.
     */
    public boolean isExcluded(String ip){
        if(ipsExcluded.contains(ip)){
            return true;
        }
        for (SubnetBean t_subnet : subnetsExcluded) {
            if(t_subnet.inSubnet(ip)){
                return true;
            }
        }
        return false;
        
    }
    
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("TopoDisBean [isClear=");
        builder.append(isClearTopology);
        builder.append(", disLink=");
        builder.append(isDisLink);
        builder.append(", ipSees=");
        builder.append(ipSeeds);
        builder.append(", subnetSees=");
        builder.append(subnetSeeds);
        builder.append(", ipsAdded=");
        builder.append(ipsAdded);
        builder.append(", subnetsAdded=");
        builder.append(subnetsAdded);
        builder.append(", subnetsExcluded=");
        builder.append(subnetsExcluded);
        builder.append(", resDisParas=");
        builder.append(resDisParas);
        builder.append("]");
        return builder.toString();
    }


    private boolean isClearTopology;
    private boolean isDisLink;
    private boolean isDisResource;
    
    /**
     * Keys are never null or empty because both setSeedIps and addSeedIp filter them out.
     */
    private Map<String, Integer> ipSeeds = new HashMap<String,Integer>();
    /**
     * Each subnet keeps the first hop it was added with.
     */
    private Map<SubnetBean, Integer> subnetSeeds = new HashMap<SubnetBean,Integer>();
    
    /**
     * Ordered and without duplicates; getAllSeeds gives every entry hop 0.
     */
    private List<String> ipsAdded = new ArrayList<String>();
    private List<SubnetBean> subnetsAdded = new ArrayList<SubnetBean>();
    
    /**
     * The two exclusion filters, read by isExcluded and isSubnetExclude.
     */
    private List<SubnetBean> subnetsExcluded = new ArrayList<SubnetBean>();
    private Set<String> ipsExcluded = new HashSet<String>();
    
    /**
     * Never null, because setResDisParas ignores a null argument.
     */
    private List<NetElementDisDTO> resDisParas = new ArrayList<NetElementDisDTO>();
}
