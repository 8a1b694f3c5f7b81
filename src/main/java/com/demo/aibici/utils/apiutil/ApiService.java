/*
 * Declares the Retrofit contract for the app's backend. Each abstract method describes one HTTP
 * call: its verb, its path relative to the base URL, and how the Java arguments become query
 * parameters, form fields, a prebuilt body or multipart parts. Every method returns an RxJava
 * Flowable of the raw OkHttp ResponseBody, so callers subscribe to send the request and then parse
 * the payload themselves. No state is held here. Several methods reach the same path with
 * different field sets, and because Retrofit leaves out null field and query values, the server
 * only sees the fields a given method actually fills.
 */
package com.demo.aibici.utils.apiutil;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Returning Flowable<ResponseBody> means no response converter maps the payload to a model. The
 * subscriber gets the unparsed bytes and must read the body, which also closes it. Paths have no
 * leading slash, so Retrofit resolves each one against the configured base URL's path instead of
 * replacing it.
 */
public interface ApiService {
    /**
     * 用户登入
     *
     * @param body
     * @return
     */
    @POST("Api/Public/Login")
    Flowable<ResponseBody> login(@Body RequestBody body);

    /**
     * 用户退出登陆
     *
     * @param logJson
     */
    @FormUrlEncoded
    @POST("Api/Login/Out")
    Flowable<ResponseBody> logout(@Field("logJson") String logJson);

    /**
     * 注册
     *
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("Api/Public/Register")
    Flowable<ResponseBody> registerUser(@Field("mobile") String mobile, @Field("code") String code, @Field("wxOpenId") String wxOpenId, @Field("wxIconUrl") String wxIconUrl,
                                       @Field("nickName") String nickName, @Field("sex") int sex);

    /**
     * 获取注册必填项
     */
    @FormUrlEncoded
    @POST("Api/Public/CheckCustomerInfo")
    Flowable<ResponseBody> checkCustomerInfo(@Field("mobile") String mobile, @Field("recommendername") String recommendername, @Field("nocheck") int nocheck);

    /**
     * 获取专属服务配置
     *
     * @return
     */
    @GET("Api/Public/GetServiceCities")
    Flowable<ResponseBody> getServiceCities();

    /**
     * 小型文件上传
     *
     * @param filePart
     * @return
     */
    @Multipart
    @POST("Api/User/PostImage")
    Flowable<ResponseBody> uploadImage(@Part("imageDesc") RequestBody imageDesc, @Part MultipartBody.Part filePart);

    /**
     * 更新密码
     *
     * @param password
     * @param newpassword
     * @return
     */
    @FormUrlEncoded
    @POST("Api/User/UpdatePassword")
    Flowable<ResponseBody> updatePassword(@Field("password") String password, @Field("newpassword") String newpassword, @Field("repassword") String repassword);

    /**
     * 赠送发现卡
     *
     * @param mobile
     * @param code
     * @param city
     * @return
     */
    @FormUrlEncoded
    @POST("Api/User/GiveCard")
    Flowable<ResponseBody> giveCard(@Field("mobile") String mobile, @Field("code") String code, @Field("city") String city, @Field("cardId") String cardId);

    /**
     * 保存/修改用户常用地址
     */
    @FormUrlEncoded
    @POST("Api/User/SaveAddress")
    Flowable<ResponseBody> saveAddress(@Field("customerAddressId") String customerAddressId, @Field("province") String province, @Field("city") String city, @Field("area") String area, @Field("address") String address, @Field("isDefault") int isDefault);

    /**
     * 用户登入
     *
     * @param userName
     * @return
     */
    @FormUrlEncoded
    @POST("Api/Login/LogIn")
    Flowable<ResponseBody> logIn(@Field("userName") String userName, @Field("wxOpenId") String wxOpenId, @Field("wxUnionId") String wxUnionId, @Field("verifyCode") String verifyCode,
                                @Field("loginType") String loginType, @Field("logJson") String logJson);

    /**
     * 绑定微信和手机号
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Api/Login/BindWeChat")
    Flowable<ResponseBody> bindWeChat(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode, @Field("wxOpenId") String wxOpenId, @Field("wxUnionId") String wxUnionId,
                                     @Field("wxNickName") String wxNickName, @Field("wxIconUrl") String wxIconUrl, @Field("loginType") String loginType);

    /**
     * 提交订单创建服务需求
     *
     * @param businessActivityId   商务活动id
     * @param actualServiceTime    预约服务时间
     * @param frmdata              用户数据
     * @param userCouponId         优惠券使用情况
     * @param invoiceId            发票信息
     * @param addressId            服务地址
     * @param contactId            紧急联系人
     * @param orderType            订单类型：0，普通订单；1，商务活动订单；2，商务活动子订单
     * @param activityInventoryUsedData 活动项库存项使用数据用逗号隔开如：“区域_库存名称_1,区域_名称_1”
     * @param parentOrderServiceId 父订单id
     * @return
     */
    @FormUrlEncoded
    @POST("Api/OrderService/CreateOrder")
    Flowable<ResponseBody> createBusinessOrder(
            @Field("businessActivityId") String businessActivityId,
            @Field("actualServiceTime") String actualServiceTime,
            @Field("frmdata") String frmdata,
            @Field("userCouponId") String userCouponId,
            @Field("invoiceId") String invoiceId,
            @Field("addressId") String addressId,
            @Field("contactId") String contactId,
            @Field("orderType") int orderType,
            @Field("activityInventoryUsedData") String activityInventoryUsedData,
            @Field("parentOrderServiceId") String parentOrderServiceId);

    /**
     * 删除购物车商品
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Api/ShopCart/DeleteMutil")
    Flowable<ResponseBody> deleteCartItems(@Field("idList") String[] array);

    /**
     * 获取我的管家服务
     *
     * @return
     */
    @GET("Api/User/GetMyButler")
    Flowable<ResponseBody> getMyButler();

    /**
     * type=true为查询默认地址，否则查询全部
     */
    @FormUrlEncoded
    @POST("Api/User/GetAddress")
    Flowable<ResponseBody> getAddressByDefault(@Field("isDefault") int isDefault);

    /**
     * 获取购物车商品列表
     *
     * @return
     */
    @GET("Api/ShopCart/GetList")
    Flowable<ResponseBody> getCartList(@Query("pagerows") int pagerows, @Query("page") int page);

    /**
     * type 1用户完善个人信息2修改实名认证 3修改性别
     *
     * @param body
     * @return
     */
    @POST("Api/User/UploadifyCusCertificates")
    Flowable<ResponseBody> uploadCusCertificates(@Body RequestBody body);

    /*检查注册手机号才是否已注册*/
    @FormUrlEncoded
    @POST("Api/Public/SmsCheckCustomerInfo")
    Flowable<ResponseBody> smsCheckCustomerInfo(@Field("mobile") String mobile);

    /**
     * 获取我的商品订单
     *
     * @return
     */
    @GET("Api/Order/GetMyProductOrder")
    Flowable<ResponseBody> getMyProductOrders(@Query("BillState") String BillState, @Query("Page") int Page, @Query("Rows") int Rows);

    /**
     * 身份证验证
     *
     * @return
     */
    @GET("idcard/query")
    Flowable<ResponseBody> queryIdCard(@Query("idcard") String idcard, @Query("realname") String realname, @Query("key") String key);

    /**
     * 获取下单时可用优惠券数量
     * Areacode 区域编号
     * extendedField 扩展字段
     * totalPrice 总价格
     * 0,规则优惠券,1,活动类型优惠券
     */
    @FormUrlEncoded
    @POST("Api/OrderService/GetDiscountCount")
    Flowable<ResponseBody> getDiscountCount(@Field("solutionId") String solutionId, @Field("areaCode") String areaCode, @Field("extendedField") String extendedField,
                                           @Field("totalPrice") String totalPrice);

    /**
     * 验证是否可保存领取电子保
     * customerFamilyMemberId 联系人ID
     * certificateId 证件号码
     * certificateType 证件类型
     * realName 姓名
     * engilshName 英文姓名
     * mobile 手机号码
     */
    @FormUrlEncoded
    @POST("Api/User/SaveContacts")
    Flowable<ResponseBody> saveContacts(@Field("customerFamilyMemberId") String customerFamilyMemberId, @Field("certificateId") String certificateId,
                                       @Field("certificateType") String certificateType,
                                       @Field("realName") String realName, @Field("engilshName") String engilshName,
                                       @Field("mobile") String mobile);

