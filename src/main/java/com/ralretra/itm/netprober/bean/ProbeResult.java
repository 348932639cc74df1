/*
 * A serializable holder for one collected value: the SNMP connection used, an index and value
 * pair, and the device's sysObjectID and system name. It has getters and setters only, with no
 * defaults, so every field is null until it is set.
 */
package com.ralretra.itm.netprober.bean;

import java.io.Serializable;

/**
 * <p>
 * 1、采集结果
 * </p>
 */
public class ProbeResult implements Serializable {

  public SNMPCollInfo getConnInfo() {
    return this.connInfo;
  }

  public void setConnInfo(final SNMPCollInfo connInfo) {
    this.connInfo = connInfo;
  }

  public String getCollIdx() {
    return this.collIdx;
  }

  public void setCollIdx(final String collIdx) {
    this.collIdx = collIdx;
  }

  public String getCollVal() {
    return this.collVal;
  }

  public void setCollVal(final String collVal) {
    this.collVal = collVal;
  }

  public String getSysOid() {
    return sysOid;
  }

  public void setSysOid(String sysOid) {
    this.sysOid = sysOid;
  }

  public String getSysName() {
    return sysName;
  }

  public void setSysName(String sysName) {
    this.sysName = sysName;
  }

  private String          sysName;
  private SNMPCollInfo connInfo;
  private String          sysOid;
  /**
   * The index and value are both kept as strings, so numeric readings arrive as text.
   */
  private String          collIdx;
  private String          collVal;
  private static final long serialVersionUID = -1650095342574786459L;
}
