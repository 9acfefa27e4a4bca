/*
 * Gathers the app's shared constants in one holder class. It holds string keys for stored account
 * and settings values, action names, screen names and paths, plus integer codes for statuses,
 * order buttons, user types, genders, request codes and image types. Nothing here keeps state or
 * runs logic, and every member is static final. The compiler copies these primitive and String
 * constants into each class that reads them, so changing a value means recompiling those classes.
 * Several integer groups reuse the same small numbers, so a code means something only together
 * with the group it came from.
 */
package com.zensabex.cdt.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Has only static members and one nested annotation type, so an instance would carry no data.
 */
public class Key {

    /**
     * Values are bare class-style names with no package prefix. Code matching against them must
     * compare these exact strings.
     */
    public static final String MAINACTIVIY = "MainActivity";
    public static final String REGISTERACTIVITY = "RegisterActivity";
    public static final String LOGINACTIVIY = "LoginActivity";
    public static final String LAUNCHACTIVIY = "LaunchActivity";
    public static final String QUOTEHISTORYACTIVITY = "QuoteHistoryActivity";
    public static final String QUOTEDETAILACTIVITY = "QuoteDetailActivity";
    public static final String SEARTHRESULTACTIVITY = "SearchResultActivity";

    /**
     * These three keys differ only by their string values. A new key here must not repeat any of
     * them.
     */
    public static final String Id = "id";
    public static final String Title = "title";
    public static final String ShipId = "ship_id";

    public static final String Model = "model";
    public static final String Tab = "tab";

    /**
     * Each action string here is distinct. OPENAPPL_ACTION alone carries a cdt_ prefix in its
     * value, so its value does not follow its constant name.
     */
    public static final String CHANGE_ACTION = "change_action";
    public static final String RELOAD_ACTION = "reload_action";

    public static final String ALL_AGENT_CHANGE_ACTION = "all_agent_change_action";

    public static final String INVITATION_ACTION = "invitation_action";

    public static final String  AGENTDETAIL_ACTION = "agent_detail_action";

    public static final String ENTERPRISE_TEAM_ACTION = "enterprise_team_action";

    public static final String ENTERPRISE_ACTION = "enterprise_action";

    public static final String  SELECT_ACTION_BAR= "select_action_bar";

    public static final String OPENAPPL_ACTION = "cdt_open_app_action";

    public static final String URL_ACTION = "url_action";

    /**
     * The signature permission that the app's own broadcasts are sent and received with, so no
     * other app can send them to its receivers or read them.
     */
    public static final String BROADCAST_PERMISSION = "com.zensabex.cdt.permission.BROADCAST";

    // 设置选项
    /**
     * 账户管理
     */
    public static final String PREF_ACCOUNT_INFO = "settings_account_info";
    /**
     * 绑定手机项
     */
    public static final String PREF_BIND_MOBILE = "settings_bind_mobile";
    /**
     * 密码修改
     */
    public static final String PREF_CHANGE_PWD = "settings_change_pwd";
    /**
     * 清空缓存项
     */
    public static final String PREF_CLEAR_CACHE = "settings_clear_cache";
    /**
     * 版本下载ID
     */
    public static final String PREF_VERSION_DOWNLOAD_ID = "pref_version_download_id";
    /**
     * 软件授权
     */
    public static final String PREF_LICENSE = "settings_license";
    /**
     * 关于
     */
    public static final String PREF_ABOUT = "settings_about";
    /**
     * 退出登录
     */
    public static final String PREF_LOGOUT = "settings_logout";

    /**
     * Starts with a slash, so it is appended straight onto a directory path with no trailing
     * slash. For example, /data/cache plus this value gives /data/cache/webcache.
     */
    public static final String CACAHE_DIRNAME = "/webcache";


