package com.demo.aibici.utils.config;

/**
 * Addresses of the app's server for the Volley screens (base.network.HttpUtils): the host, made
 * from the server setting (ConfigLoader), and the paths that are added to it. All requests of
 * HttpUtils post the parameters as JSON to apiHost + a path and read a JSON object back.
 */
public class ApiConfig {

    public static final String packageName = "com.demo.aibici";

    /** WeChat pay's app and merchant ids, handed to the WeChat SDK with each pay request. */
    public static final String wxAppId = "wx0000000000000000";
    public static final String wxPartnerId = "1000000000";

    /** The server host; API_HOST and BASE_URL are the same address under the other names. */
    public static String apiHost, API_HOST, BASE_URL;
    /** Web pages of the server: the website, the smart-device page and the services page. */
    public static String websiteUrl, equipmentUrl, cyysUrl;

    static {
        // Runs on the first use of ApiConfig. Until ConfigLoader.load runs, the addresses point at
        // the shipped or system-property server.
        setServer(ConfigLoader.getServerUrl());
    }

    /** Points every address at the server; ConfigLoader.load calls it with the setting. */
    static void setServer(String server) {
        // Package-private, so only ConfigLoader can re-point it. server always ends in "/"
        // (getServerUrl), so for server "s/" the login address is "s/Api/Login".
        apiHost = server;
        API_HOST = server;
        BASE_URL = server;
        websiteUrl = server;
        // Rebuilt on each setServer. A copy of equipmentUrl or cyysUrl taken before a load keeps
        // the older address.
        equipmentUrl = server + "Areas/H5/Equipment/index.html";
        cyysUrl = server + "Areas/H5/Cyys/index.html";
    }

    /**
     * No path starts with "/", because apiHost already ends in one; a leading "/" would give a
     * double slash.
     */
    public static final String addFamilyMemberPath = "Api/AddFamilyMember";
    public static final String addUserShareCommentPath = "Api/AddUserShareComment";
    public static final String addUserSharePath = "Api/AddUserShare";
    public static final String allPlateListPath = "Api/AllPlateList";
    public static final String cancelOrderPath = "Api/CancelOrder";
    public static final String childProClassPath = "Api/ChildProClass";
    public static final String deleteFamilyMemberPath = "Api/DeleteFamilyMember";
    public static final String deleteOrderPath = "Api/DeleteOrder";
    public static final String deleteUserFavoritePath = "Api/DeleteUserFavorite";
    public static final String deleteUserFootmarksPath = "Api/DeleteUserFootmarks";
    public static final String deleteUserOrderPath = "Api/DeleteUserOrder";
    public static final String deleteUserShareCommentPath = "Api/DeleteUserShareComment";
    public static final String deleteUserSharePath = "Api/DeleteUserShare";
    public static final String evaluationManagementPath = "Api/EvaluationManagement";
    public static final String familyMemorialDayListPath = "Api/FamilyMemorialDayList";
    public static final String familyPath = "Api/Family";
    public static final String loginPath = "Api/Login";
    public static final String orderRefundPath = "Api/OrderRefund";
    public static final String orderStateInfoPath = "Api/OrderStateInfo";
    public static final String ordersPath = "Api/Orders";
    public static final String paysPath = "Api/Pays";
    public static final String productInformationPath = "Api/ProductInformation";
    public static final String productPath = "Api/Product";
    public static final String redPacketsPath = "Api/RedPackets";
    public static final String rewardRecordsPath = "Api/RewardRecords";
    public static final String sendPhoneValicodePath = "Api/SendPhoneValicode";
    public static final String sendUserAdvicePath = "Api/SendUserAdvice";
    public static final String serviceCustomerCommandsPath = "Api/ServiceCustomerCommands";
    public static final String serviceOrdersPath = "Api/ServiceOrders";
    public static final String updateUserInfoPath = "Api/UpdateUserInfo";
    public static final String updateUserMessagesPath = "Api/UpdateUserMessages";
    public static final String updateUserPicPath = "Api/UpdateUserPic";
    public static final String updateUserPwdPath = "Api/UpdateUserPwd";
    public static final String updateUserShareFavoritePath = "Api/UpdateUserShareFavorite";
    public static final String updateUserShieldPath = "Api/UpdateUserShield";
    public static final String userAccountInfoPath = "Api/UserAccountInfo";
    public static final String userFavoritePath = "Api/UserFavorite";
    public static final String userFootmarksPath = "Api/UserFootmarks";
    public static final String userHkInfoPath = "Api/UserHkInfo";
    public static final String userInfoPath = "Api/UserInfo";
    public static final String userMessagesPath = "Api/UserMessages";
    public static final String userReceiptGoodsPath = "Api/UserReceiptGoods";
    public static final String userShareCommentListPath = "Api/UserShareCommentList";
    public static final String userShareListPath = "Api/UserShareList";
    public static final String userShareShieldListPath = "Api/UserShareShieldList";
    public static final String usrFriendsPath = "Api/UsrFriends";
    public static final String usrUsersPath = "Api/UsrUsers";
    public static final String vipProductsPath = "Api/VipProducts";
    /**
     * Same value as productInformationPath, under a second name.
     */
    public static final String PRODUCT_INFORMATION_PATH = productInformationPath;
    /**
     * These names lack the Path suffix but, like the rest, are paths added to apiHost.
     */
    public static final String GET_DELIVERY_ADDRESS = "Api/GetDeliveryAddress";
    public static final String UPDATE_DELIVERY_ADDRESS = "Api/UpdateDeliveryAddress";
    /**
     * A path to add to apiHost, not a full address.
     */
    public static final String FAMILY_MEMORIAL_DAY_URL = "Api/FamilyMemorialDay";
}
