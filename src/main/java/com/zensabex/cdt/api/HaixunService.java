/*
 * Declares the HTTP endpoints of the shipping platform's backend as a Retrofit interface, and
 * Retrofit.create turns it into a working client at run time. Methods returning Call produce a
 * request that runs only when the caller executes or enqueues it. Methods returning rx.Observable
 * need an RxJava 1 call adapter on the Retrofit instance, and each subscription sends a fresh
 * request. Form-encoded endpoints send every @Field as a name=value pair, and Retrofit leaves out
 * any field whose boxed value is null. Paths that start with a slash resolve against the root of
 * the base URL's host, while the few without one, such as after/cg/openCargo/delete, resolve
 * relative to the base URL's own path.
 */
package com.zensabex.cdt.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zensabex.cdt.model.AgentPageModel;
import com.zensabex.cdt.model.ApiPageResult;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.model.CertificatePageModel;
import com.zensabex.cdt.model.ContactPageModel;
import com.zensabex.cdt.model.Dic1Model;
import com.zensabex.cdt.model.MessagePageModel;
import com.zensabex.cdt.model.NewNoticeModel;
import com.zensabex.cdt.model.NoticeModel;
import com.zensabex.cdt.model.OrderPageModel;
import com.zensabex.cdt.model.PalletPageModel;
import com.zensabex.cdt.model.SchedulePageModel;
import com.zensabex.cdt.model.ShipPageModel;
import com.zensabex.cdt.model.ShippingToolItem;
import com.zensabex.cdt.model.SystemInfoModel;
import com.zensabex.cdt.ui.account.login.model.LoginModel;
import com.zensabex.cdt.ui.account.model.AccountModel;
import com.zensabex.cdt.ui.agent.model.AgentInfoModel;
import com.zensabex.cdt.ui.agent.model.AllAgentModel;
import com.zensabex.cdt.ui.agent.model.SearchDataModel;
import com.zensabex.cdt.ui.agent.model.SearchInfoModel;
import com.zensabex.cdt.ui.berth.model.BerthModel;
import com.zensabex.cdt.ui.common.UploadImageModel;
import com.zensabex.cdt.ui.home.model.HomeModule;
import com.zensabex.cdt.ui.mine.agent.model.AgentModel;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.AdministratorEnterpriseModel;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.PermissionInfoModel;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.ThroughModel;
import com.zensabex.cdt.ui.mine.message.model.MessageListModel;
import com.zensabex.cdt.ui.mine.message.model.MessageTypeModel;
import com.zensabex.cdt.ui.mine.order.model.OrderDetailModel;
import com.zensabex.cdt.ui.mine.order.model.OrderModel;
import com.zensabex.cdt.ui.mine.pallet.model.PalletModel;
import com.zensabex.cdt.ui.mine.schedule.model.ScheduleModel;
import com.zensabex.cdt.ui.mine.settings.about.VersionModel;
import com.zensabex.cdt.ui.mine.ship.model.MmsiModel;
import com.zensabex.cdt.ui.mine.ship.model.ShipModel;
import com.zensabex.cdt.ui.navigationInformation.model.NavigationInformationModel;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Several methods share one server path but send different parameter sets, so each has its own
 * name or signature: for example, getAgentOrderList, getMyAgentList, getAgentList and
 * getSearchResult all post to /after/sa/agentOrder/data. Overloads such as the two sendPrivateMsg,
 * getShipList and getCargoList methods are still separate Retrofit methods, because each Java
 * method is parsed on its own. The Offline header on getHomeMain and getShippingTools is only an
 * ordinary request header. Retrofit does not act on it, so any meaning it has depends on how the
 * underlying HTTP client is set up.
 */
public interface HaixunService {
    /**
     * 检测app版本
     */
    @FormUrlEncoded
    @POST("/view/checkVersion")
    Observable<ApiResult<VersionModel>> checkVersion(
            @Field("versionNumber") int versionNumber,
            @Field("type") String type);

    /**
     * 刷新cid
     */
    @GET("/view/updateCid/{cid}")
    Observable<String> updateCID(@Path("cid") String cid);

    /**
     * 请求个人信息
     * <p>
     * Cookie
     */
    @POST("/after/user/get")
    Call<ApiResult<AccountModel>> getAccountInfo();

    /**
     * 请求个人信息
     */
    @POST("/after/user/get")
    Call<ApiResult<AccountModel>> getUserInfo();

    /**
     * 邮箱登录
     * <p>
     * Cookie
     */
    @FormUrlEncoded
    @POST("/view/login/loginvalidate")
    Call<ApiResult<LoginModel>> login(
            @Field("account") @NonNull String email,
            @Field("password") @NonNull String password,
            @Field("authCode") @Nullable String authCode);

    /**
     * 修改账户信息
     * <p>
     * Cookie
     */
    @FormUrlEncoded
    @POST("/after/user/save")
    Call<ApiResult<AccountModel>> saveInfo(
            @Field("nickname") @NonNull String nickname,
            @Field("fullName") @NonNull String fullName,
            @Field("gender") int gender,
            @Field("qq") @Nullable String qq,
            @Field("tel") @Nullable String tel,
            @Field("email") @Nullable String email,
            @Field("avatar") @Nullable String avatar);

