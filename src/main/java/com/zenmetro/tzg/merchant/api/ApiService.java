/*
 * Declares the form-encoded Retrofit POST calls the merchant app makes to api.php, with the target
 * chosen by the m and a query values in each path: a login and two sample-scanning calls. Each
 * returns an RxJava Observable of the parsed response model, and each path resolves against the
 * base URL set in TzgApplication.
 */
package com.zenmetro.tzg.merchant.api;

import com.zenmetro.tzg.merchant.model.LoginModel;
import com.selvivel.rxretrofit.base.BaseModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    //商户类登陆
    @FormUrlEncoded
    @POST("api.php?m=User&a=checkLogin")
    Observable<LoginModel> login(@Field("user_name") String phone, @Field("pwd") String psw);

    //扫码后进行样品入库
    // demand_no:方案编号 goods_no:产品货号 type:类型
    @FormUrlEncoded
    @POST("api.php?m=sample&a=storeScan")
    Observable<BaseModel> scanPutStore(@Field("demand_no") String scheme_id, @Field("goods_no") String product_num, @Field("type") String type_code);

    //扫码后对样品绑定
    //    scan_code:扫描的二维码 goods_no:产品货号 barcode:条码 demand_no:方案编号
    @FormUrlEncoded
    @POST("api.php?m=sample&a=scanCodeBindGoods")
    Observable<BaseModel> scanPutStoreSure(@Field("scan_code") String scan_code, @Field("goods_no") String goods_no, @Field("barcode") String barcode, @Field("demand_no") String demand_no);
}
