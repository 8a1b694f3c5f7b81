/*
 * Gathers the app's fixed values into one class of public static final fields, so other classes
 * refer to them by name instead of repeating literals. The fields fall into groups: uppercase HTTP
 * method names, integer result codes whose Javadoc gives the meaning of each, and Android
 * broadcast action strings that all start with "aibici.broadcast.". The rest are the
 * SharedPreferences file name APP_PREFS_NAME with the keys stored under it, and the intoType
 * values OPTION_1 to OPTION_5. The int and String fields are compile-time constants, so Java
 * inlines them into the classes that use them, and a changed value only takes effect once those
 * classes are recompiled. The result codes are not declared in numeric order and skip whole
 * ranges, so a new code should be checked against the full list. CODE_61698 and CODE_61698_ALT
 * already share 61698, so a single switch statement can carry only one of them as a case label.
 */
package com.demo.aibici.utils.constants;

/**
 * 一些常量
 *
 */
public class AppConstants {
    /**
     * The five method names are plain uppercase strings, the form in which they appear in an HTTP
     * request line. Method names are case-sensitive, so lowercasing one yields a different method
     * rather than the same one. GET is the read-only verb of the group: in ordinary use it carries
     * no request body and can be repeated without changing server state.
     */
    public static final String HTTP_GET = "GET";
    /**
     * PATCH sends a partial change to a resource, while PUT on the next line replaces the resource
     * with the body sent, so the two are not interchangeable when choosing a constant for an
     * update request.
     */
    public static final String HTTP_PATCH = "PATCH";
    /**
     * PUT is idempotent: sending the same body twice leaves the resource as one send would, so a
     * request built with it can be retried after a timeout without doubling its effect.
     */
    public static final String HTTP_PUT = "PUT";
    /**
     * POST is neither safe nor idempotent, so repeating a request sent with it may create a new
     * record each time, and a retry has to allow for that.
     */
    public static final String HTTP_POST = "POST";
    /**
     * DELETE removes the target resource. Like PUT it is idempotent, so a second identical call
     * leaves the same end state even when its response differs from the first.
     */
    public static final String HTTP_DELETE = "DELETE";

    /**
     * 获取融云token的参数不全
     */
    public static final int CODE_242 = 242;

    /**
     * 创建订单时设置成交价格的productList不存在
     */
    public static final int CODE_243 = 243;

    /**
     * "已发过短信，请1分钟后重试"
     */
    public static final int CODE_244 = 244;

    /**
     * 现金抵用金额不能超过总价的20%
     */
    public static final int CODE_245 = 245;

    /**
     * 创建订单时代金券为空
     */
    public static final int CODE_246 = 246;

    /**
     * 支付金额不能小于1元
     */
    public static final int CODE_247 = 247;

    /**
     * 商品信息有变动，请更新订单信息后再支付
     */
    public static final int CODE_248 = 248;

    /**
     * 系统读取现金券记录失败,请稍后再试
     */
    public static final int CODE_249 = 249;

    /**
     * 订单号错误
     */
    public static final int CODE_3856 = 3856;

    /**
     * 订单已结算
     */
    public static final int CODE_3857 = 3857;

    /**
     * 订单总额小于等于支付时的金额
     */
    public static final int CODE_3858 = 3858;

    /**
     * 订单已经成交
     */
    public static final int CODE_3859 = 3859;

    /**
     * 收货地址错误
     */
    public static final int CODE_3860 = 3860;

    /**
     * 订单已被撤单
     */
    public static final int CODE_3861 = 3861;

    /**
     * 请检查物流单号
     */
    public static final int CODE_3862 = 3862;

    /**
     * 物流公司错误
     */
    public static final int CODE_3863 = 3863;

    /**
     * 出现异常错误
     */
    public static final int CODE_3864 = 3864;

    /**
     * 数据更新失败
     */
    public static final int CODE_3865 = 3865;

    /**
     * 暂无订单
     */
    public static final int CODE_3872 = 3872;

    /**
     * 订单类型1有误
     */
    public static final int CODE_3873 = 3873;

    /**
     * 订单类型2有误
     */
    public static final int CODE_3874 = 3874;

    /**
     * android平台
     */
    public static final String ANDROID_PLATFORM = "Android";

    /**
     * 资费类型（consultationType）有误
     */
    public static final int CODE_3913 = 3913;

    /**
     * 微信支付参数为空
     */
    public static final int CODE_3920 = 3920;

    /**
     * 支付平台不明
     */
    public static final int CODE_3921 = 3921;

    /**
     * 预约咨询时间为空
     */
    public static final int CODE_3922 = 3922;