    /**
     * 修改头像
     * <p>
     * Cookie
     */
    @FormUrlEncoded
    @POST("/after/user/owner/save")
    Call<ApiResult<AccountModel>> saveAccountAvatar(
            @Field("avatar") String avatar,
            @Field("type") int type);

    /**
     * 登出
     * <p>
     * Cookie
     */
    @POST("/view/login/logout")
    Observable<ApiResult<String>> logout();

    /**
     * 上传图片
     * <p>
     * Cookie
     */
    @Multipart
    @POST("/attachment/import-avatar")
    Call<ApiResult<UploadImageModel>> upload(@Part("urlfile") @NonNull RequestBody file);

    /**
     * 上传营业执照图片
     */
    @Multipart
    @POST("/attachment/import-shipAgentCompany-businessLicenceImage")
    Call<ApiResult<UploadImageModel>> uploadCompanyImage(@Part("urlfile") @NonNull RequestBody file);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/view/register/saveUser")
    Call<ApiResult<LoginModel>> register(
            @Field("account") @NonNull String account,
            @Field("password") @NonNull String password,
            @Field("authCode") @NonNull String authCode);

    /**
     * 忘记密码发送验证码
     */
    @FormUrlEncoded
    @POST("/view/login/findPwdSendAuthCode")
    Call<ApiResult<String>> getFindPwdAuthCode(
            @Field("account") @NonNull String account,
            @Field("authCode") @NonNull String authCode);

    /**
     * 忘记密码上传
     */
    @FormUrlEncoded
    @POST("/view/login/findPwdSave")
    Call<ApiResult<String>> forgotPassword(
            @Field("account") @NonNull String account,
            @Field("authCode") @NonNull String authCode,
            @Field("password") @NonNull String password);

    /**
     * 发注册邮件
     */
    @FormUrlEncoded
    @POST("/view/register/registSendAuthCode")
    Call<ApiResult<String>> sendAuthCode(
            @Field("account") @NonNull String account,
            @Field("authCode") @NonNull String authCode);

    /**
     * 检查手机号
     */
    @FormUrlEncoded
    @POST("/after/user/checkMobile")
    Call<ApiResult<String>> checkMobile(@Field("mobile") @NonNull String mobile);

    /**
     * 发送绑定手机号验证码
     */
    @FormUrlEncoded
    @POST("/after/user/owner/sendAuthCode")
    Call<ApiResult<String>> sendAuthCodeMobileBind(@Field("mobile") @NonNull String mobile);

    /**
     * 发送更换手机号原手机号验证码
     */
    @FormUrlEncoded
    @POST("/after/user/oldMobileSendAuthCode")
    Call<ApiResult<String>> sendAuthCodeMobileBind(
            @Field("mobile") @NonNull String mobile,
            @Field("type") int type, // 1 更换手机号验证原手机号接口
            @Field("authCode") String authCode);

    /**
     * 验证原手机号
     */
    @FormUrlEncoded
    @POST("/after/user/checkOldMobile")
    Call<ApiResult<String>> validaOldMobile(
            @Field("mobile") @NonNull String mobile,
            @Field("authCode") @NonNull String authCode);

    /**
     * 发送更换手机号新手机号验证码
     */
    @FormUrlEncoded
    @POST("/after/user/newMobileSendAuthCode")
    Call<ApiResult<String>> newMobileSendAuthCode(@Field("mobile") @NonNull String mobile,
                                                  @Field("authCode") String authCode);

    /**
     * 更换手机号
     */
    @FormUrlEncoded
    @POST("/after/user/updateMobile")
    Call<ApiResult<String>> updateMobile(@Field("mobile") @NonNull String mobile,
                                         @Field("authCode") @NonNull String authCode);

    /**
     * 测试用
     */
    @POST("/register/save")
    Call<ApiResult<String>> test();

    /**
     * 测试用
     */
    @POST("/register/save")
    Observable<ApiResult<String>> rxTest();

    /**
     * 首页数据
     */
    @GET("/view/index")
    @Headers("Offline: true")
    Observable<ApiResult<List<HomeModule>>> getHomeMain();

    /**
     * 开舱详情
     */
    @FormUrlEncoded
    @POST("/after/cg/openCargo/get")
    Observable<ApiResult<PalletModel>> getPalletModel(@Field("id") int Id);

    /**
     * 开舱列表
     */
    @FormUrlEncoded
    @POST("/after/cg/openCargo/data")
    Observable<ApiResult<PalletPageModel>> getPalletList(@Field("currPage") int page);

    /**
     * 开舱列表-条件筛选
     */
    @FormUrlEncoded
    @POST("/after/cg/openCargo/data")
    Observable<ApiResult<PalletPageModel>> getCargoList(
            @Field("pageSize") int pageSize,
            @Field("currPage") int currPage,
            @Field("loadingPortId") String loadingPortId,
            @Field("dischargingPortId") String dischargingPortId,
            @Field("cargoVolumeMin") String cargoVolumeMin,
            @Field("cargoVolumeMax") String cargoVolumeMax,
            @Field("laycanBeginDateMin") String laycanBeginDateMin,
            @Field("laycanBeginDateMax") String laycanBeginDateMax);

