/*
 * Serializable base that carries a mutable string id, with no equals or hashCode of its own.
 */
package com.ralretra.itm.netprober.bean;

import java.io.Serializable;

/**
 * 带唯一标识的数据对象基类
 */
public abstract class MyBean implements Serializable {
	private static final long serialVersionUID = 1796270368457386283L;

	protected String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
