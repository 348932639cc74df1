package com.ralretra.itm.netprober.link.finder;

import static com.ralretra.itm.netprober.link.finder.StoredDevs.dev;
import static com.ralretra.itm.netprober.link.finder.StoredDevs.ifs;
import static org.junit.Assert.assertEquals;

import com.ralretra.itm.netprober.bean.LinkProtocol;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** The route rule: two routers on 10.9.3.0/24, each with a route whose next hop is the given address. */
public class RouteFinderTest {

    /**
     * Each router gets one route to a 10.8 network whose next hop is the argument, so a case
     * chooses which address each route points at.
     */
    private static File routers(String nextHopOfA, String nextHopOfB) throws Exception {
        File t_dir = StoredDevs.folder();
        dev(t_dir, "10.9.3.1", "ROUTER", ifs("1 Serial0/0 00:09:0a:00:00:01"), "<routeValues><entry k=\"10.8.2.0\" rtdest=\"10.8.2.0\" "
                + "mask=\"255.255.255.0\" nexthop=\"" + nextHopOfA + "\" ifIndex=\"1\" isdire=\"4\" prot=\"2\"/></routeValues>");
        dev(t_dir, "10.9.3.2", "ROUTER", ifs("1 Serial1/0 00:09:0b:00:00:01"), "<routeValues><entry k=\"10.8.1.0\" rtdest=\"10.8.1.0\" "
                + "mask=\"255.255.255.0\" nexthop=\"" + nextHopOfB + "\" ifIndex=\"1\" isdire=\"4\" prot=\"2\"/></routeValues>");
        return t_dir;
    }

    @Test
    public void linksARouterToTheRouterOwningItsNextHop() throws Exception {
        // The two routes naming each other give a single link, not one per router.
        assertEquals(Arrays.asList("R 10.9.3.1:1(Serial0/0)-10.9.3.2:1(Serial1/0)"),
                StoredDevs.links(routers("10.9.3.2", "10.9.3.1"), LinkProtocol.RT));
    }

    @Test
    public void noLinkForNextHopsOfNoStoredDeviceOrOfTheRouterItself() throws Exception {
        assertEquals(Collections.emptyList(), StoredDevs.links(routers("10.9.3.9", "10.9.3.2"), LinkProtocol.RT));
    }
}