    /**
     * 所咨询项目为空或被删除，是预约咨询、服务咨询类
     */
    public static final int CODE_3923 = 3923;

    /**
     * 未找到专业人士电话，是预约咨询、服务咨询类
     */
    public static final int CODE_3924 = 3924;

    /**
     * 产品信息不存在
     */
    public static final int CODE_3925 = 3925;

    /**
     * 删除供应商字典项目再次出现
     */
    public static final int CODE_3926 = 3926;

    /**
     * 删除产品业务时,选择字典科目不存在
     */
    public static final int CODE_3927 = 3927;

    /**
     * 删除时没有提供产品ID
     */
    public static final int CODE_3928 = 3928;

    /**
     * 删除时不能成功
     */
    public static final int CODE_3929 = 3929;

    /**
     * 微信支付提交参数错误
     */
    public static final int CODE_3936 = 3936;

    /**
     * 资质证照已过期办理日期为空
     */
    public static final int CODE_3937 = 3937;

    /**
     * 经营业务起始日期为空
     */
    public static final int CODE_3938 = 3938;

    /**
     * 经营业务结束日期为空
     */
    public static final int CODE_3939 = 3939;

    /**
     * 专业证书只要有一个不存在
     */
    public static final int CODE_3940 = 3940;

    /**
     * 必须专业执照24小时有效
     */
    public static final int CODE_3941 = 3941;

    /**
     * 经营执照必须小于24小时有效
     */
    public static final int CODE_3942 = 3942;

    /**
     * 经营证书不存在
     */
    public static final int CODE_3943 = 3943;

    /**
     * 供应商基本资料不存在
     */
    public static final int CODE_3944 = 3944;

    /**
     * 提交的[供应商详细联系方式]部分信息为不存在
     */
    public static final int CODE_3945 = 3945;

    /**
     * 用户已经是供应商
     */
    public static final int CODE_3952 = 3952;

    /**
     * 供应商信息不存在
     */
    public static final int CODE_3953 = 3953;

    /**
     * 培训课程包养产品类型匹配
     */
    public static final int CODE_3954 = 3954;

    /**
     * 培训课程必须培训步骤
     */
    public static final int CODE_3955 = 3955;

    /**
     * 课程包选择项目,不存在
     */
    public static final int CODE_3956 = 3956;

    /**
     * 领券折扣百分比不存在或大于1
     */
    public static final int CODE_3875 = 3875;

    /**
     * 优惠券时间区间有误
     */
    public static final int CODE_3876 = 3876;

    /**
     * 优惠券金额有误
     */
    public static final int CODE_3877 = 3877;

    /**
     * 优惠券类型有误
     */
    public static final int CODE_3878 = 3878;

    /**
     * 购买指定的商品优惠券可用的商品只能选一个
     */
    public static final int CODE_3879 = 3879;

    /**
     * 优惠券可选商品只能是已编辑的商品
     */
    public static final int CODE_3880 = 3880;

    /**
     * 优惠券数量有误
     */
    public static final int CODE_3881 = 3881;

    /**
     * 领券折扣百分比有误
     */
    public static final int CODE_3888 = 3888;

    /**
     * 优惠券折扣有误
     */
    public static final int CODE_3889 = 3889;

    /**
     * 购物券优惠金额有误
     */
    public static final int CODE_3890 = 3890;

    /**
     * 需购买的商品SKU数量有误
     */
    public static final int CODE_3891 = 3891;

    /**
     * 购物券使用规则不能为空，当启用使用规则时
     */
    public static final int CODE_3892 = 3892;

    /**
     * 购物券发行量不能大于0
     */
    public static final int CODE_3893 = 3893;

    /**
     * 优惠券领取时间区间有误
     */
    public static final int CODE_3894 = 3894;

    /**
     * 优惠券领取类型有误
     */
    public static final int CODE_3895 = 3895;

    /**
     * 名优特产购物券可用的商品只能选一个
     */
    public static final int CODE_3896 = 3896;

    /**
     * 【方案类型】有误
     */
    public static final int CODE_3897 = 3897;

    /**
     * 【生肖】有误
     */
    public static final int CODE_3904 = 3904;

    /**
     * 【性别】有误
     */
    public static final int CODE_3905 = 3905;

    /**
     * 【子女启蒙】有误
     */
    public static final int CODE_3906 = 3906;

    /**
     * 【子女学习】有误
     */
    public static final int CODE_3907 = 3907;

    /**
     * 【学习能力】有误
     */
    public static final int CODE_3908 = 3908;

    /**
     * 【溺爱】有误
     */
    public static final int CODE_3909 = 3909;

