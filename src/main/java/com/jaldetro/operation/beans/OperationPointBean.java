package com.jaldetro.operation.beans;

/**
 * Operation point related bean.
 *
 */
public class OperationPointBean {

    /**
     * Identifier passed to the constructor; the field stays public and can be reassigned
     * afterwards.
     */
    public int pointId;

    public OperationPointBean(int id) {
        this.pointId = id;
    }

}