    /**
     * 开舱删除
     */
    @FormUrlEncoded
    @POST("after/cg/openCargo/delete")
    Observable<ApiResult<String>> deletePallet(@Field("id") Integer id);

    /**
     * Saves a cargo-opening record as a form post to the save endpoint, with each argument
     * converted to text by toString. The id is a boxed Integer, so passing null drops the id pair
     * from the body entirely, while a value such as 7 sends id=7. Primitive fields are always
     * present: cargoVolume 500 becomes cargoVolume=500, laycanBeginDate is sent as the plain
     * decimal digits of the long, and freightRate 12.5 becomes freightRate=12.5. A null details
     * string is omitted, just as a null id is.
     */
    @FormUrlEncoded
    @POST("/after/cg/openCargo/save")
    Observable<ApiResult<String>> savePallet(
            @Field("id") Integer id,
            @Field("contactName") @NonNull String contactName,
            @Field("contactPhone") @NonNull String contactPhone,
            @Field("loadingPortId") int loadingPortId,
            @Field("dischargingPortId") int dischargingPortId,
            @Field("cargoId") int cargoId,
            @Field("cargoVolume") int cargoVolume,
            @Field("laycanBeginDate") long laycanBeginDate,
            @Field("freightRate") double freightRate,
            @Field("handlingDay") int handlingDay,
            @Field("details") String details);

    /**
     * 刷新开舱或船期的时间
     */
    @POST("/after/main/updateTime")
    Observable<ApiResult<String>> updatePalletOrSchedule();

    /**
     * 空船列表
     */
    @FormUrlEncoded
    @POST("/after/sh/openTonnage/data")
    Observable<ApiResult<SchedulePageModel>> getEmptyShipList(
            @Field("pageSize") int pageSize,
            @Field("currPage") int currPage,
            @Field("emptyPortId") String emptyPortId,
            @Field("targetRoute") String targetRoute,
            @Field("grossTonageMin") String grossTonageMin,
            @Field("grossTonageMax") String grossTonageMax,
            @Field("emptyBeginDateMin") String emptyBeginDateMin,
            @Field("emptyBeginDateMax") String emptyBeginDateMax);

    /**
     * 空船schedule列表
     */
    @FormUrlEncoded
    @POST("/after/sh/openTonnage/data")
    Observable<ApiResult<SchedulePageModel>> getShipScheduleList(
            @Field("currPage") int page,
            @Field("shipName") String shipName);

    /**
     * 空船schedule详情
     */
    @GET("/after/sh/openTonnage/get")
    Observable<ApiResult<ScheduleModel>> getShipScheduleDetail(@Query("id") int Id);

    /**
     * 空船schedule详情
     */
    @GET("/after/sh/openTonnage/get")
    Observable<ApiResult<ShipModel>> getEmptyShipDetail(@Query("id") int Id);

    /**
     * 空船删除
     */
    @FormUrlEncoded
    @POST("/after/sh/openTonnage/delete")
    Observable<ApiResult<String>> deleteShipSchedule(@Field("id") String id);

    /**
     * 空船schedule 保存
     */
    @FormUrlEncoded
    @POST("/after/sh/openTonnage/save")
    Observable<ApiResult<String>> saveScheduleDetail(
            @Field("id") Integer id,
            @Field("shipId") int shipId,
            @Field("EmptyPortId") int EmptyPortId,
            @Field("destPortId") int destPortId,
            @Field("emptyBeginDate") long emptyBeginDate,
            @Field("availableCargo") @NonNull String availableCargo,
            @Field("contactName") @NonNull String contactName,
            @Field("contactPhone") @NonNull String contactPhone,
            @Field("details") @Nullable String details,
            @Field("intentionShipment") @Nullable String intentionShipment,
            @Field("topThreeCargo") @Nullable String topThreeCargo,
            @Field("targetRoute") int targetRoute);

    /**
     * 获取离线数据
     */
    @GET("/view/shippingtools")
    @Headers("Offline: true")
    Observable<ApiResult<List<ShippingToolItem>>> getShippingTools();

    /**
     * 开屏页面的数据
     */
    @GET("/view/welcome")
    Observable<ApiResult<SystemInfoModel>> getSplashInfo();

    /**
     * 航运资讯列表
     */
    @FormUrlEncoded
    @POST("/view/cms/tonnetData")
    Observable<ApiPageResult<NavigationInformationModel>> getNavigationInformationList(
            @Field("pageSize") int pageSize,
            @Field("currPage") int currPage);

    /**
     * 根据城市名获取城市编码
     */
    @FormUrlEncoded
    @POST("view/weatherPort/getByCityName")
    Observable<ApiResult<String>> getCityCode(@Field("cityName") String cityName);

    /**
     * 我的代理- 获取列表信息
     */
    @FormUrlEncoded
    @POST("after/sa/agentOrder/data")
    Observable<ApiResult<AgentPageModel>> getAgentOrderList(
            @Field("currPage") int page,
            @Field("shipName") String shipName);

