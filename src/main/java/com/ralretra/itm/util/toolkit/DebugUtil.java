/*
 * Wraps a log4j Logger for one class and prefixes each message with its module name in brackets.
 * getInstances builds the wrapper. Each logging method forwards to the log4j method of the same
 * level with the text that tag builds. The level checks let callers skip building messages that
 * would be dropped.
 */
package com.ralretra.itm.util.toolkit;

import org.apache.log4j.Logger;

/**
 * 日志句柄：按模块名与所属类取得，委托给log4j 1.2.<BR>
 * 模块名（如"pfl-webtopo-probe"）与类名一起写入每条日志.
 */
public final class DebugUtil
{
    private DebugUtil( String module, Class<?> owner )
    {
        this.module = module;
        this.logger = Logger.getLogger( owner );
    }

    /**
     * 取得一个日志句柄
     * @param module 模块名
     * @param owner 使用日志的类
     */
    public static DebugUtil getInstances( String module, Class<?> owner )
    {
        // A new wrapper is made per call, but log4j returns the same Logger for the same class.
        return new DebugUtil( module, owner );
    }

    public boolean isInfoEnabled()
    {
        return logger.isInfoEnabled();
    }

    public boolean isDebugEnabled()
    {
        return logger.isDebugEnabled();
    }

    public void debug( Object msg )
    {
        logger.debug( tag( msg ) );
    }

    public void info( Object msg )
    {
        logger.info( tag( msg ) );
    }

    public void info( Object msg, Throwable t )
    {
        logger.info( tag( msg ), t );
    }

    public void warn( Object msg )
    {
        logger.warn( tag( msg ) );
    }

    public void warn( Object msg, Throwable t )
    {
        logger.warn( tag( msg ), t );
    }

    public void error( Object msg )
    {
        logger.error( tag( msg ) );
    }

    public void error( Object msg, Throwable t )
    {
        logger.error( tag( msg ), t );
    }

    private String tag( Object msg )
    {
        // For example, module "pfl-webtopo" and message "x" give "[pfl-webtopo] x", and a null
        // message gives "[pfl-webtopo] null". The text is built even when the level is disabled.
        return "[" + module + "] " + msg;
    }

    private final String module;

    private final Logger logger;
}
