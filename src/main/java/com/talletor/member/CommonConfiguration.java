/*
 * Holds four feature flags; first and third default true, the others false.
 */
package com.talletor.member;

public class CommonConfiguration {
    public boolean enableFirst = true;

    public boolean enableSecond = false;

    public boolean enableThird = true;

    public boolean enableFourth = false;
}