    /**
     * 我的代理- 保存状态
     */
    @FormUrlEncoded
    @POST("/after/sa/agentOrder/save")
    Observable<ApiResult<String>> saveAgent(
            @Field("id") int id,
            @Field("actualBerthId") @Nullable String actualBerthId,
            @Field("actualTerminalId") @Nullable String actualTerminalId,
            @Field("berthingPlanStatus") int berthingPlanStatus,
            @Field("berthingPlanTime") @Nullable String berthingPlanTime,
            @Field("berthingTime") @Nullable String berthingTime,
            @Field("cargoHandleBeginTime") @Nullable String cargoHandleBeginTime,
            @Field("cargoHandleComments") @Nullable String cargoHandleComments,
            @Field("cargoHandleSpeed") @Nullable String cargoHandleSpeed,
            @Field("cargoHandleStatus") int cargoHandleStatus,
            @Field("cargoHandleVolume") @Nullable String cargoHandleVolume,
            @Field("cargoShipVolume") @Nullable String cargoShipVolume,
            @Field("estimatedHandleEndTime") @Nullable String estimatedHandleEndTime,
            @Field("formalitiesReportStatus") int formalitiesReportStatus,
            @Field("formalitiesReportTime") @Nullable String formalitiesReportTime,
            @Field("hoseConnectedTime") @Nullable String hoseConnectedTime,
            @Field("hoseDisconnectedTime") @Nullable String hoseDisconnectedTime,
            @Field("isBerthing") boolean isBerthing,
            @Field("isSureBerthingPlanTime") boolean isSureBerthingPlanTime,
            @Field("isSureEstimatedHandleEndTime") boolean isSureEstimatedHandleEndTime,
            @Field("isUnberthing") boolean isUnberthing,
            @Field("planBerthId") @Nullable String planBerthId,
            @Field("planTerminalId") @Nullable String planTerminalId,
            @Field("unberthingTime") @Nullable String unberthingTime,
            @Field("cargoHandleEndTime") @Nullable String cargoHandleEndTime);

    /**
     * 我的代理- 获取下拉框信息
     */
    @FormUrlEncoded
    @POST("/view/comm/dic/berthingPlanStatus")
    Observable<ApiResult<List<Dic1Model>>> getBerthingPlanStatusDic(@Field("name") @Nullable String name);

    /**
     * 我的代理- 取消置顶
     */
    @FormUrlEncoded
    @POST("/after/sa/agentOrder/cancleTop")
    Observable<ApiResult<String>> cancleTop(@Field("id") @Nullable int id);

    /**
     * 我的代理- 置顶
     */
    @FormUrlEncoded
    @POST("/after/sa/agentOrder/top")
    Observable<ApiResult<String>> setTop(@Field("id") @Nullable int id);

    /**
     * 空船的联系人列表
     */
    @FormUrlEncoded
    @POST("/after/sh/shipPersonnel/data")
    Observable<ApiResult<ContactPageModel>> getContactList(
            @Field("currPage") int page,
            @Field("shipId") int shipId);

    /**
     * 空船的联系人删除
     */
    @FormUrlEncoded
    @POST("/after/sh/shipPersonnel/delete")
    Observable<ApiResult<String>> deleteContact(@Field("id") String id);

    /**
     * 空船的联系人新建
     */
    @FormUrlEncoded
    @POST("/after/sh/shipPersonnel/save")
    Observable<ApiResult<String>> saveContact(
            @Field("id") Integer id,
            @Field("shipId") int shipId,
            @Field("personnelRole") int personnelRole,
            @Field("fullName") String fullName,
            @Field("mobile") String mobile,
            @Field("comments") String comments);

    /**
     * 我的代理- 详情
     */
    @FormUrlEncoded
    @POST("/after/sa/agentOrder/get")
    Observable<ApiResult<AgentModel>> getAgentDetail(@Field("id") int Id);

    /**
     * 证书列表
     */
    @FormUrlEncoded
    @POST("/after/sa/certificate/data")
    Observable<ApiResult<CertificatePageModel>> getCertificateList(@Field("currPage") int currPage);

    /**
     * 我的代理订单-下拉框信息
     */
    @FormUrlEncoded
    @POST("/view/comm/dic/cargoHandleStatus")
    Observable<ApiResult<List<Dic1Model>>> getCargoHandleStatusDic(@Field("name") @Nullable String name);

    /**
     * 我的代理订单-下拉框信息
     */
    @FormUrlEncoded
    @POST("/view/comm/dic/formalitiesReportStatus")
    Observable<ApiResult<List<Dic1Model>>> getMaritimeReportStatusDic(@Field("name") @Nullable String name);

    /**
     * 我的代理订单-下拉框信息
     */
    @FormUrlEncoded
    @POST("/view/comm/dic/portReportStatus")
    Observable<ApiResult<List<Dic1Model>>> getPortReportStatusDic(@Field("name") @Nullable String name);

    /**
     * 泊位动态列表
     */
    @FormUrlEncoded
    @POST("/view/comm/data/terminalBerthingDynamicDetails")
    Observable<ApiPageResult<BerthModel>> getBerthList(
            @Field("pageSize") int pageSize,
            @Field("currPage") int currPage,
            @Field("terminalId") String terminalId,
            @Field("berthingTimeStart") String berthingTimeStart);

    /**
     * 泊位动态列表-下拉框信息
     */
    @FormUrlEncoded
    @POST("/view/comm/data/berth")
    Observable<ApiResult<List<Dic1Model>>> getBerthingDic(
            @Field("terminalId") String terminalId,
            @Field("name") @Nullable String name);

