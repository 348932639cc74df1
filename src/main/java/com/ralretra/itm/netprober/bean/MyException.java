/*
 * A checked exception that carries an optional string error code next to an optional cause; the
 * constructors set either one or both, and the setter can change the code later.
 */
package com.ralretra.itm.netprober.bean;

/**
 * <p>
 * MyException定义
 * </p>
 */
public class MyException extends Exception {

  private static final long serialVersionUID = -6385530182375046260L;

  public String getErrorCode() {
    return this.errorCode;
  }

  public void setErrorCode(String errCode) {
    this.errorCode = errCode;
  }


  /**
   * This leaves errorCode null.
   */
  public MyException(Throwable cause) {
    super(cause);
  }

  public MyException(String errorCode) {
    super();
    this.errorCode = errorCode;
  }

  public MyException(Throwable cause, String errorCode) {
    super(cause);
    this.errorCode = errorCode;
  }
  private String errorCode;
}