    /**
     * type 1 获取证件类型列表 2：判断是否上传了证件照片
     *
     * @return
     */
    @GET("Api/User/GetCusCertificates")
    Flowable<ResponseBody> getCusCertificates(@Query("type") String type);

    /**
     * 获取我的所有服务订单
     *
     * @param page
     * @param rows
     * @param state cateType =1为保险渠道，date无用
     *              0 待支付/待咨询；1 已支付/备注框为灰色/成单5 待评价6 售后订单7 已完成；
     *              -1 业管取消/待评价显示；-2 待审核；-3 待关闭 ；-4 已关闭的取消订单；-5、已拒单订单取消8 待结算，9已结算
     * @param date
     * @param cateType
     * @return
     */
    @FormUrlEncoded
    @POST("Api/OrderService/GetList")
    Flowable<ResponseBody> getOrderListByState(@Field("page") String page, @Field("rows") String rows,
                                              @Field("date") String date, @Field("state") String state,
                                              @Field("cateType") String cateType, @Field("loginType") String loginType, @Field("customerId") String customerId);

    /**
     * 获取用户证件列表
     *
     * @return
     */
    @GET("Api/User/GetCertificateTypeList")
    Flowable<ResponseBody> getCertificateTypes();

    /**
     * 修改个人证件信息
     *
     * @param body
     * @return
     */
    @POST("Api/User/EditCertificates")
    Flowable<ResponseBody> editCertificates(@Body RequestBody body);

    /**
     * 修改昵称
     *
     * @param Nickname
     * @return
     */
    @FormUrlEncoded
    @POST("Api/User/ModifyCustomerInfo")
    Flowable<ResponseBody> modifyCustomerNickname(@Field("nickname") String Nickname);

    /**
     * 获取服务点评
     *
     * @param serviceId
     * @param page
     * @param rows
     * @return
     */
    /*下单时按照点评类型（强推，基本，鸡肋）的条数返回，选择查看评论页显示点评*/
    @FormUrlEncoded
    @POST("Api/Service/GetServiceEvaluate")
    Flowable<ResponseBody> getServiceEvaluations(@Field("serviceId") String serviceId, @Field("page") int page, @Field("rows") int rows);

    /**
     * @param orderServiceId
     * @param Type 0为订单，1为需求
     * @return
     */
    @FormUrlEncoded
    @POST("Api/OrderService/Cancel")
    Flowable<ResponseBody> cancelServiceOrder(@Field("ServiceOrderId") String orderServiceId, @Field("Type") String Type);

    /**
     * @param orderServiceId
     * @param indexData
     * @param description
     * @return
     */
    @FormUrlEncoded
    @POST("Api/OrderService/SendServiceEvaluate")
    Flowable<ResponseBody> sendOrderEvaluate(@Field("orderServiceId") String orderServiceId,
                                            @Field("indexData") String indexData, @Field("description") String description);

    /**
     * @param requirementId
     * @param indexData
     * @param description
     * @return
     */
    @FormUrlEncoded
    @POST("Api/OrderService/SendServiceEvaluate")
    Flowable<ResponseBody> sendRequirementEvaluate(@Field("requirementId") String requirementId,
                                                  @Field("indexData") String indexData, @Field("description") String description);

    /**
     * 绑定微信提现
     *
     * @param wxNickName
     * @param wxIconUrl
     * @param wxOpenId
     * @param wxUnionId
     * @return
     */
    @FormUrlEncoded
    @POST("Api/Bound/BoundWx")
    Flowable<ResponseBody> bindWx(@Field("wxNickName") String wxNickName, @Field("wxIconUrl") String wxIconUrl,
                                 @Field("wxOpenId") String wxOpenId, @Field("wxUnionId") String wxUnionId);

    /**
     * 获取用户账单
     *
     * @param page
     * @param rows
     * @return
     */
    @GET("Api/User/GetBalanceInfo")
    Flowable<ResponseBody> getBalanceInfo(@Query("page") int page, @Query("rows") int rows);

    /**
     * 获取用户信息（三级）
     *
     * @return
     */
    @GET("Api/User/GetCustomerInfo")
    Flowable<ResponseBody> getCustomerInfo();