    /**
     * 泊位动态列表-下拉框信息
     */
    @FormUrlEncoded
    @POST("/view/comm/dic/berthingStatus")
    Observable<ApiResult<List<Dic1Model>>> getBerthingStatusDic(@Field("name") @Nullable String name);

    /**
     * 船只保存
     */
    @FormUrlEncoded
    @POST("/after/sh/ship/save")
    Observable<ApiResult<String>> saveShipDetail(
            @Field("id") Integer id,
            @Field("mmsi") @NonNull String mmsi,
            @Field("shipNameCn") @NonNull String shipNameCn,
            @Field("callSign") String callSign,
            @Field("buildDate") long buildDate,
            @Field("netTonage") String netTonage,
            @Field("shipType") int shipType,
            @Field("grossTonage") String grossTonage,
            @Field("deadweightTonnage") String deadweightTonnage,
            @Field("Length") String Length,
            @Field("breadth") String breadth,
            @Field("loadDraught") String loadDraught,
            @Field("shipImage") @NonNull String shipImage,
            @Field("shipCertificate") @NonNull String shipCertificate,
            @Field("classificationSociety") int classificationSociety);

    /**
     * 船只列表
     */
    @FormUrlEncoded
    @POST("/after/sh/ship/data")
    Observable<ApiResult<ShipPageModel>> getShipList(@Field("currPage") int page);

    /**
     * 船只详情
     */
    @FormUrlEncoded
    @POST("/after/sh/ship/get")
    Observable<ApiResult<ShipModel>> getShipDetail(@Field("id") int Id);

    /**
     * 船只删除
     */
    @FormUrlEncoded
    @POST("/after/sh/ship/delete")
    Observable<ApiResult<String>> deleteShip(@Field("id") String id);

    /**
     * 扫码查船
     */
    @FormUrlEncoded
    @POST("/after/sh/ship/getShipMSG")
    Observable<ApiResult<MmsiModel>> getShipMSG(@Field("mmsi") @Nullable String mmsi, @Field("type") int type);

    /**
     * 船只-下拉框
     */
    @FormUrlEncoded
    @POST("/after/comm/data/ship")
    Observable<ApiResult<List<Dic1Model>>> getShipList(@Field("name") @Nullable String name);

    /**
     * 下拉框信息
     */
    @FormUrlEncoded
    @POST("/after/comm/dic/shipType")
    Observable<ApiResult<List<Dic1Model>>> getShipType(@Field("name") @Nullable String name);

    /**
     * 泊位动态-下拉框
     */
    @FormUrlEncoded
    @POST("/view/comm/data/terminal")
    Observable<ApiResult<List<Dic1Model>>> getWharfList(@Field("portId") String portId, @Field("name") @Nullable String name);

    /**
     * 泊位动态-下拉框
     */
    @FormUrlEncoded
    @POST("/view/comm/data/port")
    Observable<ApiResult<List<Dic1Model>>> getPortList(@Field("name") @Nullable String name);

    /**
     * 船舶类型-下拉框
     */
    @FormUrlEncoded
    @POST("/after/comm/dic/targetroute")
    Observable<ApiResult<List<Dic1Model>>> getTargetPatternList(@Field("name") @Nullable String name);

    /**
     * 货物列表-下拉框
     */
    @FormUrlEncoded
    @POST("/after/comm/data/cargo")
    Observable<ApiResult<List<Dic1Model>>> getCargoList(@Field("name") @Nullable String name);

    /**
     * 船舶人员-下拉框
     */
    @FormUrlEncoded
    @POST("/after/comm/dic/shipPersonnelRole")
    Observable<ApiResult<List<Dic1Model>>> getContactRole(@Field("name") @Nullable String name);

    /**
     * 船检证书-下拉框
     */
    @FormUrlEncoded
    @POST("/after/comm/dic/classificationSociety")
    Observable<ApiResult<List<Dic1Model>>> getClassificationSocietyList(@Field("name") @Nullable String name);

    /**
     * 我的代理订单-下拉框信息
     */
    @FormUrlEncoded
    @POST("/after/comm/dic/agentOrderType")
    Observable<ApiResult<List<Dic1Model>>> getAgentTypeDic(@Field("name") @Nullable String name);

    /**
     * 营运船证书类型-下拉框信息
     */
    @FormUrlEncoded
    @POST("/after/comm/dic/shipCertificateType")
    Observable<ApiResult<List<Dic1Model>>> getshipCertificateTypeDic(@Field("name") @Nullable String name);

    /**
     * 订单列表
     */
    @GET("/after/ct/charterOrder/data")
    Observable<ApiResult<OrderPageModel>> getOrderData(
            @Query("charterOrderStatus") @Nullable String charterOrderStatus,
            @Query("pageSize") @Nullable Integer pageSize,
            @Query("currPage") @Nullable Integer currPage);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("/after/ct/charterOrder/get")
    Observable<ApiResult<OrderDetailModel>> getOrderDetail(@Field("id") @NonNull Integer id);

    /**
     * 船期中船-订单
     */
    @FormUrlEncoded
    @POST("/after/ct/charterOrder/create")
    Observable<ApiResult<OrderModel>> getTradeAppoint(
            @Field("openTonnageId") int openTonnageId,
            @Field("shipId") int shipId);

