/*
 * A single callback with the text of the picked row, used for operators and regions alike despite
 * the parameter name.
 */
package com.talletor.recharge.interfaces;

/**
 * Told the code of the operator or region picked in the recharge sheet.
 */
public interface OperatorClickListener {
    void onClick(String operatorCode);
}