    public static final String ACCOUNT_ID = "account_id";
    public static final String ACCOUNT_GENER = "account_gener";
    public static final String ACCOUNT_MOBILE = "account_mobile";
    public static final String ACCOUNT_EMAIL = "account_email";
    /**
     * Any lookup matches on the string value, not the constant name. This constant holds
     * account_full_name, while ACCOUNT_FULL_NAME further down holds account_nick.
     */
    public static final String ACCOUNT_NICK = "account_full_name";
    public static final String ACCOUNT_TEL = "account_tel";
    public static final String ACCOUNT_CID = "account_cid";
    public static final String ACCOUNT_QQ = "account_qq";
    public static final String ACCOUNT_COMPANY = "account_company";
    public static final String ACCOUNT_STATUS = "account_status";
    public static final String ACCOUNT_CHANGE_PWD = "account_change_pwd";
    public static final String ACCOUNT_BIND_MOBILE = "account_bind_mobile";
    //登录状态
    public static final String LOGIN_STATUS = "login_status";
    //新增企业成功状态
    public static final String ACCOUNT_IS_JOIN_COMPANY_SUCCESS = "account_is_join_company_success";
    //新增企业失败状态
    public static final String ACCOUNT_IS_JOIN_COPMAY_FAIL = "account_is_join_company_fail";
    //是否为企业管理员
    public static final String ACCOUNT_IS_COMPANY_ADMIN = "account_is_company_admin";
    //需要加入企业
    public static final String ACCOUNT_IS_NEED_JOIN_COPMAY = "account_is_need_join_company";
    //需要完善个人信息
    public static final String ACCOUNT_IS_NEED_EDIT_PERSION_INFO = "account_is_need_edit_persion_info";
    //需要短信验证码
    public static final String ACCOUNT_IS_NEED_AUTH_CODE = "account_is_need_auth_code";
    //用户名
    public static final String ACCOUNT_LOGIN_PHONE = "account_login_phone";
    //用户加入信息返回状态Msg
    public static final String ACCOUNT_JOIN_COMPANY_STATUS_MSG = "account_join_company_status_msg";
    //用户加入信息返回状态Name
    public static final String ACCOUNT_JOIN_COMPANY_STATUS_NAME = "account_join_company_status_name";
    //公司官方电话
    public static final String ACCOUNT_JOIN_COPMAY_CONTACT_NUMBER = "account_join_company_contact_number";
    //密码登录密码
    public static final String ACCOUNT_LOGIN_PWD = "account_login_pwd";
    /**
     * 个人账户头像
     */
    public static final String ACCOUNT_AVATAR = "account_avatar";

    /**
     * 个人全名
     */
    public static final String ACCOUNT_FULL_NAME = "account_nick";

    /**
     * 账户性别
     */
    public static final String ACCOUNT_GENER_NAME = "account_gener_name";

    /**
     * 缓存的账户密码md5
     */
    public static final String ACCOUNT_PASSWORD_MD5 = "account_password_md5";

    /**
     * TEL and COMPANYE_TEL are two separate constants with the same value, so editing one leaves
     * the other unchanged.
     */
    public static final String TEL = "4000000000";

    public static final String COMPANYE_TEL = "4000000000";


    /**
     * Keys for push tags, push alias and message status. They sit apart from the push-acceptance
     * keys further down, and their values share no strings with them.
     */
    public static final String ACCOUNT_MSG_PUSH_TAGS = "account_msg_push_tags";
    public static final String ACCOUNT_MSG_PUSH_ALIAS = "account_msg_push_alias";
    public static final String ACCOUNT_MSG_STATUS = "account_msg_status";
    /**
     * 认证状态—等待审核
     */
    public static final int ACCOUNT_STATUS_WAIT = 0;

    /**
     * 认证状态—审核通过
     */
    public static final int ACCOUNT_STATUS_PASS = 1;

    /**
     * 认证状态—审核失败
     */
    public static final int ACCOUNT_STATUS_FAIL = 2;

    /**
     * 货盘认证状态—等待审核
     */
    public static final int PALLET_STATUS_WAIT = 0;
    /**
     * 货盘认证状态—审核通过
     */
    public static final int PALLET_STATUS_PASS = 1;

    /**
     * 货盘认证状态—审核失败
     */
    public static final int PALLET_STATUS_FAIL = 2;

