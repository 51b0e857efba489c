/*
 * A mutable record of two ints and a name string. The ints default to 0 when never set.
 */
package com.bellator.abpro.bean;

public class JifenType {

    private int jiFenType;
    private int jiFeng;
    private String name;

    public int getJiFenType() {
        return jiFenType;
    }

    public void setJiFenType(int jiFenType) {
        this.jiFenType = jiFenType;
    }

    public int getJiFeng() {
        return jiFeng;
    }

    public void setJiFeng(int jiFeng) {
        this.jiFeng = jiFeng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
