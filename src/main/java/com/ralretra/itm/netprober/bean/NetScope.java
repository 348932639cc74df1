/*
 * Collects the device ids found in one subnet, keyed by a subnet string and split into switch ids
 * and other ids. equals and hashCode use only subnetId and ignore both sets, so a hash set of
 * scopes keeps one entry per subnet whatever their members. Every setter and adder ignores null
 * input, and the setters refill the existing sets rather than replacing them.
 */
package com.ralretra.itm.netprober.bean;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class NetScope {
  public NetScope(String subnetId) {
    this.subnetId = subnetId;
    this.switchIds = new HashSet<String>();
    this.otherIds = new HashSet<String>();
  }

  public String getSubnetId() {
    return this.subnetId;
  }

  public boolean isMini() {
    return this.subnetId.endsWith("/30");
  }

  /**
   * This returns the live set, so a caller's changes alter this scope; getDevIds instead builds a
   * new set.
   */
  public Set<String> getSwitchIds() {
    return switchIds;
  }

  /**
   * This builds the union in a fresh set, so an id present in both sets appears once and changing
   * the result leaves this scope unchanged.
   */
  public Set<String> getDevIds() {
    final Set<String> t = new HashSet<String>(this.switchIds);
    final Iterator<String> t_it = this.otherIds.iterator();
    while (t_it.hasNext()) {
      final String t_otherId = t_it.next();
      t.add(t_otherId);
    }
    return t;
  }

  /**
   * A null argument keeps the current ids, while an empty set clears them.
   */
  public void setSwitchIds(Set<String> switchIds) {
    if (null == switchIds) {
      return;
    }
    this.switchIds.clear();
    this.switchIds.addAll(switchIds);
  }

  public void addSwitchIds(Set<String> switchIds) {
    if (null == switchIds) {
      return;
    }
    for (String switchId : switchIds) {
      this.switchIds.add(switchId);
    }
  }

  public void addSwitchId(String switchId) {
    if (null == switchId) {
      return;
    }
    this.switchIds.add(switchId);
  }

  public Set<String> getOtherIds() {
    return otherIds;
  }

  public void setOtherIds(Set<String> otherIds) {
    if (null == otherIds) {
      return;
    }
    this.otherIds.clear();
    this.otherIds.addAll(otherIds);
  }

  public void addOtherIds(Set<String> otherIds) {
    if (null == otherIds) {
      return;
    }
    for (String otherId : otherIds) {
      this.otherIds.add(otherId);
    }
  }

  public void addOtherId(String otherId) {
    if (null == otherId) {
      return;
    }
    this.otherIds.add(otherId);
  }

  @Override
  public int hashCode() {
    final int t_prime = 31;
    int t_result = 1;
    t_result = t_prime * t_result + ((subnetId == null) ? 0 : subnetId.hashCode());
    return t_result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    NetScope t_other = (NetScope) obj;
    if (subnetId == null) {
      if (t_other.subnetId != null) {
        return false;
      }
    } else if (!subnetId.equals(t_other.subnetId)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    final StringBuilder t_builder = new StringBuilder();
    t_builder.append("FinderScope [subnetId=").append(subnetId).append(", switchIds=").append(switchIds)
        .append(", otherIds=").append(otherIds).append("]");
    return t_builder.toString();
  }

  private final String subnetId;
  private Set<String> switchIds;
  private Set<String> otherIds;
}