    /**
     * Set to -1 so it sits outside the single-status range 0 to 5 and can never equal one real
     * status.
     */
    public static final int ORDER_STATUS_ALL = -1;
    public static final int ORDER_STATUS_UNCONFIRM = 0;
    public static final int ORDER_STATUS_UNPAID = 1;
    public static final int ORDER_STATUS_UNRECEIVED = 2;
    public static final int ORDER_STATUS_UNEVALUATE = 3;
    public static final int ORDER_STATUS_COMPLETED = 4;
    public static final int ORDER_STATUS_CLOSED = 5;

    /**
     * Button codes run 1 to 5 and overlap the order status numbers above. For example, 1 is both
     * ORDER_STATUS_UNPAID and ORDER_BTN_CONFIRM_ORDER, so the two sets must not be mixed.
     */
    public static final int ORDER_BTN_CONFIRM_ORDER = 1;
    public static final int ORDER_BTN_CONFIRM_PAID = 2;
    public static final int ORDER_BTN_CONFIRM_RECEIPT = 3;
    public static final int ORDER_BTN_EVALUATE = 4;
    public static final int ORDER_BTN_CANCEL_ORDER = 5;

    /**
     * IS_ACCEPT_PUSH and UNACCEPT_PUSH_COUNT are key names, not values. The first reads as a flag
     * and the second as a count.
     */
    public static final String IS_ACCEPT_PUSH = "is_accept_push";
    public static final String UNACCEPT_PUSH_COUNT = "unaccept_push_count";

    // 红点
    public static final String NOTICE_RED_DOT = "notice_red_dot";
    /**
     * Separate keys for system and station red dots, beside the general NOTICE_RED_DOT key.
     */
    public static final String NOTICE_SYSTEM_RED_DOT = "notice_system_red_dot";
    public static final String NOTICE_STATION_RED_DOT = "notice_station_red_dot";

    /**
     * 短信验证码长度
     */
    public static final int AUTHCODE_LENGTH = 6;

    /**
     * 密码长度区间—开始长度
     */
    public static final int PASSWORD_START_LENGTH = 6;

    /**
     * 密码长度区间—结束长度
     */
    public static final int PASSWORD_END_LENGTH = 18;

    /**
     * SOURCE retention means the compiler drops this annotation, so it is absent from class files
     * and cannot be read by reflection. It declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AccountTypes {
    }

    /**
     * 游客
     */
    public static final int TYPE_GUEST = 0;

    /**
     * 船东们
     */
    public static final int TYPE_SHIPOWNER = 1;

    /**
     * 货主们
     */
    public static final int TYPE_CARGO_OWNER = 2;

    /**
     * 船东用户类型
     */
    public final static String LOGIN_HEADER_SHIPOWNER = "cd";
    /**
     * 货主用户类型
     */
    public final static String LOGIN_HEADER_CARGOOWNER = "hz";
    /**
     * 用户类型
     */
    public static final String LOGIN_HEADER_KEY = "login_header_key";
    /**
     * 用户登录凭证
     */
    public static final String LOGIN_HEADER_TOKEN = "login_header_token";
    /**
     * Sits among the login header keys but has no comment of its own. Its value follows the same
     * login_header_ prefix as the others.
     */
    public static final String LOGIN_HEADER_STATUS = "login_header_status";
    /**
     * 是否需要进行登录操作
     */
    public static final String LOGIN_HEADER_IS_NEED_LOGIN = "login_header_is_need_login";

    /**
     * 性别—男
     */
    public static final int GENDER_MAN = 0;

    /**
     * 性别—女
     */
    public static final int GENDER_WOMAN = 1;

    /**
     * 性别—未填写
     */
    public static final int GENDER_OTHER = 2;

    /**
     * Unlike the snake_case keys elsewhere, this value mixes upper and lower case, so it must be
     * matched exactly as written.
     */
    public static final String FROM_ACTIVITY = "From_Activity";

    /**
     * 选择船舶
     */
    public static final int REQUESTCODE_SHIP = 1000;

    /**
     * 选择代理类型
     */
    public static final int REQUESTCODE_AGENT_TYPE = 1001;

    /**
     * 选择货品
     */
    public static final int REQUESTCODE_CARGO = 1002;

    /**
     * 选择装货港
     */
    public static final int REQUESTCODE_LOADING_PORT = 1003;

