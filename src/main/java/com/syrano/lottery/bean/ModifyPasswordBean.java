/*
 * Holds a password-change response that carries only a status code and a message.
 */
package com.syrano.lottery.bean;

public class ModifyPasswordBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
