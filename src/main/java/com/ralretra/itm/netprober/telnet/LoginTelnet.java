/*
 * Holds a login type and the telnet login patterns for one seed device. SeedInfoDao fills it.
 */
package com.ralretra.itm.netprober.telnet;

import java.util.ArrayList;
import java.util.List;

public class LoginTelnet {
    private int longType = 0;

    private List<LongPattern> longPatterns = new ArrayList();

    public int getLongType() {
        return longType;
    }

    public void setLongType(int longType) {
        this.longType = longType;
    }

    public List<LongPattern> getLongPatterns() {
        return longPatterns;
    }

    /**
     * Appends one pattern instead of replacing the list, so each call grows the list.
     */
    public void setLongPatterns(LongPattern longPatterns) {
        this.longPatterns.add(longPatterns);
    }
}
