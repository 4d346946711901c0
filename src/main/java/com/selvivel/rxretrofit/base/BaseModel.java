/*
 * Reply fields every response type inherits. success() is true only when code is exactly the
 * string "200"; a missing code or "1002" gives false.
 */
package com.selvivel.rxretrofit.base;

import java.io.Serializable;

/**
 * Description 服务端的通用应答：code 为 "200" 表示成功，message 为提示信息
 */
public class BaseModel implements Serializable {

    private static final String SUCCESS_CODE = "200";

    private String code;

    private String message;

    public boolean success() {
        return SUCCESS_CODE.equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
