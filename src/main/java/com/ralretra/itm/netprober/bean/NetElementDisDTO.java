/*
 * A serializable parameter object describing one network element to discover. It holds connection
 * details, device type, resource model and domain, instance id, sysObjectID, a forwarding flag and
 * a hop count. It only stores values and runs no checks, so any field may be replaced
 * independently.
 */
package com.ralretra.itm.netprober.bean;

import java.io.Serializable;

/**
 *
 * <p>
 * 网元发现参数
 * </p>
 *
 */
public class NetElementDisDTO implements Serializable {
  private static final long serialVersionUID = -9003898427883581626L;
  /**
   * resModelId and domainId start as empty strings, while the object fields below start null, so
   * callers may have to test for both empty and null.
   */
  private String resModelId = "";
  private String domainId = "";
  private boolean dcsIdAsInstaned = false;
  private boolean ipForwrding = false;
  private String dcsServer;
  private CollInfoCommon connInfo;
  private DevType devType;
  private String resInstId;
  private String sysoid;

  /**
   * This prints dcsServer under the key dcs and leaves hop out, so two objects that differ only in
   * hop print the same.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("ResDisParaPojo [dcs=");
    builder.append(this.dcsServer);
    builder.append(", connInfo=");
    builder.append(this.connInfo);
    builder.append(", resModelId=");
    builder.append(this.resModelId);
    builder.append(", domainId=");
    builder.append(this.domainId);
    builder.append(", devType=");
    builder.append(this.devType);
    builder.append(", resInstId=");
    builder.append(this.resInstId);
    builder.append(", ipforwding=");
    builder.append(this.ipForwrding);
    builder.append(", sysoid=");
    builder.append(this.sysoid);
    builder.append(", dcsAs=");
    builder.append(this.dcsIdAsInstaned);
    builder.append("]");
    return builder.toString();
  }

  public String getDomainId() {
    return this.domainId;
  }

  public void setDomainId(final String domainId) {
    this.domainId = domainId;
  }

  public boolean isDcsIdAsInstaned() {
    return this.dcsIdAsInstaned;
  }

  public void setDcsIdAsInstaned(final boolean dcsIdAsInstaned) {
    this.dcsIdAsInstaned = dcsIdAsInstaned;
  }

  public DevType getDevType() {
    return this.devType;
  }

  public String getResModelId() {
    return this.resModelId;
  }

  public String getSysoid() {
    return this.sysoid;
  }

  public void setSysoid(final String sysoid) {
    this.sysoid = sysoid;
  }

  public void setDevType(final DevType devType) {
    this.devType = devType;
  }

  public void setResModelId(final String resModelId) {
    this.resModelId = resModelId;
  }

  public CollInfoCommon getConnInfo() {
    return this.connInfo;
  }

  public void setConnInfo(final CollInfoCommon connInfo) {
    this.connInfo = connInfo;
  }

  public String getResInstId() {
    return this.resInstId;
  }

  public void setResInstId(final String resInstId) {
    this.resInstId = resInstId;
  }

  public boolean isIpForwrding() {
    return this.ipForwrding;
  }

  public void setIpForwrding(final boolean ipForwrding) {
    this.ipForwrding = ipForwrding;
  }

  public void setHop(int hop) {
    this.hop = hop;
  }

  public int getHop() {
    return hop;
  }

  /**
   * This starts at 0 rather than MyConstant.DEFAULT_HOP (4); nothing in this class applies that
   * default, so callers needing it must call setHop.
   */
  private int hop = 0;
}
