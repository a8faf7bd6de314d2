/*
 * Holds the answer state of a party invitation as plain mutable fields with getters and setters;
 * being Serializable with a fixed serialVersionUID, it can go through standard Java serialization.
 */
package com.lanvarix.juhuihezi.data.vo;

import java.io.Serializable;

public class PartyInviteStatus implements Serializable {

    /**
     * Kept fixed so serialized instances stay readable while the field layout remains compatible.
     */
    private static final long serialVersionUID = 1976731711562962002L;

    private int accept;
    private int propagate;
    private String propagateMsg;
    private String rejectMsg;

    public int getAccept() {
        return accept;
    }

    public int getPropagate() {
        return propagate;
    }

    public String getPropagateMsg() {
        return propagateMsg;
    }

    public String getRejectMsg() {
        return rejectMsg;
    }

    public void setAccept(int accept) {
        this.accept = accept;
    }

    public void setPropagate(int propagate) {
        this.propagate = propagate;
    }

    public void setPropagateMsg(String propagateMsg) {
        this.propagateMsg = propagateMsg;
    }

    public void setRejectMsg(String rejectMsg) {
        this.rejectMsg = rejectMsg;
    }
}