    /**
     * 选择卸货港
     */
    public static final int REQUESTCODE_UNLOADING_PORT = 1004;

    /**
     * 选择船舶类型
     */
    public static final int REQUESTCODE_SHIP_TYPE = 1005;

    /**
     * 选择个人角色类型
     */
    public static final int REQUESTCODE_PERSONAL_ROLE = 1006;

    /**
     * 选择证书类型
     */
    public static final int REQUESTCODE_CERTIFICATE_TYPE = 1007;
    /**
     * 选择船级社类型
     */
    public static final int REQUESTCODE_CLASSIFICATION_SOCIETY_TYPE = 1008;
    /**
     * 选择目标模式
     */
    public static final int REQUESTCODE_TARGET_PATTERN = 1009;
    /**第三级	商品	1010**/
    public static final int REQUESTCODE_THREE_CARGO = 1010;
    /**	第三级泊位	1017**/
    public static final int REQUESTCODE_THREE_BERTH = 1017;
    /**第三级	所属码头	1011**/
    public static final int REQUESTCODE_THREE_WHARF = 1011;

    /**第三级	船公司	1012**/
    public static final int REQUESTCODE_THREE_COMPANY = 1012;

    /**第三级	申报阶段	1013**/
    public static final int REQUESTCODE_THREE_FORMALITIESREPORT = 1013;
    /**第三级	靠泊状态	1014**/
    public static final int REQUESTCODE_THREE_BERTHINSTATUS = 1014;
    /**第三级	靠泊计划状态	1015**/
    public static final int REQUESTCODE_THREE_BERTHINGPLANSTATUS = 1015;
    /**第三级	货物操作状态	1016**/
    public static final int REQUESTCODE_THREE_CARGOHANDLESTATUS = 1016;
    /**第三级	实际泊位	1018**/
    public static final int REQUESTCODE_THREE_ACTUAL_BERTH = 1018;
    /**第三级	实际码头	1019**/
    public static final int REQUESTCODE_THREE_ACTUAL_WHARF   = 1019;

    //支付凭证
    public static final int IMG_TYPE_PAID_VOUCHER = 6;

    //船舶照片类型
    public static final int IMG_TYPE_SHIP = 5;

    //船东证书照片类型
    public static final int IMG_TYPE_SHIP_OWNER_LICENSE = 4;

    //船东头像照片类型
    public static final int IMG_TYPE_SHIP_OWNER_AVATAR = 1;

    //货主证照照片类型
    public static final int IMG_TYPE_CARGO_OWNER_LICENSE = 3;

    //货主头像照片类型
    public static final int IMG_TYPE_CARGO_OWNER_AVATAR = 2;

    /**
     * 最多上传2张
     */
    public static final int IMG_COUNT_MAX = 2;

    /**
     * The value is camelCase, unlike most keys here, so a lookup must use isShare exactly.
     */
    public static final String ISSHARE = "isShare";

    /**
     * 最大图片宽度
     */
    public static final int PHOTO_MAXIMUM_WIDTH_MAX = 1024;

    /**
     * 最大图片高度
     */
    public static final int PHOTO_MAXIMUM_HEIGHT_MAX = 1024;

    /**
     * 操作成功状态码
     */
    public static final int RESULT_OK = 1;


    /**
     * Relative paths that start with a slash. AGENT_URL ends in id=, so the id is appended
     * directly: appending 42 gives /view/shipDynamic/dynamicDetails?id=42.
     */
    public static final String url_main = "/";
    public static final String about_url = "/shipagent/";
    public static final String hygj_url = "/marine/";
    public static final String url_login = "/login";
    public static final String url_login_out = "/login/logout";
    public static final String AGENT_URL = "/view/shipDynamic/dynamicDetails?id=";

    /**
     * A full address with its own host and query, unlike the relative paths above. Prefixing a
     * host to it would produce a broken address.
     */
    public static final String  POSITION_URL = "http://weixin.shipxy.com/shipxy/map/?from=singlemessage&isappinstalled=0";

    /**
     * 每次加载10条数据
     */
    public static final int ORDER_PAGE_SIZE = 10;
}
