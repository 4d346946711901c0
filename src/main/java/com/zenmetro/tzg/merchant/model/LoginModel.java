/*
 * Login reply that Gson fills in. JSON "user_id" maps to userId and token keeps its name,
 * alongside the code and message it inherits.
 */
package com.zenmetro.tzg.merchant.model;

import com.google.gson.annotations.SerializedName;
import com.selvivel.rxretrofit.base.BaseModel;

/**
 * Description 登录应答：用户 ID 与 token
 */
public class LoginModel extends BaseModel {

    @SerializedName("user_id")
    private String userId;

    private String token;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
