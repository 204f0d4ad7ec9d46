/*
 * Holds one question and its answer, plus an expand flag that is toggled through setExpand.
 */
package com.talletor.common.model;

/**
 * One question of the FAQ list and whether its answer is open.
 */
public class FaqModel {

    public String question;
    public String answer;
    /**
     * Not set by the constructor, so every item starts collapsed.
     */
    public boolean expand;

    public FaqModel(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
