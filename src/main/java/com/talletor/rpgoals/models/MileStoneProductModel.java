/*
 * Holds an id and a name. toString returns the name, which is what String.valueOf shows in list
 * rows, while getId gives the id.
 */
package com.talletor.rpgoals.models;

/**
 * A product that can be set as a reward-point goal.
 */
public class MileStoneProductModel {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
