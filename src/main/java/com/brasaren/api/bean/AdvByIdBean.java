/*
 * Gson target for the by-id reply: a status code and one ad's fields.
 */
package com.brasaren.api.bean;

/**
 * The backend's answer to getAdvById.
 */
public class AdvByIdBean {
    public String code;
    public AdvInfoBean data;

    public String getCode() {
        return code;
    }

    public AdvInfoBean getData() {
        return data;
    }
}
