/*
 * Base for table beans. Subclasses supply the table id, an emptiness check and a clear operation.
 * Equality and hash code extend MyBean's with the table id, so two beans are equal only when they
 * are of the same class, equal under MyBean, and have equal ids.
 */
package com.ralretra.itm.netprober.devdef.tabbeans;

import com.ralretra.itm.netprober.bean.MyBean;

public abstract class AbsTabBean extends MyBean {

	private static final long serialVersionUID = 1044658965580667932L;

	@Override
	public int hashCode() {
		// Mixes the id hash into the parent hash with the usual multiplier 31; getTabId must not
		// return null here, although equals does accept null ids.
		final int t_prime = 31;
		int t_result = super.hashCode();
		int t_hash;
		t_hash=this.getTabId().hashCode();
		t_result = t_prime * t_result + t_hash;
		return t_result;
	}

	@Override
	public boolean equals(Object obj) {
		if(this==obj){
			return true;
		}
		if(!super.equals(obj)){
			return false;
		}
		if(this.getClass()!=obj.getClass()){
			return false;
		}
		AbsTabBean t_other = (AbsTabBean) obj;
		String t_tableId=this.getTabId();
		String t_otherTableId=t_other.getTabId();
		if (t_tableId == null) {
			if (t_otherTableId != null)
				return false;
		} else if (!t_tableId.equals(t_otherTableId))
			return false;
		return true;
	}

	public abstract boolean isEmpty();

	public abstract String getTabId();

	public abstract void clear();

}
