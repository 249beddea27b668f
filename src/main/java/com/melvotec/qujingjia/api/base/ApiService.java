/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Each method maps to one path: GET
 * calls carry their arguments as a query-string map, POST calls send a JSON object body, and Gson
 * parses each answer into the named result class. The endpoints cover app version, coupons and
 * wallet, login, registration and WeChat auth, payment, profile and settings, bidding activities,
 * shipping and addresses, missions and points, shopping, and region lookup. Instances come from
 * ApiClientFactory.createService, so every call passes through its header interceptor and hostname
 * check, and the base URL given there fixes the host.
 */
package com.melvotec.qujingjia.api.base;

import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.model.bean.earnpoints.MissionsDetailResult;
import com.melvotec.qujingjia.model.bean.earnpoints.MissionsJifenEntityResult;
import com.melvotec.qujingjia.model.bean.earnpoints.MissionsListResult;
import com.melvotec.qujingjia.model.bean.home.ActiveEntityResult;
import com.melvotec.qujingjia.model.bean.home.ActivityHomeResult;
import com.melvotec.qujingjia.model.bean.home.AnnouncedbidEntityResult;
import com.melvotec.qujingjia.model.bean.home.AppVersionResult;
import com.melvotec.qujingjia.model.bean.home.BidListEntityResult;
import com.melvotec.qujingjia.model.bean.home.BidRandomEntityResult;
import com.melvotec.qujingjia.model.bean.home.BillLadingResult;
import com.melvotec.qujingjia.model.bean.home.CouponResult;
import com.melvotec.qujingjia.model.bean.home.FillAddressEntityResult;
import com.melvotec.qujingjia.model.bean.home.LadingListEntityResult;
import com.melvotec.qujingjia.model.bean.home.PayChannelEntityResult;
import com.melvotec.qujingjia.model.bean.home.QueryUserFeelingsEntityResult;
import com.melvotec.qujingjia.model.bean.home.TopTenListEntityResult;
import com.melvotec.qujingjia.model.bean.home.WechatPrepareEntityResult;
import com.melvotec.qujingjia.model.bean.home.YouDunEntityResult;
import com.melvotec.qujingjia.model.bean.home.address.CitiesResult;
import com.melvotec.qujingjia.model.bean.home.address.CountiesResult;
import com.melvotec.qujingjia.model.bean.home.address.ProvincesResult;
import com.melvotec.qujingjia.model.bean.home.address.TownsResult;
import com.melvotec.qujingjia.model.bean.mine.GiftBaseInfoEntityResult;
import com.melvotec.qujingjia.model.bean.mine.GuideStatusResult;
import com.melvotec.qujingjia.model.bean.mine.InviteRecordEntityResult;
import com.melvotec.qujingjia.model.bean.mine.JifenDetailsEntityResult;
import com.melvotec.qujingjia.model.bean.mine.ReceiverIdEntityResult;
import com.melvotec.qujingjia.model.bean.mine.UserConfigResult;
import com.melvotec.qujingjia.model.bean.mine.UserDetailEntityResult;
import com.melvotec.qujingjia.model.bean.mine.UserFundDetailEntityResult;
import com.melvotec.qujingjia.model.bean.mine.VipInfoEntityResult;
import com.melvotec.qujingjia.model.bean.mine.WechatResult;
import com.melvotec.qujingjia.model.bean.mine.WxauthResult;
import com.melvotec.qujingjia.model.bean.mybid.MyBidActivitiesEntityResult;
import com.melvotec.qujingjia.model.bean.shopping.ShoppingEntityResult;
import com.melvotec.qujingjia.model.bean.shopping.ShoppingOrderEntityResult;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * 获取版本更新信息
     * @param paramMap
     * @return
     */
    @GET("public/app/checkVersion")
    Call<AppVersionResult> getAppVersion(@QueryMap Map<String,String> paramMap);

    /**
     * 获取优惠券开启信息
     * @param paramMap
     * @return
     */
    @GET("coupon/open")
    Call<CouponResult> getCouponOpen(@QueryMap Map<String, String> paramMap);

    /**
     * 用户钱包余额详情
     *@param paramMap
     * @return
     */
    @GET("coupon/balance/list")
    Call<UserFundDetailEntityResult> getCouponBalanceList(@QueryMap Map<String, String> paramMap);

    /**
     * 设置昵称
     * @param params
     * @return
     */
    @POST("userinfo/setting/nickname")
    Call<CommonResult2> postSettingNickname(@Body JsonObject params);

    /**
     * 获取人机验证地址
     * @param paramMap
     * @return
     */
    @GET("/captcha/jsurl")
    Call<CommonResult2> getCaptchaJsUrl(@QueryMap Map<String, String> paramMap);

    /**
     * 提交人机验证结果
     * @param params
     * @return
     */
    @POST("/captcha/verify")
    Call<CommonResult2> postCaptchaVerify(@Body JsonObject params);

    /**
     * 获取验证码
     * @param paramMap
     * @return
     */
    @GET("public/smscode")
    Call<CommonResult2> getSmsCode(@QueryMap Map<String, String> paramMap);

    /**
     * 登录,注册
     * @param params
     * @return
     */
    @POST("user/wxauth")
    Call<WxauthResult> postWxAuth(@Body JsonObject params);

    /**
     * 微信注册
     * @param params
     * @return
     */
    @POST("user/register")
    Call<WxauthResult> postRegister(@Body JsonObject params);

    /**
     * 获取微信access_token
     * @param paramMap
     * @return
     */
    @GET("sns/oauth2/access_token")
    Call<WechatResult> getWechatAccessToken(@QueryMap Map<String, String> paramMap);

    /**
     * 注册-关联手机号
     * @param params
     * @return
     */
    @POST("user/relevantMobile")
    Call<WxauthResult> postRelevantMobile(@Body JsonObject params);

    /**
     * 获取支付配置 -微信 支付宝
     * @return
     */
    @GET("user/pay/config")
    Call<PayChannelEntityResult> getPayConfig();

    /**
     * 支付预下单
     * @param params
     * @return
     */
    @POST("user/pay/prepare")
    Call<WechatPrepareEntityResult> postPayPrepare(@Body JsonObject params);

    /**
     * 微信支付预下单
     * @param params
     * @return
     */
    @POST("pay/wechat/pay/prepare")
    Call<WechatPrepareEntityResult> postWechatPayPrepare(@Body JsonObject params);

    /**
     * 用户信息--详情
     * @param paramMap
     * @return
     */
    @GET("userinfo/detail")
    Call<UserDetailEntityResult> getUserDetail(@QueryMap Map<String,String> paramMap);

    /**
     * 用户消息配置--多个选项配置
     * @param paramMap
     * @return
     */
    @GET("userinfo/configs")
    Call<UserConfigResult> getUserConfigs(@QueryMap Map<String,String> paramMap);

    /**
     * 用户消息配置--单个选项配置
     * @param params
     * @return
     */
    @POST("userinfo/setting/config")
    Call<CommonResult2> postSettingConfig(@Body JsonObject params);

    /**
     * 推荐应用列表
     * @param params
     * @return
     */
    @POST("/public/appsList")
    Call<CommonResult2> postAppsList(@Body JsonObject params);

    /**
     * 推广链接
     * @param paramMap
     * @return
     */
    @GET("shopping/promotionurl")
    Call<CommonResult2> getPromotionUrl(@QueryMap Map<String, String> paramMap);

    /**
     * 更换绑定手机
     * @param params
     * @return
     */
    @POST("userinfo/setting/mobile")
    Call<CommonResult2> postSettingMobile(@Body JsonObject params);

    /**
     * 上传图片
     * @param params
     * @return
     */
    @POST("public/uploadImg")
    Call<CommonResult2> postUploadImage(@Body JsonObject params);

    /**
     * 设置头像
     * @param params
     * @return
     */
    @POST("userinfo/setting/headimg")
    Call<CommonResult2> postSettingHeadImg(@Body JsonObject params);

    /**
     * 获取会员信息
     * @param paramMap
     * @return
     */
    @GET("userVip/vipinfo")
    Call<VipInfoEntityResult> getVipInfo(@QueryMap Map<String,String> paramMap);

    /**
     * 获取广告主信息
     * @return
     */
    @GET("public/openApp/advertiser")
    Call<CommonResult2> getOpenAppAdvertiser();

    /**
     * 任务-广告行为提交
     * @param params
     * @return
     */
    @POST("/misssions/advert")
    Call<CommonResult2> postMissionAdvert(@Body JsonObject params);

    /**
     * 夺宝活动首页信息
     * @param paramMap
     * @return
     */
    @GET("activity/activityhome")
    Call<ActivityHomeResult> getActivityHome(@QueryMap Map<String,String> paramMap);

    /**
     * 商城夺宝活动列表
     * @param paramMap
     * @return
     */
    @GET("activity/active")
    Call<ActiveEntityResult> getActiveActivities(@QueryMap Map<String,String> paramMap);

    /**
     * 活动商品详情
     * @param paramMap
     * @return
     */
    @GET("activity/gooddetail")
    Call<CommonResult2> getGoodDetail(@QueryMap Map<String,String> paramMap);

    /**
     * 随机参与夺宝
     * @param params
     * @return
     */
    @POST("userBid/randommanybid")
    Call<BidRandomEntityResult> postRandomManyBid(@Body JsonObject params);

    /**
     * 我的夺宝（参与记录）列表
     * @param paramMap
     * @return
     */
    @GET("userBid/mybid")
    Call<BidListEntityResult> getMyBid(@QueryMap Map<String,String> paramMap);

    /**
     * 我参与的活动
     * @param params
     * @return
     */
    @POST("userBid/myactivities")
    Call<MyBidActivitiesEntityResult> postMyActivities(@Body JsonObject params);

    /**
     * 我的中奖信息
     * @param paramMap
     * @return
     */
    @GET("activity/announcedbid")
    Call<AnnouncedbidEntityResult> getAnnouncedBid(@QueryMap Map<String,String> paramMap);

    /**
     * 设置留言
     * @param params
     * @return
     */
    @POST("userBillLading/writefeelings")
    Call<CommonResult2> postWriteFeelings(@Body JsonObject params);

    /**
     * 插入保存地址
     * @param params
     * @return
     */
    @POST("userBillLading/insertaddress")
    Call<CommonResult2> postInsertAddress(@Body JsonObject params);

    /**
     * 发货列表
     * @param params
     * @return
     */
    @POST("userBillLading/ladinglist")
    Call<LadingListEntityResult> postLadingList(@Body JsonObject params);

    /**
     * 填写收货地址
     * @param params
     * @return
     */
    @POST("userBillLading/filladdress")
    Call<FillAddressEntityResult> postFillAddress(@Body JsonObject params);

    /**
     * 提交发货请求
     * @param params
     * @return
     */
    @POST("userBillLading/gobilllading")
    Call<CommonResult2> postGoBillLading(@Body JsonObject params);

    /**
     * 查询我的物流单信息
     * @param paramMap
     * @return
     */
    @POST("userBillLading/querybill")
    Call<BillLadingResult> queryBill(@Body JsonObject paramMap);

    /**
     * 前十名用户列表
     * @param paramMap
     * @return
     */
    @GET("activity/toptenlist")
    Call<TopTenListEntityResult> getTopTenList(@QueryMap Map<String,String> paramMap);

    /**
     * 全部夺宝列表
     * @param params
     * @return
     */
    @POST("userBid/allbid")
    Call<BidListEntityResult> postAllBid(@Body JsonObject params);

    /**
     * 签到信息
     * @param paramMap
     * @return
     */
    @GET("misssions/sign")
    Call<CommonResult2> getMissionSign(@QueryMap Map<String,String> paramMap);

    /**
     * 任务查看
     * @param paramMap
     * @return
     */
    @GET("misssions/view")
    Call<CommonResult2> getMissionView(@QueryMap Map<String,String> paramMap);

    /**
     * 任务详情
     * @param paramMap
     * @return
     */
    @GET("misssions/detail")
    Call<MissionsDetailResult> getMissionDetail(@QueryMap Map<String,String> paramMap);

    /**
     * 查询任务相关状态信息
     * @param paramMap
     * @return
     */
    @GET("misssions/queryUserStatus")
    Call<GuideStatusResult> getMissionUserStatus(@QueryMap Map<String,String> paramMap);

    /**
     * 完成任务获得的积分数查询
     * @param paramMap
     * @return
     */
    @GET("misssions/jifen")
    Call<MissionsJifenEntityResult> getMissionJifen(@QueryMap Map<String,String> paramMap);

    /**
     * 获取商城商品列表 - 首页分类
     * @param paramMap
     * @return
     */
    @GET("shopping/home")
    Call<ShoppingEntityResult> getShoppingHome(@QueryMap Map<String,String> paramMap);

    /**
     * 搜索商品
     * @param paramMap
     * @return
     */
    @GET("shopping/searchgoods")
    Call<ShoppingEntityResult> searchGoods(@QueryMap Map<String,String> paramMap);

    /**
     * 商城订单列表
     * @param paramMap
     * @return
     */
    @GET("shopping/orderlist")
    Call<ShoppingOrderEntityResult> getShoppingOrders(@QueryMap Map<String,String> paramMap);

    /**
     * 身份证后六位提交
     * @param params
     * @return
     */
    @POST("/userBid/saveidcardlastsix")
    Call<CommonResult2> postSaveIdCardLastSix(@Body JsonObject params);

    /**
     * 邀请记录
     * @param paramMap
     * @return
     */
    @GET("userVip/inviterecord")
    Call<InviteRecordEntityResult> getInviteRecord(@QueryMap Map<String,String> paramMap);

    /**
     * 奖品解锁
     * @param params
     * @return
     */
    @POST("userBid/unlock")
    Call<CommonResult2> postBidUnlock(@Body JsonObject params);

    /**
     * 积分列表
     * @param paramMap
     * @return
     */
    @GET("userinfo/jifen")
    Call<JifenDetailsEntityResult> getJifenDetails(@QueryMap Map<String,String> paramMap);

    /**
     * 积分转赠-查询
     * @param paramMap
     * @return
     */
    @GET("userJifen/transfer/query")
    Call<GiftBaseInfoEntityResult> queryJifenTransfer(@QueryMap Map<String,String> paramMap);

    /**
     * 积分转赠-提交
     * @param params
     * @return
     */
    @POST("userJifen/transfer/submit")
    Call<CommonResult2> postTransferSubmit(@Body JsonObject params);

    /**
     * 积分转赠-验证转赠用户id的有效性
     * @param params
     * @return
     */
    @POST("userJifen/transfer/validtransferid")
    Call<ReceiverIdEntityResult> postValidTransferId(@Body JsonObject params);

    /**
     * 获取有盾订单id
     * @param paramMap
     * @return
     */
    @GET("callback/udCredit/ydorderid")
    Call<YouDunEntityResult> getYouDunOrderId(@QueryMap Map<String,String> paramMap);

    /**
     * 用户权益进行中的任务列表
     * @param paramMap
     * @return
     */
    @GET("misssions/progressing")
    Call<MissionsListResult> getMissionsProgressing(@QueryMap Map<String,String> paramMap);

    /**
     * 用户权益已完成的任务列表
     * @param paramMap
     * @return
     */
    @GET("misssions/finished")
    Call<MissionsListResult> getMissionsFinished(@QueryMap Map<String,String> paramMap);

    /**
     * 获取省份列表
     * @return
     */
    @GET("area/getprovinces")
    Call<ProvincesResult> getProvinces();

    /**
     * 获取城市列表
     * @param paramMap
     * @return
     */
    @GET("area/getcities")
    Call<CitiesResult> getCities(@QueryMap Map<String,String> paramMap);

    /**
     * 获取区县列表
     * @param paramMap
     * @return
     */
    @GET("area/getcounties")
    Call<CountiesResult> getCounties(@QueryMap Map<String,String> paramMap);

    /**
     * 获取乡镇列表
     * @param paramMap
     * @return
     */
    @GET("area/gettowns")
    Call<TownsResult> getTowns(@QueryMap Map<String,String> paramMap);

    /**
     * 查询用户留言
     * @param params
     * @return
     */
    @POST("userBillLading/queryuserfeelings")
    Call<QueryUserFeelingsEntityResult> postQueryUserFeelings(@Body JsonObject params);
}