    /**
     * 订单是同意(1)还是拒绝(2)
     */
    @FormUrlEncoded
    @POST("/after/ct/charterOrder/changeStatus")
    Call<ApiResult<String>> changeOrderStatus(@Field("id") @NonNull Integer id,
                                              @Field("type") @NonNull Integer type,
                                              @Field("reviewContent") @Nullable String reviewContent,
                                              @Field("paymentAttachment") @Nullable String paymentAttachment);

    /**
     * 单位创建
     */
    @FormUrlEncoded
    @POST("/after/shipAgentCompany/add")
    Observable<ApiResult<String>> addCompany(@Field("name") String name,
                                             @Field("portId") String portId,
                                             @Field("businessLicenceImage") String businessLicenceImage);

    /**
     * Posts with no parameters and no form encoding, so Retrofit attaches an empty request body to
     * satisfy POST. The returned Observable is lazy: nothing goes over the network until a
     * subscriber arrives, and subscribing twice sends two requests.
     */
    @POST("/after/msg/index")
    Observable<ApiResult<NewNoticeModel>> updateNewNotice();

    /**
     * 获取消息数量
     */
    @POST("/after/main/getMsgNum")
    Call<ApiResult<NoticeModel>> getMsgNum();

    /**
     * 企业消息分类列表
     */
    @GET("/after/msg/internalMsgTypeData")
    Observable<ApiResult<List<MessageTypeModel>>> getMessageTypeList();

    /**
     * 系统消息列表
     *
     * @param msgType  --0操作回复、1订单变动、2港口报表报备提醒、3船只预计到港提醒、4驾驶船只动态
     */
    @FormUrlEncoded
    @POST("/after/msg/systemMsgData")
    Observable<ApiResult<String>> getMessageList(@Field("msgType") @Nullable int msgType,
                                                 @Field("currPage") @Nullable int currPage,
                                                 @Field("pageSize") @Nullable int pageSize);

    /**
     * 系统消息详情
     */
    @FormUrlEncoded
    @POST("/after/msg/systemMsgDetail")
    Observable<ApiResult<MessageListModel>> readSystemMsgDetail(@Field("id") String id);


    /**
     * 邮箱登录--查看消息列表
     */
    @FormUrlEncoded
    @POST("/after/msg/privateMsgData")
    Observable<ApiResult<MessagePageModel>> getPrivateMsg(@Field("msgStatus") @Nullable Integer msgStatus);

    /**
     *  邮箱登录--已读消息
     */
    @FormUrlEncoded
    @POST("/after/msg/privateMsgDetail")
    Observable<ApiResult<String>> readPrivateMsg(@Field("id") String id);

    /**
     * 邮箱登录--新增邮件
     */
    @FormUrlEncoded
    @POST("/after/sys/privateMsg/save")
    Observable<ApiResult<String>> sendPrivateMsg(@Field("lastMsgId") String lastMsgId,
                                                 @Field("msgTitle") @NonNull String msgTitle,
                                                 @Field("msgContent") @NonNull String msgContent);

    /**
     * 邮箱登录--新增邮件
     */
    @FormUrlEncoded
    @POST("/after/sys/privateMsg/save")
    Observable<ApiResult<String>> sendPrivateMsg(@Field("receiverAccountType")  @NonNull int receiverAccountType,
                                                 @Field("receiverAccountId")  @NonNull int receiverAccountId,
                                                 @Field("msgTitle") String msgTitle,
                                                 @Field("msgContent")  @NonNull String msgContent);

    /**
     * 获取企业基本信息
     */
    @FormUrlEncoded
    @POST("/after/shipAgent/get")
    Observable<ApiResult<String>> getMemberInfo(@Field("id") String id);

    /**
     * 查看代理船代团队
     */
    @FormUrlEncoded
    @POST("/after/shipAgent/findPermissionMember")
    Observable<ApiResult<String>> getAllList(@Field("pageSize") @Nullable int pageSize,
                                             @Field("pageNum") @Nullable int pageNum);

    /**
     * 船代成员列表
     */
    @FormUrlEncoded
    @POST("/after/shipAgent/data")
    Observable<ApiResult<String>> getShipAgentList(@Field("pageSize") int pageSize,
                                                   @Field("currPage") int currPage,
                                                   @Field("keyword") String keyword);

    /**
     * 船代成员申请列表
     */
    @FormUrlEncoded
    @POST("/after/shipAgent/data")
    Observable<ApiPageResult<AdministratorEnterpriseModel>> getCheckShipAgentList(@Field("pageSize") int pageSize,
                                                                                @Field("currPage") int currPage,
                                                                                @Field("isApply") boolean isApply);

    /**
     * 获取子账户对应可查看的入口
     */
    @FormUrlEncoded
    @POST("/after/shipAgent/getPermissions")
    Observable<ApiResult<PermissionInfoModel>> getPermissionInfo(@Field("shipAgentId") @Nullable int shipAgentId);

    /**
     * 设置子账户的权限
     */
    @FormUrlEncoded
    @POST("/after/shipAgent/setPermissions")
    Observable<ApiResult<String>> setPermissions(@Field("shipAgentId") @Nullable int shipAgentId,
                                                 @Field("permissionCode") @Nullable String permissionCode,
                                                 @Field("isOpen") @Nullable boolean isOpen);