    /**
     * 【在家教育】有误
     */
    public static final int CODE_3910 = 3910;

    /**
     * 【溺爱】有误
     */
    public static final int CODE_3911 = 3911;

    /**
     * 【子女教育】有误
     */
    public static final int CODE_3912 = 3912;

    /**
     * android版本号的key
     */
    public static final String ANDROID_VERSION_KEY = "andriodVersion";

    /**
     * 是否强制更新的key
     */
    public static final String MUST_UPDATE_KEY = "mustUpdate";

    /**
     * 参数有误
     */
    public static final int CODE_61697 = 61697;

    /**
     * 该资料暂未提交
     */
    public static final int CODE_61698 = 61698;

    /**
     * 该资料暂未提交
     */
    public static final int CODE_61698_ALT = 61698;

    /**
     * 供应商类别不存在
     */
    public static final int CODE_61699 = 61699;

    /**
     * 资格证小于2张,数量不够
     */
    public static final int CODE_61700 = 61700;

    /**
     * 判断是否有ID资料ID
     */
    public static final int CODE_61701 = 61701;

    /**
     * 执照资料ID不存在
     */
    public static final int CODE_61702 = 61702;

    /**
     * 证明材料ID不存在
     */
    public static final int CODE_61703 = 61703;

    /**
     * 供应商服务项目不存在
     */
    public static final int CODE_61704 = 61704;

    /**
     * 服务项目不存在
     */
    public static final int CODE_61705 = 61705;

    /**
     * 资料不存在
     */
    public static final int CODE_61712 = 61712;

    /**
     * 该市已经存在供应商
     */
    public static final int CODE_61713 = 61713;

    /**
     * 供应商表数据
     */
    public static final int CODE_61714 = 61714;

    /**
     * 用户主动爽约次数过多
     */
    public static final int CODE_61715 = 61715;

    /**
     * 未找到服务点客服电话，是预约咨询、服务咨询类
     */
    public static final int CODE_1009 = 1009;

    /**
     * 预约咨询接口未找到服务点的城市别名[${cityAlias}]
     */
    public static final int CODE_1010 = 1010;

    /**
     * 传送报文为空
     */
    public static final int CODE_1020 = 1020;

    /**
     * 传递信息中无用户信息
     */
    public static final int CODE_1021 = 1021;

    /**
     * 【{0}】不在指定范围内
     */
    public static final int CODE_1035 = 1035;

    /**
     * 对象转换异常
     */
    public static final int CODE_1040 = 1040;

    /**
     * f发送短信失败
     */
    public static final int CODE_1050 = 1050;

    /**
     * 提供点服务不在该城市提供
     */
    public static final int CODE_1055 = 1055;

    /**
     * 要验证的手机号[${params.mobile}]位数不正确
     */
    public static final int CODE_1003 = 1003;

    // 服务详情中预约服务所需的广播
    public static final String BROADCAST_COMMODITY = "aibici.broadcast.commodity";
    /**
     * Broadcast actions are matched against an IntentFilter by exact string equality, so the
     * sender and every receiver must use this same constant. A one-character change in the value
     * stops delivery silently rather than raising an error. The value keeps the shared
     * "aibici.broadcast." prefix plus a lowercase suffix, like the other action strings in this
     * class.
     */
    public static final String BROADCAST_MEMBER_INFO = "aibici.broadcast.memberinfo";

    // uiManager发出的取消支付的广播常量
    public static final String BROADCAST_CANCEL_PAY = "aibici.broadcast.canclepay";

    //可推荐的供应商：1-供应商未开启自接单或不能提供选择项目,此时用户需进其它供应商挑选其它项目,或等待客服审核接单;2-已推荐到其它供应商;3-暂无供应商可服务
    public static final int CODE_3957 = 3957;
    /**
     * CODE_3958 is the middle member of one group under the comment above. That comment lists
     * three supplier-recommendation outcomes numbered 1 to 3, and the group holds three
     * consecutive values, 3957 to 3959.
     */
    public static final int CODE_3958 = 3958;
    /**
     * CODE_3959 closes that group. The next value up, 3960, is already taken by the
     * payment-failure pair below, so this group cannot grow upward without renumbering.
     */
    public static final int CODE_3959 = 3959;

    //易宝返回失败信息：交易失败！原因：商户禁止使用！;交易失败！原因：此卡不支持该交易！
    public static final int CODE_3960 = 3960;
    /**
     * CODE_3961 is the second of two codes under the comment above, which quotes two
     * transaction-failure messages returned by the payment provider. The next code declared after
     * this pair, CODE_3968, skips the values 3962 to 3967.
     */
    public static final int CODE_3961 = 3961;

