/*
 * Holds one instance of each table definition in a single object built when the class initialises.
 * Each getter returns that same shared instance, so any state an adapter gathers during lookups,
 * such as VLanTableDef adding sysoids, is seen by every caller. Construction creates FdbTableDef,
 * which reads TarConfig, so that config must be ready before this class is first used.
 */
package com.ralretra.itm.netprober.devdef.tabdef;

public final class TabDefines{

    /**
     * Package-private; code outside the package reaches it through TableDefFactory.createTabMdls.
     */
    static TabDefines getInstance() {
		return SYTAB_MDLS;
	}

	/**
	 * Field initialisers run before this body, so the eight definitions created in their
	 * declarations already exist when these six are built.
	 */
	private TabDefines() {
		vlanDef = new VLanTableDef();
		vrrpDef = new VrrpTableDef();
        cdpDef=new CdpTableDef();
		ndpDef=new NdpTableDef();
		lldpLocDef = new LldpLocTableDef();
		lldpRemDef = new LldpRemTableDef();

	}

	public IfTableDef getIfTabMdl() {
		return ifTabModel;
	}
	
	public RouteTableDef getRouteTabMdl() {
		return routeDef;
	}
	
	public IpTableDef getIpTabMdl() {
		return ipDef;
	}

	public LldpLocTableDef getLldpLocTabMdl(){ return lldpLocDef; }

	public LldpRemTableDef getLldpRemTabMdl(){ return lldpRemDef; }
	
	public ArpTableDef getArpTabMdl() {
		return arpDef;
	}
	
	public ZtpTableDef getZtpTabMdl() {
		return ztpDef;
	}

	public StpTableDef getStpTabMdl() { return stpDef; }
	
	public BPortTableDef getBPortTabMdl() { return bportDef; }

    public CdpTableDef getCdpTabMdl(){ return cdpDef; }

	public NdpTableDef getNdpTabMdl(){ return ndpDef; }
	
	public FdbTableDef getFdbTabMdl() { return fdbDef; }
	
	public VLanTableDef getVLanTabMdl() { return vlanDef; }
	
	public VrrpTableDef getVrrpTabMdl() { return vrrpDef; }
	
	private static final TabDefines SYTAB_MDLS = new TabDefines();
	
	private final IfTableDef ifTabModel = new IfTableDef();
	
	private final IpTableDef ipDef = new IpTableDef();
	
	private final RouteTableDef routeDef = new RouteTableDef();
	
	private final ArpTableDef arpDef = new ArpTableDef();
	
	private final BPortTableDef bportDef = new BPortTableDef();

	private final FdbTableDef fdbDef = new FdbTableDef();
	
	private final StpTableDef stpDef = new StpTableDef();
	
	private final VLanTableDef vlanDef;
	
	private final VrrpTableDef vrrpDef;

	private final CdpTableDef cdpDef;
	
	private final ZtpTableDef ztpDef = new ZtpTableDef();

	private final NdpTableDef ndpDef;

	private final LldpLocTableDef lldpLocDef;

	private final LldpRemTableDef lldpRemDef;

}