    /**
     * 转管理员
     */
    @FormUrlEncoded
    @POST("/after/shipAgent/handoverManage")
    Observable<ApiResult<AccountModel>> handoverManage(@Field("newAdminId") String newAdminId);

    /**
     * 接受请求
     */
    @FormUrlEncoded
    @POST("/after/shipAgent/agreeJoinCompany")
    Observable<ApiResult<String>> agreeJoinCompany(@Field("id") String id);

    /**
     * 拒绝请求
     */
    @FormUrlEncoded
    @POST("/after/shipAgent/refuseJoinCompany")
    Observable<ApiResult<String>> refuseJoinCompany(@Field("id") String id);

    /**
     * 移除子账户
     */
    @FormUrlEncoded
    @POST("/after/shipAgent/removeMember")
    Observable<ApiResult<AccountModel>> removeMember(@Field("memberId") String memberId);

    /**
     * 企业账户加入
     */
    @FormUrlEncoded
    @POST("/after/main/joinShipAgentCompany")
    Observable<ApiResult<String>> joinShipAgentCompany(@Field("shipAgentCompanyId") String shipAgentCompanyId);

    /**
     * 企业团队初始化数据
     */
    @GET("/after/shipAgent/companyTeamInitData")
    Observable<ApiResult<String>> getCompanyTeamInitData();

    /**
     * 初始化数据
     */
    @GET("/after/shipAgent/throughInitData")
    Observable<ApiResult<ThroughModel>> getThroughInitData();

    /**
     * 获取手机号对应账户的状态
     */
    @FormUrlEncoded
    @POST("/after/shipAgent/getMobileStatus")
    Observable<ApiResult<String>> getMobileStatus(@Field("mobiles") String mobiles);

    /**
     * 邀请账户  msg: 0成功, 1成功, 2激活码错误, 3未调用，4重复
     */
    @FormUrlEncoded
    @POST("/after/shipAgent/inviteMember")
    Observable<ApiResult<String>> invitation(@Field("name") String name,
                                             @Field("mobile") String mobile);


    /**
     * 退出企业
     */
    @POST("/after/shipAgent/quitCompany")
    Observable<ApiResult<String>> quitCompany();

    /**
     * 获取船代港口
     */
    @FormUrlEncoded
    @POST("/after/shipAgentCompany/data")
    Observable<ApiResult<List<Dic1Model>>> getCompanyList(@Field("portId") String portId, @Nullable @Field("name") String name);


    /**
     * 我的代理列表
     * status 1，新建 2 审核通过 3审核驳回  out  --出境
     */
    @FormUrlEncoded
    @POST("/after/sa/agentOrder/data")
    Observable<ApiResult<String>> getMyAgentList(@Field("pageSize") int pageSize, @Field("currPage") int pageNum,
                                                 @Field("keyword") String keyword, @Nullable @Field("type") String type);


    /**
     * 我的船代订单 更新代理
     */
    @FormUrlEncoded
    @POST("/after/sa/agentOrder/save")
    Observable<ApiResult<String>> saveAgentOrder(@Field("id") Integer id, @Field("agentOrderSn") String agentOrderSn,
                                                 @Field("agentOrderType") int agentOrderType, @Field("shipId") int shipId,
                                                 @Field("voyageNumber") String voyageNumber, @Field("cargoId") String cargoId,
                                                 @Field("cargoVolume") int cargoVolume, @Field("estimatedArrivalTime") long estimatedArrivalTime,
                                                 @Field("loadPortId") int loadPortId, @Field("unloadPortId") int unloadPortId,
                                                 @Field("contactName") String contactName, @Field("contactPhone") String contactPhone,
                                                 @Field("invoiceTitle") String invoiceTitle, @Field("comments") String comments);

    /**
     * 我的船代----初始化下拉框
     */
    @GET("/after/sa/agentOrder/getInitData")
    Observable<ApiResult<AgentInfoModel>> getInitData();


    /**
     * 我的代理列表--判断是否开启头部
     */
    @GET("/after/sa/agentOrder/getAgentOrderHistoryLabels")
    Observable<ApiResult<String>> getAgentHistoryTab();

    /**
     * 我的代理列表--历史页面数据
     */
    @FormUrlEncoded
    @POST("/after/sa/agentOrder/historyData")
    Observable<ApiPageResult<AllAgentModel>> getHistoryAgentList(@FieldMap Map<String, String> param);

    /**
     * 总代理列表--筛选条件
     */
    @GET("after/sa/agentOrder/agentOrderFilter")
    Observable<ApiResult<List<SearchDataModel>>> getSearchData();

    /**
     * 历史搜索关键字
     */
    @GET("/after/sa/agentOrder/findHistorySearchKeyword")
    Observable<ApiResult<List<String>>> findHistorySearchKeyword();

    /**
     * 历史搜索关键字删除
     */
    @GET("/after/sa/agentOrder/deleteAllHistorySearchKeyword")
    Observable<ApiResult<String>> deleteAllHistorySearchKeyword();


    /**
     * 我的代理列表--查询结果
     */
    @FormUrlEncoded
    @POST("/after/sa/agentOrder/data")
    Observable<ApiResult<String>> getAgentList(@FieldMap Map<String, String> param);