    //处于未上班状态
    public static final int CODE_3968 = 3968;

    //未找到专业人士ID,是服务咨询
    public static final int CODE_3969 = 3969;

    //不能预约到未来的时间
    public static final int CODE_3970 = 3970;

    //有效期不可以为空
    public static final int CODE_3971 = 3971;

    //的供应商服务项目不存在
    public static final int CODE_3972 = 3972;

    //已存在同品牌同型号同服务字典的实体
    public static final int CODE_3973 = 3973;

    //已存在相同客户信息实体
    public static final int CODE_3974 = 3974;

    //要销毁的员工姓名来不存在
    public static final int CODE_3975 = 3975;

    //不存在相同的订单号,看是否有误
    public static final int CODE_3976 = 3976;

    //未查询到符合信息的分组
    public static final int CODE_3977 = 3977;

    //服务点客服
    public static final int CODE_3984 = 3984;

    //服务点客服
    public static final int CODE_3985 = 3985;

    //请上传负责人身份证(包括正反面)
    public static final int CODE_3986 = 3986;

    //请上传企业营业执照
    public static final int CODE_3987 = 3987;

    //请等待用户到达后开始
    public static final int CODE_3988 = 3988;

    //请等待增值服务审核完成后提交
    public static final int CODE_3989 = 3989;

    //尚未安排,无法提交
    public static final int CODE_3990 = 3990;

    //责安排相应的供应商，然后等待供应商回复
    public static final int CODE_3991 = 3991;

    //请于规定的时间前安排本组工程人员服务
    public static final int CODE_3992 = 3992;

    //存在冲突未处理的派单(系统控制，如某时刻已派一项了，其它人又派单，就无法提交),请刷新数据重新操作
    public static final int CODE_3993 = 3993;

    //token过期
    public static final int CODE_61696 = 61696;

    /**
     * Held as a double, so any comparison with it is numeric, not textual: a version written 2.10
     * becomes 2.1 and ranks below 2.9. A version with two dots, such as 2.0.1, cannot be
     * represented at all.
     */
    public static final double APP_VERSION_NUMBER = 2.0;

    /*
     * 修改密码界面：参数 intoType
     */
    public static final int OPTION_1 = 1; // 重置修改登录密码 1 正文--2 我的--3 找回密码
    /**
     * Passed as intoType to open the password screen for changing the trade password. The 1 and 2
     * in the trailing comment number that screen's two sub-modes and are a separate numbering,
     * since OPTION_1 also equals 1.
     */
    public static final int OPTION_2 = 2; // 修改交易密码 1 修改密码--2 重置密码
    /**
     * Value 3 marks entry into the address flow in add mode. The OPTION values are compared as
     * plain ints, so all five must stay distinct; here they run from 1 to 5 without gaps.
     */
    public static final int OPTION_3 = 3; // 新增地址
    /**
     * Value 4 marks entry into the same address flow in edit mode, so the number alone is what
     * tells edit apart from add.
     */
    public static final int OPTION_4 = 4; // 修改地址
    /**
     * Value 5 marks arrival at the address list from the warm-prompt screen. It is the highest of
     * the run 1 to 5, so an option appended after it would take 6.
     */
    public static final int OPTION_5 = 5; // 从温馨提示界面去地址列表

