package com.ralretra.itm.netprober.main;

import static org.junit.Assert.assertEquals;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class SubnetsProberTest {

    @Test
    public void subnetLineExpandsToItsHostAddresses() {
        Map<String, Integer> t_ips = new SubnetsProber().getIps("10.77.1.0/255.255.255.248/2");
        assertEquals("{10.77.1.1=2, 10.77.1.2=2, 10.77.1.3=2, 10.77.1.4=2, 10.77.1.5=2, 10.77.1.6=2}",
                new TreeMap<String, Integer>(t_ips).toString());
    }

    @Test
    public void singleAddressLineKeepsItsHop() {
        assertEquals("{10.77.1.1=0}", new SubnetsProber().getIps(" 10.77.1.1/0 ").toString());
    }
}