    /**
     * 关键字搜索代理
     */
    @FormUrlEncoded
    @POST("/after/sa/agentOrder/simpleSearch")
    Observable<ApiPageResult<SearchInfoModel>> getSearchInfo(@Field("keyword") @Nullable String keyword,
                                                             @Field("pageNum") @Nullable int pageNum,
                                                             @Field("pageSize") @Nullable int pageSize);

    /**
     * 搜索记录
     */
    @GET("/after/sa/agentOrder/agentOrderFilterNoStatus")
    Observable<ApiResult<List<SearchDataModel>>> getHistorySearchData();

    /**
     * 我的代理详情
     */
    @FormUrlEncoded
    @POST("/after/sa/agentOrder/detail")
    Observable<ApiResult<String>> getAgentDetails(@Field("id") String id);

    /**
     * 我的代理详情--编辑
     */
    @GET("/after/sa/agentOrder/edit")
    Observable<ApiResult<String>> getAllAgentDetail(@Query("id") String id);

    /**
     * 我的代理--转船代
     */
    @FormUrlEncoded
    @POST("/after/sa/agentOrder/transfer")
    Observable<ApiResult<String>> transfer(@Field("id") @Nullable String id, @Field("shipAgentId") @Nullable String shipAgentId);


    /**
     * 我的代理--重新提交
     */
    @FormUrlEncoded
    @POST("/after/sa/agentOrder/reSetAudit")
    Observable<ApiResult<String>> reSetAudit(@Field("id") String id);

    /**
     * 我的代理--关闭代理
     */
    @FormUrlEncoded
    @POST("/after/sa/agentOrder/closeEntrust")
    Observable<ApiResult<String>> closeAgent(@Field("id") @Nullable String id);


    /**
     * 我的代理--同意代理
     */
    @FormUrlEncoded
    @POST("/after/sa/agentOrder/agreeEntrust")
    Observable<ApiResult<String>> agreeEntrust(@Field("id") String id);

    /**
     * 拒绝接受代理
     */
    @FormUrlEncoded
    @POST("/after/sa/agentOrder/refuseEntrust")
    Observable<ApiResult<String>> refuseEntrust(@Field("id") String id, @Field("approvalComments") String approvalComments);

    /**
     * 总代理列表--查询结果
     */
    @FormUrlEncoded
    @POST("/after/sa/agentOrder/data")
    Observable<ApiPageResult<AllAgentModel>> getSearchResult(@FieldMap Map<String, String> param);

    /**
     * 历史 条件搜索的下拉框
     */
    @GET("after/sa/agentOrder/agentOrderFilter")
    Observable<ApiResult<AllAgentModel>> sendSearchData(@Query("agentList") String agentList);

    /**
     * 我的船代----收到的代理--查询
     */
    @FormUrlEncoded
    @POST("/after/agentOrder/offers/data")
    Observable<ApiResult<String>> getQuoteList(@Field("agentOrderOffersLatestStatus") @Nullable int agentOrderOffersLatestStatus,
                                               @Field("keyword") @Nullable String keyword, @Field("pageSize") @Nullable int pageSize, @Field("pageNum") @Nullable int pageNum);

    /**
     * 我的船代----提交的报价--查询
     */
    @FormUrlEncoded
    @POST("/after/agentOrder/offers/historyData")
    Observable<ApiResult<String>> getQuoteHistoryList(@Field("keyword") @Nullable String keyword, @Field("pageSize") @Nullable int pageSize,
                                                      @Field("pageNum") @Nullable int pageNum);

    /**
     * 我的船代----收到的代理--详情页
     */
    @FormUrlEncoded
    @POST("/after/agentOrder/offers/detail")
    Observable<ApiResult<String>> getQuoteDetail(@Field("id") @Nullable int id);

    /**
     * 我的船代----提交的报价--详情页
     */
    @FormUrlEncoded
    @POST("/after/agentOrder/offers/getHistoryOffers")
    Observable<ApiResult<String>> getQuoteHistoryEdit(@Field("id") @Nullable int id,@Field("editId") @Nullable int editId);

    /**
     * 我的船代----收到的代理--填写报价
     */
    @FormUrlEncoded
    @POST("/after/agentOrder/offers/edit")
    Observable<ApiResult<String>> getQuoteEdit(@Field("id") @Nullable int id);

    /**
     * 我的船代----收到的代理--提交报价
     */
    @FormUrlEncoded
    @POST("/after/agentOrder/offers/save")
    Observable<ApiResult<String>> submitQuoteEdit(@Field("id") @Nullable int id, @Field("berthingFee") @Nullable double berthingFee,
                                                  @Field("pilotageFee") @Nullable double pilotageFee, @Field("towageFee") @Nullable double towageFee,
                                                  @Field("oilBoomFee") @Nullable double oilBoomFee, @Field("cleanUpCost") @Nullable double cleanUpCost,
                                                  @Field("garbageFees") @Nullable double garbageFees, @Field("shipAgentFee") @Nullable double shipAgentFee,
                                                  @Field("portConstructionFee") @Nullable double portConstructionFee, @Field("cargoDues") @Nullable double cargoDues,
                                                  @Field("otherCosts") @Nullable double otherCosts, @Field("otherCostsDescribe") @Nullable String otherCostsDescribe);

}