    /*
     * 动态注册广播的action
     */
    //全部订单
    public static final String BROADCAST_ALL_ORDER = "aibici.broadcast.allorder";
    //待确认订单
    public static final String BROADCAST_WAIT_SURE_ORDER = "aibici.broadcast.waitsureorder";
    //待付款订单
    public static final String BROADCAST_WAIT_PAY_ORDER = "aibici.broadcast.waitpayorder";
    //待发货订单
    public static final String BROADCAST_WAIT_SEND_ORDER = "aibici.broadcast.waitsendorder";
    //待收货订单
    public static final String BROADCAST_WAIT_GET_ORDER = "aibici.broadcast.waitgetorder";
    //待评价订单
    public static final String BROADCAST_WAIT_EVALUATE = "aibici.broadcast.waitevaluate";
    //天天心晴广播
    public static final String BROADCAST_MY_TELLS = "aibici.broadcast.mytells";
    //刷新用户好友
    public static final String BROADCAST_REFRESH_USER_FRIEND = "aibici.broadcast.refreshuserfriend";
    //刷新情感信箱
    public static final String BROADCAST_REFRESH_LOVE_MAILBOX = "aibici.broadcast.refreshlovemailbox";
    //刷新服务点信息
    public static final String BROADCAST_REFRESH_SERVER_INFO = "aibici.broadcast.refreshserverinformation";
    //刷新请求添加好友消息
    public static final String BROADCAST_REFRESH_REQUEST_MSG = "aibici.broadcast.refreshrequestmsg";
    //刷新小票
    public static final String BROADCAST_REFRESH_RECEIPT = "aibici.broadcast.refreshreceipt";
    //刷新我的提醒
    public static final String BROADCAST_REFRESH_MINE_REMIND = "aibici.broadcast.refreshmineremind";
    //刷新温馨提示
    public static final String BROADCAST_REFRESH_WARM_PROMPT = "aibici.broadcast.refreshwarmprompt";
    //刷新城市信息
    public static final String BROADCAST_REFRESH_CITY_INFO = "aibici.broadcast.refreshcityinformation";
    //刷新home界面服务产品
    public static final String BROADCAST_REFRESH_HOME_SERVICE = "aibici.broadcast.refreshhomeservice";
    //刷新订单提醒
    public static final String BROADCAST_REFRESH_ORDER_RED_POINT = "aibici.broadcast.refreshorderredpoint";
    //刷新我的产品订单
    public static final String BROADCAST_REFRESH_PRODUCT_ORDER = "aibici.broadcast.refreshproductorder";
    //刷新我的服务订单
    public static final String BROADCAST_REFRESH_SERVER_ORDER = "aibici.broadcast.refreshserverorder";
    //apk下载完成
    public static final String BROADCAST_APK_DOWNLOAD_FINISHED = "aibici.broadcast.apkdownloadfinished";
    //apk下载中
    public static final String BROADCAST_APK_DOWNLOADING = "aibici.broadcast.apkdownloading";
    //apk下载出错
    public static final String BROADCAST_APK_DOWNLOAD_ERROR = "aibici.broadcast.apkdownloadingerror";
    //完成图片处理
    public static final String BROADCAST_IMAGE_DISPOSE_FINISHED = "aibici.broadcast.imagedisposefinished";
    /*
     * SP常量
     */
    //存储app下载地址
    public static final String APP_URL_KEY = "appUrl_Android";
    //存储app版本描述
    public static final String VERSION_DESCRIPTION_KEY = "versionDescription";
    //保存用户登录信息的userResult
    public static final String USER_INFO_KEY = "user_info";
    //是否是第一次启动app
    public static final String FIRST_INTO_KEY = "first_into";
    //标识用户是否点击过消息列表 SharedPreferences 中存储的数据表示
    public static final String LOVE_MAILBOX_DATA_KEY = "lovemailbox_data";
    //当前城市id
    public static final String CURRENT_CITY_ID_KEY = "currentCityId";
    //当前城市名称
    public static final String CURRENT_CITY_NAME_KEY = "currentCityName";
    //未读的好友请求消息
    public static final String FRIEND_MSG_KEY = "getFriendMsg";
    //存储小学堂科目筛选中当前选中的科目ID
    public static final String KONGKE_CLASS_ID_KEY = "kongkeClassID";
    //SharedPreferences的文件名name
    public static final String APP_PREFS_NAME = "LittleLoveLife";
    //用户的输入的搜索关键字
    public static final String SEARCH_KEY_KEY = "searchKey";
    //首页服务收藏成功图标存储
    public static final String SERVICE_FAVORITE_KEY = "serviceFavorite";
    //用户是否被邀请过体验帐号
    public static final String USER_NAMED_KEY = "userNamed";
    //用户身份标识
    public static final String USER_IDENTITY_SP_KEY = "userIdentitySp";
    //首次打开启时获取本地存储的情感分享ID
    public static final String LOVE_SHARE_ID_KEY = "loveShareId";
    //新朋友处的朋友前是否打勾
    public static final String NEW_FRIEND_CHECKED_KEY = "newFriendIsChecked";
    //是否刷新好友
    public static final String HAS_FRIEND_INFO_KEY = "isHasFriendInfo";
    //判断是否打开通讯录
    public static final String OPEN_CONTACTS_KEY = "isOpenContacts";
    //订单状态是否改变
    public static final String ORDER_STATE_CHANGED_KEY = "isOrderStateChanged";
    //是否有未读聊天信息
    public static final String HAS_NEW_CHAT_MSG_KEY = "isHasNewChatMsg";
    //搜索关键词的保存
    public static final String LATE_SEARCH_SERVER_KEY_SP = "lateSrarchServerKeySp";
    //搜索关键词的保存（产品）
    public static final String LATE_SEARCH_PRODUCT_KEY_SP = "lateSrarchProductKeySp";
    //保存底部按钮背景颜色
    public static final String SAVE_BOTTOM_BTN_BG_SP = "saveAppBottomBtnBgSp";

}
