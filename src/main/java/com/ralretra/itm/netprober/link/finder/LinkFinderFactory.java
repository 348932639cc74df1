/*
 * Maps a LinkProtocol value to a new link-computation algorithm bound to the given device table,
 * so callers can pick the algorithm per protocol and get back an AbsLinkFinder.
 */
package com.ralretra.itm.netprober.link.finder;

import com.ralretra.itm.netprober.bean.LinkProtocol;
import com.ralretra.itm.netprober.memdb.TarModel;

public final class LinkFinderFactory {

    /**
     * The private constructor blocks instantiation, so the class is used only through its static
     * method.
     */
    private LinkFinderFactory() {
    }

    /**
     * 根据要采集的设备表和算法枚举, 生成对应的链路计算算法 已实现的协议见LinkProtocol枚举
     * <p>
     *
     * @param devModel
     *            要采集的设备表
     * @param linkAlgo
     *            算法枚举
     * @return 对应的链路算法, 不支持的协议返回null
     */
    public static AbsLinkFinder createAlgo(final TarModel devModel, final LinkProtocol linkAlgo) {
        // Switching on a null enum throws NullPointerException. Each call builds a fresh finder,
        // and nothing is cached.
        switch (linkAlgo) {
        case RT:
            return new RouteFinder(devModel);
        case CDP:
            return new CdpFinder(devModel);
        case NDP:
            return new NdpFinder(devModel);
        case FDB:
            return new FwdFinder(devModel);
        case FDBEX:
            return new FwdExFinder(devModel);
        case VRRP:
            return new VrrpFinder(devModel);
        case HOST:
            return new HostFinder(devModel);
        case STP:
            return new StpFinder(devModel);
        case LLDP:
            return new LldpFinder(devModel);
            case MINI:
                return new MiniFinder(devModel);
        // Any protocol without a case here yields null, so callers must check the result.
        default:
            return null;
        }
    }
}