    /*获取热门搜索列表*/
    @Headers("Content-type:application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("Api/Public/GetHotSearchList")
    Flowable<ResponseBody> getHotSearchList(@Field("") int city);

    /**
     * 获取用户搜索历史
     *
     * @return
     */
    @POST("Api/Search/GetHistory")
    Flowable<ResponseBody> getSearchHistory();

    /**
     * 所有服务分类
     *
     * @return
     */
    @GET("Api/Public/GetAllCateList")
    Flowable<ResponseBody> getAllCateList(@Query("city") String city);

    /**
     * 微信提现，注销
     *
     * @return
     */
    @POST("Api/Bound/UnBoundWx")
    Flowable<ResponseBody> unbindWx();

    /**
     * 获取绑定支付订单的银行卡
     *
     * @return
     */
    @GET("Api/Bound/GetBoundList")
    Flowable<ResponseBody> getBoundList();

    /**
     * 获取不同类型的消息列表
     *
     * @param type  类型消息：0：发现卡；1：服务需求；2：商务活动；3：活动看点；4：服务订单；5；商品订单；6：易包信；7：任务中心；8：评论；9：优惠券；10：惊喜看点内容；11：定投大礼包；12：账务类；13：下单页消息
     * @param page  页码：页码
     * @param rows  每页记录数 ：默认10
     * @return
     */
    @FormUrlEncoded
    @POST("Api/Msg/GetMsg")
    Flowable<ResponseBody> getMessages(@Field("type") int type, @Field("contentId") String contentId,
                                      @Field("page") int page, @Field("rows") int rows);

    /**
     * 验证支付密码
     *
     * @param pwd
     * @return
     */
    @FormUrlEncoded
    @POST("Api/Pay/CheckPwd")
    Flowable<ResponseBody> verifyPayPwd(@Field("pwd") String pwd);

    /**
     * 个人账户明细(日历)
     *
     * @param Date
     * @param Rows
     * @param Page
     * @return
     */
    @FormUrlEncoded
    @POST("Api/User/GetWalletLog")
    Flowable<ResponseBody> getWalletLog(@Field("rows") int Rows, @Field("page") int Page, @Field("date") String Date);

    /*添加地址*/
    @FormUrlEncoded
    @POST("Api/User/AddAddress")
    Flowable<ResponseBody> addAddress(@Field("receivername") String receivername, @Field("mobile") String mobile, @Field("province") String province, @Field("city") String city, @Field("area") String area, @Field("address") String address,
                                     @Field("isdefault") int isdefault);

    /**
     * 获取点评详情
     *
     * @param orderId
     * @param type           0为订单，1为需求
     * @return
     */
    @FormUrlEncoded
    @POST("Api/OrderService/GetEntityById")
    Flowable<ResponseBody> getOrderEntity(@Field("ServiceOrderId") String orderId, @Field("Type") String type);

    /**
     * 获取易宝支付的订单信息
     *
     * @return
     */
    @Headers({"Content-type:application/json", "Accept:application/json"})
    @POST("pay/unifiedorder")
    Flowable<ResponseBody> unifiedOrder(@Body RequestBody body);

    /**
     * 获取优惠券列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Api/Coupon/GetList")
    Flowable<ResponseBody> getCouponList(@Field("areaCode") String areaCode);

    /**
     * Posts cateId as the only form field. If cateId is null, Retrofit drops it and the form body
     * carries no fields at all, instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("Api/User/GetFavoriteList")
    Flowable<ResponseBody> getFavoriteList(@Field("cateId") String cateId);


    /*获取轮播图*/
    @FormUrlEncoded
    @POST("Api/Home/GetAdvertiseList")
    Flowable<ResponseBody> getAdvertiseList(@Field("AdvertiseType") int advertiseType, @Field("AdvertisePosition") int advertisePosition, @Field("areaCode") String areaCode, @Field("firstRequest") int firstRequest);

    /**
     * Both values go into the URL query string rather than a form body. A long logJson therefore
     * lengthens the URL, and Retrofit percent-encodes its JSON characters.
     */
    @GET("Api/Home/GetUpgradeInfo")
    Flowable<ResponseBody> getUpgradeInfo(@Query("keyValue") String keyValue, @Query("logJson") String logJson);

    /*广告日志记录*/
    @FormUrlEncoded
    @POST("Api/Home/Logging")
    Flowable<ResponseBody> logAdvertise(@Field("advertiseType") int advertiseType, @Field("businessType") int businessType, @Field("businessId") String businessId,
                                        @Field("pageNo") String pageNo, @Field("positionNo") String positionNo, @Field("mobileOS") String mobileOS,
                                        @Field("mobileBrand") String mobileBrand, @Field("areaCode") String areaCode, @Field("longitude") String longitude,
                                        @Field("latitude") String latitude, @Field("description") String description, @Field("deviceId") String deviceId);

    /**
     * 新增服务订单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Api/OrderService/CreateOrder")
    Flowable<ResponseBody> createOrder(@Field("requirementId") String requirementId, @Field("solutionId") String solutionId, @Field("cardbenefitId") String cardbenefitId, @Field("userCouponId") String userCouponId,
                                      @Field("invoiceId") String invoiceId, @Field("addressId") String addressId, @Field("contactId") String contactId, @Field("orderType") int orderType, @Field("activityInventoryUsedData") String activityInventoryUsedData,
                                      @Field("parentOrderServiceId") String parentOrderServiceId);

    /**
     * 根据优惠券、权限、解决方案获取折扣价
     *
     * @param price     原始价格(必填)。单位，元
     * @param couponId  优惠券，当为0时，则客户未选择优惠券
     * @return
     */
    @FormUrlEncoded
    @POST("Api/Pay/GetFinalPrice")
    Flowable<ResponseBody> getFinalPrice(@Field("price") Double price, @Field("limitPrice") Double limitPrice, @Field("couponId") String couponId,
                                        @Field("activityInventoryUsedData") String activityInventoryUsedData, @Field("activityId") String activityId);

    /**
     * 获取反馈标签
     *
     * @return
     */
    @GET("Api/OrderService/GetWFFeekBackCusLabel")
    Flowable<ResponseBody> getFeedbackLabels();

    /**
     * 检验并注册用户
     *
     * @param mobile          手机号码
     * @param code            验证码
     * @param wxOpenId        微信OpenId
     * @param wxIconUrl       头像
     * @param nickName        昵称
     * @param sex             性别
     * @param recommenderName 推荐人
     * @return
     */
    @FormUrlEncoded
    @POST("Api/Public/AddUser")
    Flowable<ResponseBody> addUser(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String password, @Field("province") String province,
                                  @Field("city") String city, @Field("recommenderName") String recommenderName,
                                  @Field("wxOpenId") String wxOpenId, @Field("wxIconUrl") String wxIconUrl,
                                  @Field("nickName") String nickName, @Field("sex") int sex);

    /**
     * 获取商务活动的基础信息
     *
     * @param businessActivityId 商务活动ID(必填) key值
     * @return
     */
    @FormUrlEncoded
    @POST("Api/Activity/GetBaseInfo")
    Flowable<ResponseBody> getActivityBaseInfo(@Field("businessActivityId") String businessActivityId);

    /**
     * 通过用户搜索的数据获取与之相匹配的服务
     *
     * @param SearchValue 输入的自然语言
     * @param City        城市
     * @return
     */
    @FormUrlEncoded
    @POST("Api/Service/GetListBySearch")
    Flowable<ResponseBody> getServiceListBySearch(@Field("SearchValue") String SearchValue,
                                                 @Field("City") String City);

    /**
     * 上传多文件
     *
     * @param files 文件参数
     * @return
     */
    @Multipart
    @POST("FileUpload/UploadFileApp")
    Flowable<ResponseBody> uploadFiles(@Part List<MultipartBody.Part> files);

    /*删除地址*/
    @FormUrlEncoded
    @POST("Api/User/DeleteAddress")
    Flowable<ResponseBody> deleteAddresses(@Field("idList") String[] array);


    /**
     * 获取优惠券
     *
     * @param solutionId         解决方案ID(必填)
     * @param areaCode           区域编号(必填)
     * @param extendedField      扩展字段：诺亚助手（1）、隐形助手(2) (非必填)
     * @param totalPrice         订单总计 (必填)
     * @return
     */
    @FormUrlEncoded
    @POST("Api/Coupon/GetList")
    Flowable<ResponseBody> getCouponListBySolution(@Field("solutionId") String solutionId,
                                                  @Field("areaCode") String areaCode,
                                                  @Field("extendedField") String extendedField,
                                                  @Field("totalPrice") String totalPrice);

    /**
     * 获取保险所在的地方
     *
     * @return
     */
    @GET("Api/Public/GetPermanentPlace")
    Flowable<ResponseBody> getPermanentPlace();

    /**
     * 获取优惠券
     *
     * @param activityId    业管活动ID(必填)
     * @param areaCode      区域编号(必填)
     * @param extendedField 扩展字段：诺亚助手（1）、隐形助手(2) (非必填)
     * @param TotalPrice    订单总计 (必填)
     * @return
     */
    @FormUrlEncoded
    @POST("Api/Coupon/GetList")
    Flowable<ResponseBody> getCouponsByActivity(@Field("areaCode") String areaCode,
                                               @Field("extendedField") String extendedField,
                                               @Field("businessActivityId") String activityId,
                                               @Field("totalPrice") String TotalPrice);

    /**
     * 获取解决方案地址Url
     *
     * @return
     */
    @GET("Api/Public/GetSolutionUrl")
    Flowable<ResponseBody> getSolutionUrl();

    /**
     * 获取解决方案列表
     *
     * @param areaCode 区域编号（必填）
     * @return
     */
    @GET("Api/Service/GetServiceList")
    Flowable<ResponseBody> getServiceList(@Query("cateId") String cateId, @Query("areaCode") String areaCode);

    /**
     * 下单时获取下单的解决方案可用优惠券数量均带数量，没有则置空
     *
     * @param solutionId 解决方案ID（必填）
     * @param areaCode   区域代码（必填）
     * @param totalPrice 总价格
     * @return
     */
    @FormUrlEncoded
    @POST("Api/OrderService/GetDiscountCount")
    Flowable<ResponseBody> getDiscountCountBySolution(@Field("solutionId") String solutionId,
                                                     @Field("areaCode") String areaCode, @Field("totalPrice") String totalPrice);



    /**
     * 下单时获取下单的业管活动可用优惠券数量均带数量，没有则置空
     *
     * @param areaCode           区域代码（必填）
     * @param totalPrice         总价格
     * @param businessActivityId 业管活动ID
     * @param extendedField      扩展字段：诺亚助手（1）、隐形助手(2)
     * @return
     */
    @FormUrlEncoded
    @POST("Api/OrderService/GetDiscountCount")
    Flowable<ResponseBody> getDiscountCountByActivity(@Field("areaCode") String areaCode,
                                                     @Field("totalPrice") String totalPrice, @Field("businessActivityId") String businessActivityId, @Field("extendedField") String extendedField);

    /**
     * 获取发卡协议的Url
     *
     * @return
     */
    @GET("Api/Public/GetAgreementUrl")
    Flowable<ResponseBody> getAgreementUrl();

    /**
     * Parameterless GET in the same family as getAgreementUrl and getRechargeClauseUrl. The link
     * it yields has to be pulled out of the raw body by the caller.
     */
    @GET("Api/Public/GetWorkOrderUrl")
    Flowable<ResponseBody> getWorkOrderUrl();

    /**
     * The wire key is the lowercase string "parentid", not the Java name parentId.
     * getServicesByParentId uses that same key on a different path.
     */
    @GET("Api/Product/GetProductCateListByParentId")
    Flowable<ResponseBody> getProductCatesByParent(@Query("parentid") String parentId);

    /**
     * Parameterless GET. The card lists from getMyCardList, getBusinessCardList and getVipCardList
     * come from separate paths, not from this one.
     */
    @GET("Api/User/GetUnactivatedCard")
    Flowable<ResponseBody> getUnactivatedCards();

    @POST("Api/Order/PostageCalculate")
    Flowable<ResponseBody> calculatePostage(@Body RequestBody apiRequestBody);

    /**
     * 支付前进行金额的校验
     *
     * @param tradeType  交易类型(0,外出就保险,1:999会员卡,2:其他服务),目前传输2
     * @param tradeValue 交易值(外出就保险为订单id,999为会员卡id,其他服务为服务订单id或陪诊单id)
     * @return
     */
    @FormUrlEncoded
    @POST("Api/Pay/CheckPay")
    Flowable<ResponseBody> checkPay(@Field("TradeType") int tradeType,
                                   @Field("TradeValue") String tradeValue);

    /**
     * 根据优惠券，权益，解决方案获取折扣
     *
     * @param couponId           使用的优惠券（0则表示未选择优惠券）;若是商品，则是赠品规则编码拼接
     * @param solutionId         使用的解决方案
     * @return
     */
    @FormUrlEncoded
    @POST("Api/Pay/GetFinalPrice")
    Flowable<ResponseBody> getFinalPriceWithSolution(@Field("price") Double price, @Field("couponId") String couponId,
                                                    @Field("cardbenefitId") String benefitId,
                                                    @Field("solutionId") String solutionId);

    /**
     * Same path and the same three form fields as getFinalPriceWithCardBenefit, so equal arguments
     * produce identical requests. The Double price is written with String.valueOf, so 99.5 becomes
     * "99.5" and 100 becomes "100.0".
     */
    @FormUrlEncoded
    @POST("Api/Pay/GetFinalPrice")
    Flowable<ResponseBody> getFinalPriceWithBenefit(@Field("price") Double price, @Field("couponId") String couponId,
                                                   @Field("cardbenefitId") String benefitId);


    /**
     * Sends only price and couponId, so the server gets no cardbenefitId or solutionId. For
     * example, price 100.0 with couponId "0" posts price=100.0&couponId=0.
     */
    @FormUrlEncoded
    @POST("Api/Pay/GetFinalPrice")
    Flowable<ResponseBody> getFinalPriceByCoupon(@Field("price") Double price, @Field("couponId") String couponId);


    /*统一支付系统 PAYTYPE:1：支付宝支付；2；微信支付；03：易宝微信支付；05：易宝支付宝支付；06：易宝网银支付；0：余额支付
     * */
    @FormUrlEncoded
    @POST("Api/Pay/UnifiedPreOrder")
    Flowable<ResponseBody> unifiedPreOrder(@Field("TradeValue") String tradeValue,
                                          @Field("TradeType") int tradeType,
                                          @Field("TradeAmount") Double tradeAmount,
                                          @Field("PayType") int PayType,
                                          @Field("ExtraPayJson") String ExtraPayJson,
                                          @Field("ExtendedField") String ExtendedField);


    /**
     * Same path, field names and parameter types as unifiedPreOrder, so both methods emit the same
     * request for the same arguments. A null tradeAmount is omitted from the form rather than sent
     * as zero.
     */
    @FormUrlEncoded
    @POST("Api/Pay/UnifiedPreOrder")
    Flowable<ResponseBody> submitUnifiedPreOrder(@Field("TradeValue") String tradeValue,
                                          @Field("TradeType") int tradeType,
                                          @Field("TradeAmount") Double tradeAmount,
                                          @Field("PayType") int PayType,
                                          @Field("ExtraPayJson") String ExtraPayJson,
                                          @Field("ExtendedField") String ExtendedField);

    /**
     * 使用余额支付
     *
     * @param OrderId          订单ID
     * @param Type        交易类型(0:外出就保险;1:999会员卡;2:解决方案)
     * @param VipCardId         业管卡ID
     * @param UsePoint              积分
     * @param RewardValueId 礼品卡
     * @param PaySign 支付密码
     * @return
     */
    @FormUrlEncoded
    @POST("Api/Pay/BalancePay")
    Flowable<ResponseBody> balancePay(@Field("OrderId") String OrderId,
                                     @Field("Type") int Type, @Field("VipCardId") String VipCardId,
                                     @Field("UsePoint") String UsePoint,
                                     @Field("RewardValueId") String RewardValueId,
                                     @Field("PaySign") String PaySign);

    /**
     * Writes three fields to ModifyCustomerInfo in one call. gender and iscertification are
     * primitive ints, so they are always present in the form. The single-field methods on this
     * path (nickname, realname, gender, birthday) send only their own key.
     */
    @FormUrlEncoded
    @POST("Api/User/ModifyCustomerInfo")
    Flowable<ResponseBody> modifyRealnameAndGender(@Field("realname") String realname, @Field("gender") int gender, @Field("iscertification") int iscertification);

    /**
     * 检测是否支持支付
     * */
    @FormUrlEncoded
    @POST("Api/Pay/CheckPaymentPwd")
    Flowable<ResponseBody> checkPaymentPwd(@Field("") String payPwd);

    /**
     * GET on Api/User/Logout. This is a different path from logout and signOut, which both target
     * Api/Login/Out, with POST and GET respectively.
     */
    @GET("Api/User/Logout")
    Flowable<ResponseBody> logoutUser();

    /*加入购物车*/
    @FormUrlEncoded
    @POST("Api/ShopCart/Add")
    Flowable<ResponseBody> addToCart(@Field("productid") String productid, @Field("qty") int qty);

    /**
     * Posts the caller-built body unchanged to Api/Order/Create. Any structure the server expects
     * must already be serialized into the RequestBody before this call.
     */
    @POST("Api/Order/Create")
    Flowable<ResponseBody> createProductOrder(@Body RequestBody body);

    /**
     * Like createProductOrder, the reviews payload is passed through as a raw RequestBody. Its
     * encoding is decided entirely by whoever constructs it.
     */
    @POST("Api/Order/ProductOrderReviews")
    Flowable<ResponseBody> submitProductReviews(@Body RequestBody body);

    /**
     * 完善个人信息
     *
     * @param Nickname
     * @return
     */
    @FormUrlEncoded
    @POST("Api/User/ModifyPersonalInfo")
    Flowable<ResponseBody> modifyNickname(@Field("nickName") String Nickname);

    /**
     * 完善个人信息
     *
     * @param Sex
     * @return
     */
    @FormUrlEncoded
    @POST("Api/User/ModifyPersonalInfo")
    Flowable<ResponseBody> modifyPersonalGender(@Field("gender") String Sex);

    /**
     * 完善个人信息
     *
     * @param Birthday
     * @return
     */
    @FormUrlEncoded
    @POST("Api/User/ModifyPersonalInfo")
    Flowable<ResponseBody> modifyBirthday(@Field("birthday") String Birthday);

    /**
     * 完善个人信息
     *
     * @param MaritalStatus
     * @return
     */
    @FormUrlEncoded
    @POST("Api/User/ModifyPersonalInfo")
    Flowable<ResponseBody> modifyMaritalStatus(@Field("maritalStatus") String MaritalStatus);

    /**
     * 完善个人信息
     *
     * @param HeadIcon
     * @return
     */
    @FormUrlEncoded
    @POST("Api/User/ModifyPersonalInfo")
    Flowable<ResponseBody> modifyHeadIcon(@Field("headIcon") String HeadIcon);

    /**
     * 获取会员卡详情
     *
     * @param cardId businessCardId
     * @return
     */
    @GET("Api/VipCard/GetCardInfo")
    Flowable<ResponseBody> getCardInfo(@Query("businessCardId") String cardId);

    /**
     * 根据方案获取我的业管卡列表
     *
     * @param solutionId
     * @return
     */
    @GET("Api/VipCard/GetMyList")
    Flowable<ResponseBody> getMyCardsBySolution(@Query("solutionId") String solutionId);

    /**
     * 收藏解决方案
     *
     * @param solutionId
     * @return
     */
    @Headers("Content-type:application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("Api/Service/AddUserFavorite")
    Flowable<ResponseBody> addUserFavorite(@Field("") String solutionId);

    /**
     * 取消收藏解决方案
     *
     * @param solutionId
     * @return
     */
    @Headers("Content-type:application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("Api/Service/CancelUserFavorite")
    Flowable<ResponseBody> cancelUserFavorite(@Field("") String solutionId);

    /**
     * 获取商务活动的基本信息
     *
     * @param businessActivityId businessActivityId
     * @return
     */
    @FormUrlEncoded
    @POST("Api/Activity/GetBaseInfo")
    Flowable<ResponseBody> getActivityInfo(@Field("businessActivityId") String businessActivityId);

    /**
     * GetOrderInfo is addressed here by requirementId. getOrderInfoByServiceId and
     * getServiceOrderInfo post orderServiceId to the same path instead, so the field name tells
     * the server which kind of id is meant.
     */
    @FormUrlEncoded
    @POST("Api/OrderService/GetOrderInfo")
    Flowable<ResponseBody> getOrderInfoByRequirement(@Field("requirementId") String requirementId);

    /**
     * Same path and single field as getServiceOrderInfo, so the two produce identical requests. It
     * differs from getOrderInfoByRequirement only in the key orderServiceId.
     */
    @FormUrlEncoded
    @POST("Api/OrderService/GetOrderInfo")
    Flowable<ResponseBody> getOrderInfoByServiceId(@Field("orderServiceId") String orderServiceId);

    /**
     * Identical request to closeOrder: the same path and one orderServiceId field.
     */
    @FormUrlEncoded
    @POST("Api/OrderService/Close")
    Flowable<ResponseBody> closeOrderService(@Field("orderServiceId") String orderServiceId);

    /*创建其他人的订单*/
    @FormUrlEncoded
    @POST("Api/OrderService/CreateOther")
    Flowable<ResponseBody> createOtherOrder(@Field("customerId") String customerId, @Field("data") String data, @Field("loginType") String loginType);

    /**
     * 获取用户的基本信息
     *
     * @param userId userId
     * @return
     */
    @FormUrlEncoded
    @POST("Api/User/GetBaseInfo")
    Flowable<ResponseBody> getUserBaseInfo(@Field("userId") String userId);

    /**
     * 购买会员卡前，检测是否可以购买
     *
     * @param businessCardId
     * @return
     */
    @FormUrlEncoded
    @POST("Api/VipCard/CardPayCheck")
    Flowable<ResponseBody> checkCardPay(@Field("businessCardId") String businessCardId);

    /**
     * 通过转让日志ID获取转让的交易id
     */
    @FormUrlEncoded
    @POST("Api/VipCard/GetTransferId")
    Flowable<ResponseBody> getTransferId(@Field("tradeNo") String tradeNo);


    /**
     * page and rows are primitive ints and are always posted. For example, page 2 with rows 10
     * sends page=2&rows=10.
     */
    @FormUrlEncoded
    @POST("Api/VipCard/GetLogTransfer")
    Flowable<ResponseBody> getTransferLogs(@Field("page") int page, @Field("rows") int rows);

    /**
     * 获取购卡日志
     */
    @FormUrlEncoded
    @POST("Api/VipCard/GetLogBuyVipCard")
    Flowable<ResponseBody> getBuyVipCardLog(@Field("logId") String logId);

    /*获取领保险详情*/
    @FormUrlEncoded
    @POST("Api/OrderService/GetInfo")
    Flowable<ResponseBody> getOrderInfo(@Field("requirementId") String requirementId);

    /**
     * 修改证件信息
     *
     * @param body
     * @return
     */
    @POST("Api/User/SaveusCertificates")
    Flowable<ResponseBody> saveUsCertificates(@Body RequestBody body);

    /**
     * 完善个人信息
     *
     * @param realName
     * @return
     */
    @FormUrlEncoded
    @POST("Api/User/ModifyCustomerInfo")
    Flowable<ResponseBody> modifyRealname(@Field("realname") String realName);

    /**
     * 获取充值金额项
     */
    @POST("Api/Pay/GetWalletChargeList")
    Flowable<ResponseBody> getWalletChargeList();

    /**
     * 检测是否有支付密码
     */
    @POST("Api/Pay/GetPwd")
    Flowable<ResponseBody> getPayPwd();

    /**
     * 获取用户的账户余额，优惠券数量，业管券数量
     *
     * @return
     */
    @POST("Api/User/GetWallet")
    Flowable<ResponseBody> getWallet();

    /**
     * queryJson travels as a URL query value. A caller-serialized JSON string is percent-encoded
     * by Retrofit, so braces and quotes appear escaped in the URL.
     */
    @GET("Api/User/GetWalletLogList")
    Flowable<ResponseBody> getWalletLogList(@Query("queryJson") String queryJson);

    /**
     * Encodes queryJson the same way as getWalletLogList and differs from it only in the path.
     */
    @GET("Api/User/GetWalletLogListByMonth")
    Flowable<ResponseBody> getWalletLogByMonth(@Query("queryJson") String queryJson);

    /**
     * 新手机号验证码获取
     */
    @FormUrlEncoded
    @POST("Api/User/ModifyMobile")
    Flowable<ResponseBody> modifyMobile(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode, @Field("loginType") String loginType);

    /**
     * 新手机号验证码获取
     */
    @FormUrlEncoded
    @POST("Api/User/CheckMobile")
    Flowable<ResponseBody> checkMobile(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode, @Field("loginType") String loginType);

    /**
     * 设置默认地址
     */
    @GET("Api/User/SetDefaultAddress")
    Flowable<ResponseBody> setDefaultAddressById(@Query("customeraddressid") String addressId);

    /*修改地址*/
    @FormUrlEncoded
    @POST("Api/User/ModifyAddress")
    Flowable<ResponseBody> modifyAddress(@Field("customeraddressid") String customeraddressid, @Field("receivername") String receivername, @Field("mobile") String mobile, @Field("province") String province, @Field("city") String city, @Field("area") String area, @Field("address") String address);

    /**
     * 请求获取地址列表
     */
    @GET("Api/User/GetAddressList")
    Flowable<ResponseBody> getAddressList();

    /**
     * 获取我的卡列表
     */
    @GET("Api/User/GetMyCardList")
    Flowable<ResponseBody> getMyCardList();

    /*获取我的业管券列表*/
    @FormUrlEncoded
    @POST("Api/VipCard/GetBenfitList")
    Flowable<ResponseBody> getBenefitList(@Field("solutionId") String solutionId);

    /**
     * 获取我的管家信息
     */
    @POST("Api/User/GetMyButlerInfo")
    Flowable<ResponseBody> getMyButlerInfo();


    /**
     * 提交意见和建议
     */
    @FormUrlEncoded
    @POST("Api/User/SubmitAdvice")
    Flowable<ResponseBody> submitAdvice(@Field("customerid") String customerid,
                                       @Field("content") String content);

    /**
     * 保存/修改用户发票信息
     */
    @FormUrlEncoded
    @POST("Api/Invoice/Save")
    Flowable<ResponseBody> saveInvoice(@Field("customerInvoiceInfoId") String customerInvoiceInfoId, @Field("isDefault") int isDefault, @Field("titleType") String titleType, @Field("personalTitle") String personalTitle,
                                      @Field("companyTitle") String companyTitle, @Field("companyTax") String companyTax, @Field("telephone") String telephone, @Field("companyAccount") String companyAccount,
                                      @Field("companyBank") String companyBank, @Field("companyAddress") String companyAddress);


    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("Api/Login/SendCode")
    Flowable<ResponseBody> getVerifyCode(@Field("mobile") String mobile, @Field("loginType") String loginType);

    /**
     * 保验证码
     */
    @FormUrlEncoded
    @POST("Api/Login/CheckCode")
    Flowable<ResponseBody> checkVerifyCode(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode, @Field("loginType") String loginType);

    /**
     * Same bodiless POST to Api/Pay/GetPwd as getPayPwd. With no parameters, Retrofit sends an
     * empty request body.
     */
    @POST("Api/Pay/GetPwd")
    Flowable<ResponseBody> getPayPwdSetting();

    /**
     * 重置支付密码
     */
    @FormUrlEncoded
    @POST("Api/Pay/RestPwd")
    Flowable<ResponseBody> resetPayPwd(@Field("verifyCode") String verifyCode, @Field("pwd") String pwd);

    /**
     * 修改支付密码
     */
    @FormUrlEncoded
    @POST("Api/Pay/UpdatePwd")
    Flowable<ResponseBody> updatePayPwd(@Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd);

    /**
     * 获取充值条款Url
     */
    @GET("Api/Public/GetRechargeClauseUrl")
    Flowable<ResponseBody> getRechargeClauseUrl();

    /**
     * type follows the numbering given on getMessages, and contentId selects the item. type is a
     * primitive int, so it is sent even when left at zero.
     */
    @FormUrlEncoded
    @POST("Api/Msg/Delete")
    Flowable<ResponseBody> deleteMessage(@Field("type") int type, @Field("contentId") String contentId);

    /**
     * Uses the same customerInvoiceInfoId key that saveInvoice posts, so an id obtained for an
     * invoice there can be passed here.
     */
    @FormUrlEncoded
    @POST("Api/Invoice/Remove")
    Flowable<ResponseBody> removeInvoice(@Field("customerInvoiceInfoId") String customerInvoiceInfoId);

    /*保险列表*/
    @FormUrlEncoded
    @POST("Api/OrderService/GetOrderList")
    Flowable<ResponseBody> getOrderList(@Field("page") int page, @Field("rows") int rows, @Field("state") String state);

    /*获取冻结脏钱*/
    @GET("Api/User/GetFreezeInfo")
    Flowable<ResponseBody> getFreezeInfo(@Query("page") int page,@Query("rows") int rows);

    /*检测用户是否设置了支付密码*/
    @GET("Api/Pay/GetPaymentPwd")
    Flowable<ResponseBody> getPaymentPwd();

    /*修改性别*/
    @FormUrlEncoded
    @POST("Api/User/ModifyCustomerInfo")
    Flowable<ResponseBody> modifyGender(@Field("gender") int gender);

    /*获取广告列表*/
    @GET("Api/Advertise/GetList")
    Flowable<ResponseBody> getAdvertisesByPosition(@Query("positionNo") String positionNo);

        /**
         * 首页数据接口，轮播图，icon 各个版块等
         */
        @GET("Api/Public/GetHomeIcon")/*首页数据接口*/
        Flowable<ResponseBody> getHomeIcon();


    /**
     * 获取客服权益的url
     */
    @GET("Api/Public/GetCustomerRightUrl")
    Flowable<ResponseBody> getCustomerRightUrl();

/**
 * 获取积分权益的url
 */
@GET("Api/Public/GetPointRuleUrl")
Flowable<ResponseBody> getPointRuleUrl();
    /**
     * 获取关于我们的url
     */
    @GET("Api/Public/GetAboutUsUrl")
    Flowable<ResponseBody> getAboutUsUrl();

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("Api/User/SubmitFeedback")
    Flowable<ResponseBody> submitFeedback(@Field("Content") String Content);

    /**
     * 获取奖励类型
     */
    @GET("Api/Public/GetRewardList")
    Flowable<ResponseBody> getRewardList();

    /*根据商品类别获取商品列表*/
    @GET("Api/Product/GetListByCateId")
    Flowable<ResponseBody> getProductsByCate(@Query("queryJson") String queryJson);

    /**
     * 提交反馈标签
     */
    @FormUrlEncoded
    @POST("Api/OrderService/SubmitWFFeedBack")
    Flowable<ResponseBody> submitFeedbackLabel(@Field("requirementId") String requirementId,
                                              @Field("customLabel") String customLabel, @Field("description") String description);

    /**
     * Posts customerId under the Api/Butler prefix. getMyButler and getMyButlerInfo sit under
     * Api/User and send no id.
     */
    @FormUrlEncoded
    @POST("Api/Butler/GetUserInfo")
    Flowable<ResponseBody> getButlerUserInfo(@Field("customerId") String customerId);

    /*获取权益支持无险种orderServiceId代表无险种requirementid代表有险种*/
    @FormUrlEncoded
    @POST("Api/OrderService/GetSolution")
    Flowable<ResponseBody> getOrderSolution(@Field("requirementId") String requirementId,@Field("solutionId") String solutionId);

    /**
     * The query key is lowercase "productid". A null productId is dropped, which leaves a bare GET
     * with no query string.
     */
    @GET("Api/Product/GetEntityById")
    Flowable<ResponseBody> getProductById(@Query("productid") String productId);

    /**
     * Parameterless GET for the top-level service categories. Product categories come from
     * Api/Product/GetProductCateList instead.
     */
    @GET("Api/Service/GetTopCateList")
    Flowable<ResponseBody> getTopCateList();

    /**
     * city is sent as a query parameter. If it is null, Retrofit omits it and the request carries
     * no city filter.
     */
    @GET("Api/Service/GetPageList")
    Flowable<ResponseBody> getServicePageList(@Query("city") String city);

    /**
     * Sends lowercase "serviceid" in the query. getServiceInfo and getServiceIndex use the
     * camel-case key serviceId on their own paths.
     */
    @GET("Api/Service/GetEntityById")
    Flowable<ResponseBody> getServiceById(@Query("serviceid") String serviceId);

    /**
     * Parameterless GET under Api/OrderService. Nothing is passed in, so the response depends only
     * on the request itself.
     */
    @GET("Api/OrderService/GetStateList")
    Flowable<ResponseBody> getOrderStateList();

    /**
     * Parameterless GET that sits beside GetStateList and GetCateList and differs from them only
     * in path.
     */
    @GET("Api/OrderService/GetDateList")
    Flowable<ResponseBody> getOrderDateList();

    /**
     * Parameterless GET on the order category list path. The caller reads the raw body.
     */
    @GET("Api/OrderService/GetCateList")
    Flowable<ResponseBody> getOrderCateList();

    /**
     * The city query key matches getServicePageList and getAllCateList. A null value is dropped
     * from the URL.
     */
    @GET("Api/Service/GetRecommendService")
    Flowable<ResponseBody> getRecommendService(@Query("city") String city);

    /**
     * Parameterless GET under Api/Home, next to GetAreaList and the advertising endpoints.
     */
    @GET("Api/Home/GetAreaHot")
    Flowable<ResponseBody> getAreaHot();

    /**
     * The wire key is lowercase "customerid", whatever the Java parameter is called.
     */
    @FormUrlEncoded
    @POST("Api/OrderService/CancelRefund")
    Flowable<ResponseBody> cancelRefund(@Field("customerid") String customerId);

    /**
     * Parameterless GET. The area codes passed elsewhere as areaCode are chosen by the caller, not
     * filled in by this interface.
     */
    @GET("Api/Home/GetAreaList")
    Flowable<ResponseBody> getAreaList();

    /**
     * areaCode is the only query value. A null areaCode sends the GET without a query string.
     */
    @GET("Api/Service/GetServiceHot")
    Flowable<ResponseBody> getServiceHot(@Query("areaCode") String areaCode);

    /**
     * Same path and field as getServiceInfoDetail, so both send an identical serviceId form post.
     */
    @FormUrlEncoded
    @POST("Api/Service/GetServiceInfo")
    Flowable<ResponseBody> getServiceInfo(@Field("serviceId") String serviceId);

    /**
     * Identical request to getServiceInfo. Callers may use either method.
     */
    @FormUrlEncoded
    @POST("Api/Service/GetServiceInfo")
    Flowable<ResponseBody> getServiceInfoDetail(@Field("serviceId") String serviceId);

    /**
     * Posts serviceId=<id> to the same AddUserFavorite path that addUserFavorite uses. Here the
     * field has an explicit name, and no extra header annotation is added.
     */
    @FormUrlEncoded
    @POST("Api/Service/AddUserFavorite")
    Flowable<ResponseBody> addFavoriteService(@Field("serviceId") String serviceId);

    /**
     * POST with no parameters, so the body is empty. saveContacts and removeContacts on nearby
     * paths use customerFamilyMemberId as the key.
     */
    @POST("Api/User/GetContacts")
    Flowable<ResponseBody> getContacts();

    /**
     * Counterpart of addFavoriteService on the CancelUserFavorite path, with the same serviceId
     * form key.
     */
    @FormUrlEncoded
    @POST("Api/Service/CancelUserFavorite")
    Flowable<ResponseBody> cancelFavoriteService(@Field("serviceId") String serviceId);

    /**
     * Parameterless GET. saveInvoice and removeInvoice change the records this list returns.
     */
    @GET("Api/Invoice/GetList")
    Flowable<ResponseBody> getInvoiceList();

    /**
     * serviceId in camel case as a query value, unlike the lowercase key used by getServiceById.
     */
    @GET("Api/Service/GetServiceIndex")
    Flowable<ResponseBody> getServiceIndex(@Query("serviceId") String serviceId);

    /**
     * Parameterless GET on the favourite categories. getFavoriteList then takes a cateId to filter
     * favourites.
     */
    @GET("Api/User/GetFavoriteCateList")
    Flowable<ResponseBody> getFavoriteCateList();

    /**
     * Shares the Cancel path with cancelServiceOrder but sends requirementId instead of the
     * ServiceOrderId/Type pair.
     */
    @FormUrlEncoded
    @POST("Api/OrderService/Cancel")
    Flowable<ResponseBody> cancelRequirement(@Field("requirementId") String requirementId);

    /**
     * Parameterless GET. The modify* methods that post to Api/User/ModifyPersonalInfo update the
     * same area of data one field at a time.
     */
    @GET("Api/User/GetPersonalInfo")
    Flowable<ResponseBody> getPersonalInfo();

    /**
     * Posts a single customerAddressId. deleteAddresses, on a different path, sends an idList
     * array instead.
     */
    @FormUrlEncoded
    @POST("Api/User/RemoveAddress")
    Flowable<ResponseBody> removeAddress(@Field("customerAddressId") String customerAddressId);

    /**
     * Parameterless GET under Api/VipCard. getMyVipCards and getMyCardsBySolution use the
     * GetMyList path instead.
     */
    @GET("Api/VipCard/GetList")
    Flowable<ResponseBody> getVipCardList();

    /**
     * POST with keyValue to Api/User/SetDefalutAddress. setDefaultAddressById differs in verb,
     * path and key, since it sends a GET with customeraddressid to SetDefaultAddress.
     */
    @FormUrlEncoded
    @POST("Api/User/SetDefalutAddress")
    Flowable<ResponseBody> setDefaultAddress(@Field("keyValue") String keyValue);

    /**
     * Bodiless POST to the same GetMyList path that getMyCardsBySolution reaches by GET with a
     * solutionId query.
     */
    @POST("Api/VipCard/GetMyList")
    Flowable<ResponseBody> getMyVipCards();

    /**
     * Uses the customerFamilyMemberId key that saveContacts also posts, so ids move between the
     * two calls unchanged.
     */
    @FormUrlEncoded
    @POST("Api/User/RemoveContacts")
    Flowable<ResponseBody> removeContacts(@Field("customerFamilyMemberId") String customerFamilyMemberId);

    /**
     * One orderServiceId form field. A null id is omitted and leaves an empty form body.
     */
    @FormUrlEncoded
    @POST("Api/OrderService/Confirm")
    Flowable<ResponseBody> confirmOrderService(@Field("orderServiceId") String orderServiceId);

    /**
     * Parameterless GET under Api/User next to the wallet log queries. Those queries take a
     * queryJson string instead.
     */
    @GET("Api/User/GetWalletLogDateList")
    Flowable<ResponseBody> getWalletLogDateList();

    /**
     * Same request as closeOrderService: an orderServiceId post to Api/OrderService/Close.
     */
    @FormUrlEncoded
    @POST("Api/OrderService/Close")
    Flowable<ResponseBody> closeOrder(@Field("orderServiceId") String orderServiceId);

    /**
     * Type, ThirdPartyType and both amounts are primitives, so they are always sent. The doubles
     * are written with String.valueOf: a 50 third-party and 0 balance split posts
     * ThirdPartyPay=50.0&BalancePay=0.0.
     */
    @FormUrlEncoded
    @POST("Api/Pay/GeneratePrePayment")
    Flowable<ResponseBody> generatePrePayment(@Field("Type") int type, @Field("VipCardId") String vipCardId, @Field("ThirdPartyType") int thirdPartyType,
                                              @Field("ThirdPartyPay") double thirdPartyPay, @Field("BalancePay") double balancePay, @Field("RewardValueId") String rewardValueId);

    /**
     * 单文件上传
     */
    @Multipart
    @POST("FileUpload/UploadFileApp")
    Flowable<ResponseBody> uploadFile(@Part("FolderName") RequestBody folderName, @Part("Token") RequestBody token, @Part MultipartBody.Part file);

    /**
     * Capitalised keys OldPwd, NewPwd and Code on UpdatePaymentPwd. updatePayPwd posts lowercase
     * oldPwd and newPwd to Api/Pay/UpdatePwd with no code.
     */
    @FormUrlEncoded
    @POST("Api/Pay/UpdatePaymentPwd")
    Flowable<ResponseBody> updatePaymentPwd(@Field("OldPwd") String oldPwd, @Field("NewPwd") String newPwd, @Field("Code") String code);

    /**
     * The new password and its repeat go out as separate fields. Any check that they match happens
     * outside this interface.
     */
    @FormUrlEncoded
    @POST("Api/Public/SmsUpdatePassword")
    Flowable<ResponseBody> smsUpdatePassword(@Field("mobile") String mobile, @Field("code") String code, @Field("newpassword") String newpassword,
                                             @Field("repassword") String repassword);

    /**
     * Capitalised keys for the order, service and three result values. sendOrderEvaluate posts
     * lowercase orderServiceId with indexData to SendServiceEvaluate instead.
     */
    @FormUrlEncoded
    @POST("Api/OrderService/AddServiceEvaluate")
    Flowable<ResponseBody> addServiceEvaluate(@Field("OrderServiceId") String orderServiceId, @Field("ServiceId") String serviceId, @Field("Description") String description,
                                              @Field("ServiceResult") String serviceResult, @Field("ButlerResult") String butlerResult, @Field("ConsumptionResult") String consumptionResult);

    /**
     * Activates by customerCardId. activateCardByCode hits the same path with enCode and
     * secretKey, so the fields present tell the two cases apart.
     */
    @FormUrlEncoded
    @POST("Api/VipCard/Activate")
    Flowable<ResponseBody> activateCard(@Field("customerCardId") String customerCardId);

    /**
     * Identical request to getOrderInfoByServiceId.
     */
    @FormUrlEncoded
    @POST("Api/OrderService/GetOrderInfo")
    Flowable<ResponseBody> getServiceOrderInfo(@Field("orderServiceId") String orderServiceId);

    /**
     * logId is also the key used by getBuyVipCardLog, but on a different path.
     */
    @FormUrlEncoded
    @POST("Api/User/GetRechargeInfo")
    Flowable<ResponseBody> getRechargeInfo(@Field("logId") String logId);

    /**
     * Same path and field as verifyPayPwd. The pwd value is posted as given.
     */
    @FormUrlEncoded
    @POST("Api/Pay/CheckPwd")
    Flowable<ResponseBody> checkPayPwd(@Field("pwd") String pwd);

    /**
     * Same path and fields as getFinalPriceWithBenefit, so equal arguments give equal requests. A
     * null price or benefitId is omitted.
     */
    @FormUrlEncoded
    @POST("Api/Pay/GetFinalPrice")
    Flowable<ResponseBody> getFinalPriceWithCardBenefit(@Field("price") Double price, @Field("couponId") String couponId,
                                                        @Field("cardbenefitId") String benefitId);

    /**
     * The system query value is the only input. getUpgradeInfo reads from Api/Home/GetUpgradeInfo
     * with different keys.
     */
    @GET("Api/Public/GetUpdateInfo")
    Flowable<ResponseBody> getUpdateInfo(@Query("system") String system);

    /**
     * Uses the TradeValue and TradeType keys of checkPay and unifiedPreOrder. The tradeType values
     * follow the numbering documented on checkPay.
     */
    @FormUrlEncoded
    @POST("Api/Pay/GetPayInfo")
    Flowable<ResponseBody> getPayInfo(@Field("TradeValue") String tradeValue, @Field("TradeType") int tradeType);

    /**
     * contentId, page and rows go in the query string. The int paging values are always present,
     * even when left at zero.
     */
    @GET("Api/User/GetSystemMessage")
    Flowable<ResponseBody> getSystemMessages(@Query("contentId") String contentId, @Query("page") int page, @Query("rows") int rows);

    /**
     * Sends parentid and city as query values. A null city is dropped and a null parent id is
     * dropped too.
     */
    @GET("Api/Service/GetListByParentId")
    Flowable<ResponseBody> getServicesByParentId(@Query("parentid") String parentId, @Query("city") String city);

    /**
     * GET on the same path that getOrderListByState posts to. Here page and rows are ints in the
     * query rather than String form fields.
     */
    @GET("Api/OrderService/GetList")
    Flowable<ResponseBody> getServiceOrders(@Query("state") String state, @Query("page") int page, @Query("rows") int rows);

    /**
     * Targets ModifyCustomerInfo. modifyBirthday sends a birthday key to ModifyPersonalInfo
     * instead.
     */
    @FormUrlEncoded
    @POST("Api/User/ModifyCustomerInfo")
    Flowable<ResponseBody> modifyCustomerBirthday(@Field("birthday") String birthday);

    /**
     * Pages activity evaluations by businessActivityId. page and rows are primitives and are
     * always posted.
     */
    @FormUrlEncoded
    @POST("Api/Activity/GetEvaluate")
    Flowable<ResponseBody> getActivityEvaluations(@Field("businessActivityId") String businessActivityId, @Field("page") int page, @Field("rows") int rows);

    /**
     * Same ServiceOrderId and Type keys as cancelServiceOrder, where Type 0 means an order and 1 a
     * requirement.
     */
    @FormUrlEncoded
    @POST("Api/OrderService/Delete")
    Flowable<ResponseBody> deleteServiceOrder(@Field("ServiceOrderId") String serviceOrderId, @Field("Type") String type);

    /**
     * Posts to GetMsg without the type field that getMessages sends. contentId alone narrows the
     * request.
     */
    @FormUrlEncoded
    @POST("Api/Msg/GetMsg")
    Flowable<ResponseBody> getMessagesByContent(@Field("contentId") String contentId, @Field("page") int page, @Field("rows") int rows);

    /**
     * GET with contentId in the query. The removal is triggered by the GET request itself.
     */
    @GET("Api/User/DeleteSystemMessage")
    Flowable<ResponseBody> deleteSystemMessage(@Query("contentId") String contentId);

    /**
     * areaCode, page and rows go in the form. With a null areaCode only the two paging fields
     * remain.
     */
    @FormUrlEncoded
    @POST("Api/Activity/GetList")
    Flowable<ResponseBody> getActivityList(@Field("areaCode") String areaCode, @Field("page") int page, @Field("rows") int rows);

    /**
     * GET on Api/Public/VipCardActivate with cardId in the query. activateCard posts to a
     * different path.
     */
    @GET("Api/Public/VipCardActivate")
    Flowable<ResponseBody> activateVipCard(@Query("cardId") String cardId);

    /**
     * Lowercase searchValue and areaCode. getServiceListBySearch uses capitalised SearchValue and
     * City on its own path.
     */
    @FormUrlEncoded
    @POST("Api/Search/GetSearchList")
    Flowable<ResponseBody> getSearchList(@Field("searchValue") String searchValue, @Field("areaCode") String areaCode);

    /**
     * One of six methods posting to Api/Coupon/GetList. This one fills solutionId, areaCode and
     * extendedField but no price.
     */
    @FormUrlEncoded
    @POST("Api/Coupon/GetList")
    Flowable<ResponseBody> getCouponListWithExtension(@Field("solutionId") String solutionId, @Field("areaCode") String areaCode, @Field("extendedField") String extendedField);

    /**
     * certificateBagId travels in the query of a GET. A null id sends the path without a query
     * string.
     */
    @GET("Api/User/DeleteCertificates")
    Flowable<ResponseBody> deleteCertificate(@Query("certificateBagId") String certificateBagId);

    /**
     * Coupon list narrowed to solutionId and areaCode. The other Coupon/GetList keys are simply
     * absent.
     */
    @FormUrlEncoded
    @POST("Api/Coupon/GetList")
    Flowable<ResponseBody> getCouponListBySolutionArea(@Field("solutionId") String solutionId, @Field("areaCode") String areaCode);

    /**
     * Coupon list with areaCode and extendedField only. There is no solution or activity id,
     * unlike getCouponsByActivity.
     */
    @FormUrlEncoded
    @POST("Api/Coupon/GetList")
    Flowable<ResponseBody> getCouponListByExtension(@Field("areaCode") String areaCode, @Field("extendedField") String extendedField);

    /**
     * Posts the card id together with the recipient's mobile and name as three form fields. A null
     * recipient field is omitted.
     */
    @FormUrlEncoded
    @POST("Api/VipCard/CardTransfer")
    Flowable<ResponseBody> transferCard(@Field("customerCardId") String customerCardId, @Field("transferMobile") String transferMobile,
                                        @Field("transferName") String transferName);

    /**
     * Parameterless GET under Api/Public. The transfer itself is made through transferCard.
     */
    @GET("Api/Public/GetCardTransfer")
    Flowable<ResponseBody> getCardTransferInfo();

    /**
     * Same Activate path as activateCard, keyed by enCode and secretKey instead of customerCardId.
     */
    @FormUrlEncoded
    @POST("Api/VipCard/Activate")
    Flowable<ResponseBody> activateCardByCode(@Field("enCode") String enCode, @Field("secretKey") String secretKey);

    /**
     * Parameterless GET on the business card list, separate from getMyCardList and getVipCardList.
     */
    @GET("Api/User/GetBusinessCardList")
    Flowable<ResponseBody> getBusinessCardList();

    /**
     * Identical request to resetPayPwd: verifyCode and pwd posted to Api/Pay/RestPwd.
     */
    @FormUrlEncoded
    @POST("Api/Pay/RestPwd")
    Flowable<ResponseBody> resetPaymentPwd(@Field("verifyCode") String verifyCode, @Field("pwd") String pwd);

    /**
     * GET on Api/User/GetWallet. getWallet reaches the same path with a bodiless POST.
     */
    @GET("Api/User/GetWallet")
    Flowable<ResponseBody> getUserWallet();

    /**
     * Parameterless GET among the Api/Public Get...Url endpoints.
     */
    @GET("Api/Public/GetQuestionnaireUrl")
    Flowable<ResponseBody> getQuestionnaireUrl();

    /**
     * pagerows is a String here, while getCartList takes it as an int. Both become the same text
     * in the query.
     */
    @GET("Api/Product/GetNewPageList")
    Flowable<ResponseBody> getNewProducts(@Query("pagerows") String pagerows);

    /**
     * Takes the same pagerows query as getNewProducts and differs only in path.
     */
    @GET("Api/Product/GetHotPageList")
    Flowable<ResponseBody> getHotProducts(@Query("pagerows") String pagerows);

    /**
     * Sends lowercase searchvalue. A null value leaves the product page list unfiltered by any
     * search key.
     */
    @GET("Api/Product/GetPageList")
    Flowable<ResponseBody> searchProducts(@Query("searchvalue") String searchValue);

    /**
     * Top-level product categories. getProductCatesByParent then fetches children by parentid.
     */
    @GET("Api/Product/GetProductCateList")
    Flowable<ResponseBody> getProductCateList();

    /**
     * The query key is capitalised OrderId, as in the other Api/Order GETs that take an order id.
     */
    @GET("Api/Order/GetMyProductOrderDetails")
    Flowable<ResponseBody> getProductOrderDetails(@Query("OrderId") String orderId);

    /**
     * Parameterless GET. Per-state listings come from the order methods that take a state value.
     */
    @GET("Api/User/GetAllOrdersState")
    Flowable<ResponseBody> getAllOrdersState();

    /**
     * Same OrderId query key as the other product order calls, on GetProductOrderPlease.
     */
    @GET("Api/Order/GetProductOrderPlease")
    Flowable<ResponseBody> getProductOrderPlease(@Query("OrderId") String orderId);

    /**
     * GET on Api/Public/GetWalletChargeList. getWalletChargeList posts to Api/Pay instead.
     */
    @GET("Api/Public/GetWalletChargeList")
    Flowable<ResponseBody> getPublicWalletChargeList();

    /**
     * State change carried by a GET with OrderId in the query.
     */
    @GET("Api/Order/GetProductOrderAbolish")
    Flowable<ResponseBody> abolishProductOrder(@Query("OrderId") String orderId);

    /**
     * Also a GET that acts on the order named by OrderId.
     */
    @GET("Api/Order/DeleteOrder")
    Flowable<ResponseBody> deleteProductOrder(@Query("OrderId") String orderId);

    /**
     * GET on Api/Login/Out with no logJson, where logout posts that field to the same path.
     */
    @GET("Api/Login/Out")
    Flowable<ResponseBody> signOut();

    /**
     * 电话区域列表
     */
    @GET("Api/Public/GetCountryCodeList")
    Flowable<ResponseBody> getCountryCodeList();

}
