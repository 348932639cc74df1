/*
 * Holds the outcome of discovering one resource instance: a NetElementBean, a MyException, both,
 * or neither. The two-argument constructor stores whatever it is given, and the no-argument form
 * leaves both null. hasException and getErrorCode look only at the exception. getErrorCode returns
 * null both when there is no exception and when the exception carries no code, so null alone does
 * not mean success.
 */
package com.ralretra.itm.netprober.bean;

import com.ralretra.itm.netprober.devdef.NetElementBean;

import java.io.Serializable;

/**
 * <p>
 * 发现单个资源实例的结果定义
 * </p>
 */
public class NetElementDisResult implements Serializable {
  private static final long serialVersionUID = 7708117971524916705L;
  /**
   * <非空：ResInstance对像，空：无此对象>
   */
  private NetElementBean resInstance;
  /**
   * <非空：MyException对像，空：无此对象>
   */
  private MyException exception;
  private static final String REDIRESULT_M_EXCEPTION = "ResDisResult [exception=";
  private static final String M_REINSTANCE = ", resInstance=";
  private static final String STRING = "]";

  public NetElementDisResult() {
    super();
  }
  public NetElementDisResult(MyException exception, NetElementBean resInstance) {
    super();
    this.exception = exception;
    this.resInstance = resInstance;
  }
  public boolean hasException() {
    return this.exception != null;
  }
  public void setException(MyException exception) {
    this.exception = exception;
  }
  public String getErrorCode() {
    if (null == this.exception) {
      return null;
    }
    return this.exception.getErrorCode();
  }
  public MyException getException() {
    return this.exception;
  }
  public NetElementBean getResInstance() {
    return this.resInstance;
  }

  /**
   * The code and message are appended with no separator, and null prints as the text null. For
   * example, new MyException("E1") has a null message and yields exception=E1null. Only getIpDis
   * of the instance is shown.
   */
  @Override
  public String toString() {
    StringBuilder t_builder = new StringBuilder();
    t_builder.append(REDIRESULT_M_EXCEPTION); //$NON-NLS-1$
    if (null != this.exception) {
       t_builder.append(this.exception.getErrorCode());
       t_builder.append(this.exception.getMessage());
    }
    t_builder.append(M_REINSTANCE); //$NON-NLS-1$
    if (null != this.resInstance) {
      t_builder.append(this.resInstance.getIpDis());
    }
    t_builder.append(STRING);
    return t_builder.toString();
  }
}
