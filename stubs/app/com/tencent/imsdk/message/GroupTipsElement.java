// Stands in for the IM SDK (in-memory replacement, written from the app's calls).
package com.tencent.imsdk.message;

/** The group-tips element of a service message: who did the group operation. */
public class GroupTipsElement extends MessageBaseElement {
    private final String operatorUserID;

    public GroupTipsElement(String operatorUserID) {
        this.operatorUserID = operatorUserID;
    }

    public String getOperatorUserID() {
        return operatorUserID;
    }
}
