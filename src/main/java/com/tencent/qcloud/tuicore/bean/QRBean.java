/*
 * Plain holder whose field names become the JSON keys Gson writes, so renaming a field changes
 * every generated code.
 */
package com.tencent.qcloud.tuicore.bean;

/** What a QR code of the app names: a user (type 0) or a group (type 1) by id. Kept as JSON. */
public class QRBean {
    private int type;
    private String id;

    public QRBean(int type, String id) {
        this.type = type;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
