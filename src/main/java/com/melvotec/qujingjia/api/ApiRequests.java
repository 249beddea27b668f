/*
 * Sends the app's requests to its backend and to WeChat, with one public method for each backend
 * call it uses. Every method returns nothing and enqueues its call, so results arrive later on the
 * callback the caller passed. A method puts its inputs either into query parameters built with
 * ApiParams in GET mode or into a Gson JsonObject body. It then gets a Call from the ApiService
 * interface through the inherited service factory at version 1.0. Replies pass through a
 * CallbackWrapper or, for address lookups, one of the region callbacks. The three account sign-in,
 * registration and phone-binding requests also attach device details and, when one can be
 * obtained, a YunCeng session token.
 */
package com.melvotec.qujingjia.api;

import com.aliyun.security.yunceng.android.sdk.YunCeng;
import com.melvotec.qujingjia.api.base.ApiService;
import com.melvotec.qujingjia.api.base.BaseApi;
import com.melvotec.qujingjia.application.QDDApplication;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.model.bean.AppInfo;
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
import com.melvotec.qujingjia.model.bean.home.ProvinceModel;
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
import com.melvotec.qujingjia.utils.ChannelUtils;
import com.melvotec.qujingjia.utils.DeviceInfo;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * FuncName: ApiRequests
 * Description: 接口合集
 */
public class ApiRequests extends BaseApi implements ApiInterface {
  /**
   * FuncName: requestAccessToken
   * Description: 获取微信access_token
   */
  public void requestAccessToken(String code, ResponseCallback<WechatResult> callback) {
    // Trades the authorization code from the WeChat sign-in flow for a WeChat access token. The
    // code is sent as a GET parameter together with the app identifiers and the fixed
    // authorization_code grant type.
    Logger.logInfo("qjj_network", "<------ make getAccessToken request ------>");
    ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
    builder.put("appid", "YOUR_WECHAT_APP_ID");
    builder.put("secret", "YOUR_WECHAT_APP_SECRET");
    builder.put("code", code);
    builder.put("grant_type", "authorization_code");
    // The values are read into apiParams at this point, so the service method below gets the
    // parameters collected by the puts above.
    ApiParams apiParams = builder.build();
    // This is the only request in this class built with createEndpointService and an explicit base
    // URL, WeChat's host from ApiConfig. Every other call goes through createDefaultService, so the
    // default host does not apply here.
    Call<WechatResult> call = createEndpointService(
      ApiConfig.wechatApiUrl,
      ApiService.class,
      "1.0").getWechatAccessToken(apiParams);
    // The wrapper sits between Retrofit and the caller's ResponseCallback. setCallback runs before
    // enqueue so the wrapper already holds the caller's callback by the time a reply can come
    // back.
    CallbackWrapper<WechatResult> wrapper = new CallbackWrapper<>();
    wrapper.setCallback(callback);
    // enqueue returns at once and the reply is delivered later. A Retrofit Call can be enqueued
    // only once, so each method here builds a new Call per request and keeps none.
    call.enqueue(wrapper);
  }


  /**
   * FuncName: requestWxAuth
   * Description:微信登录
   */
  public void requestWxAuth(String openId, String accessToken, String hasLogin, ResponseCallback<WxauthResult> callback) {
      // Posts WeChat sign-in data as a JSON body. The hasLogin argument goes under the key token,
      // not under hasLogin, so the server reads it as the token field.
      Logger.logInfo("qjj_network", "<------ make wxauth request ------>");
      JsonObject apiBodys = new JsonObject();
      apiBodys.addProperty("openId", openId);
      apiBodys.addProperty("accessToken", accessToken);
      apiBodys.addProperty("token", hasLogin);
      // getDeviceInfoJson is given the application instance and true. Its result is added with
      // addProperty, so device is a single primitive value in the body and not a nested JSON
      // object.
      apiBodys.addProperty("device", DeviceInfo.getDeviceInfoJson(QDDApplication.getInstance(), true));
      // 增加云册 deviceToken 数据
      StringBuffer deviceToken = new StringBuffer();
      // GetSession writes the session token into the StringBuffer and returns a status code. This
      // code takes 0 as success and any other value as failure.
      int response = YunCeng.GetSession(deviceToken);
      // A failed lookup does not stop the request. It is logged, and the body is sent without a
      // deviceToken field.
      if (response != 0) {
          // 错误处理
          Logger.logError("qjj_network", "获取deviceToken失败");
      } else {
          apiBodys.addProperty("deviceToken", deviceToken.toString());
      }
      // The log line is written after the optional deviceToken has been added, so it shows the
      // body exactly as it is posted.
      Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
      // The reply is parsed as WxauthResult. requestRegister and requestRelevantMobile use the
      // same type, so one reply handler type can serve all three account paths.
      Call<WxauthResult> call = createDefaultService(ApiService.class, "1.0").postWxAuth(apiBodys);
      CallbackWrapper<WxauthResult> wrapper = new CallbackWrapper<>();
      wrapper.setCallback(callback);
      call.enqueue(wrapper);
  }


  /**
   * FuncName: requestSmsCode
   * Description:获取验证码
   */
  public void requestSmsCode(String mobile, String scope, ResponseCallback<CommonResult2> callback) {
    // Asks the server to send a verification code to the given mobile. scope is passed through
    // unchanged and no token goes with this request.
    Logger.logInfo("qjj_network", "<------ make smscode request ------>");
    ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
    builder.put("mobile", mobile);
    builder.put("scope", scope);
    ApiParams apiParams = builder.build();
    Call<CommonResult2> call = createDefaultService(ApiService.class, "1.0").getSmsCode(apiParams);
    CallbackWrapper<CommonResult2> wrapper = new CallbackWrapper<>();
    wrapper.setCallback(callback);
    call.enqueue(wrapper);
  }

  /**
   * FuncName: requestRegister
   * Description: 注册
   */
  public void requestRegister(String type, String phone, String code, ResponseCallback<WxauthResult> callback) {
      // Registers with a phone number and SMS code. It builds the same device and deviceToken
      // fields as requestWxAuth and adds the distribution channel, but sends no WeChat openId or
      // access token.
      Logger.logInfo("qjj_network", "<------ make register request ------>");
      JsonObject apiBodys = new JsonObject();
      apiBodys.addProperty("type", type);
      apiBodys.addProperty("mobile", phone);
      apiBodys.addProperty("code", code);
      apiBodys.addProperty("device", DeviceInfo.getDeviceInfoJson(QDDApplication.getInstance(), true));
      // The channel comes from ChannelUtils, called with the application instance and the string
      // qujingjia as its second argument.
      apiBodys.addProperty("channel", ChannelUtils.getChannel(QDDApplication.getInstance(), "qujingjia"));
      // 增加云册 deviceToken 数据
      StringBuffer deviceToken = new StringBuffer();
      // This is the same session-token lookup as in requestWxAuth. A non-zero status only drops
      // deviceToken from the body.
      int response = YunCeng.GetSession(deviceToken);
      if (response != 0) {
          // 错误处理
          Logger.logError("qjj_network", "获取deviceToken失败");
      } else {
          apiBodys.addProperty("deviceToken", deviceToken.toString());
      }
      Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
        // The reply type is WxauthResult, shared with the WeChat sign-in.
        Call<WxauthResult> call = createDefaultService(ApiService.class, "1.0").postRegister(apiBodys);
      CallbackWrapper<WxauthResult> wrapper = new CallbackWrapper<>();
      wrapper.setCallback(callback);
      call.enqueue(wrapper);
    }

  /**
   * FuncName: requestRelevantMobile
   * Description: 微信绑定手机号
   */
  public void requestRelevantMobile(String type, String openId, String phone, String code, ResponseCallback<WxauthResult> callback) {
      // Binds a phone number to a WeChat openId. It combines the openId field of requestWxAuth
      // with the mobile, code, device and channel fields of requestRegister.
      Logger.logInfo("qjj_network", "<------ make relevantMobile request ------>");
      JsonObject apiBodys = new JsonObject();
      apiBodys.addProperty("type", type);
      apiBodys.addProperty("openId", openId);
      apiBodys.addProperty("mobile", phone);
      apiBodys.addProperty("code", code);
      apiBodys.addProperty("device", DeviceInfo.getDeviceInfoJson(QDDApplication.getInstance(), true));
      apiBodys.addProperty("channel", ChannelUtils.getChannel(QDDApplication.getInstance(), "qujingjia"));
      // 增加云册 deviceToken 数据
      StringBuffer deviceToken = new StringBuffer();
      // This is the third copy of the session-token lookup. Any change to how deviceToken is
      // obtained or named has to be made in all three account methods.
      int response = YunCeng.GetSession(deviceToken);
      if (response != 0) {
          // 错误处理
          Logger.logError("qjj_network", "获取deviceToken失败");
      } else {
          apiBodys.addProperty("deviceToken", deviceToken.toString());
      }
      Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
        Call<WxauthResult> call = createDefaultService(ApiService.class, "1.0").postRelevantMobile(apiBodys);
      CallbackWrapper<WxauthResult> wrapper = new CallbackWrapper<>();
      wrapper.setCallback(callback);
      call.enqueue(wrapper);
    }

  /**
   * Posts only the token in a JSON body and gets back the lading list. Gson's addProperty stores a
   * null String as JsonNull, so a null token is still sent, as a null field.
   */
  public void requestLadingList(String token, ResponseCallback<LadingListEntityResult> callback) {
        Logger.logInfo("qjj_network", "<------ make ladinglist request ------>");
        JsonObject apiBodys = new JsonObject();
        apiBodys.addProperty("token", token);
        Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
        Call<LadingListEntityResult> call = createDefaultService(ApiService.class, "1.0").postLadingList(apiBodys);
        CallbackWrapper<LadingListEntityResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

  /**
   * Fetches one bill of lading. Both the token and billLadingId go in the POST body, not in the
   * query string.
   */
  public void queryBill(String token, String billLadingId, ResponseCallback<BillLadingResult> callback) {
        Logger.logInfo("qjj_network", "<------ make querybill request ------>");
        JsonObject apiBodys = new JsonObject();
        apiBodys.addProperty("token", token);
        apiBodys.addProperty("billLadingId", billLadingId);
        Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
        Call<BillLadingResult> call = createDefaultService(ApiService.class, "1.0").queryBill(apiBodys);
        CallbackWrapper<BillLadingResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * This GET's single query parameter is token. The profile comes back as
     * UserDetailEntityResult.
     */
    public void requestUserDetail(String token, ResponseCallback<UserDetailEntityResult> callback) {
        Logger.logInfo("qjj_network", "<------ make detail request ------>");
        ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
        builder.put("token", token);
        ApiParams apiParams = builder.build();
        Call<UserDetailEntityResult> call = createDefaultService(ApiService.class, "1.0").getUserDetail(apiParams);
        CallbackWrapper<UserDetailEntityResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * Pages through points records. currentPage is sent as the pageNo string, for example "1" for
     * the first page. No page size is sent.
     */
    public void requestJifenDetails(String token, String currentPage, ResponseCallback<JifenDetailsEntityResult> callback) {
        Logger.logInfo("qjj_network", "<------ make jifen request ------>");
        ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
        builder.put("token", token);
        builder.put("pageNo", currentPage);
        ApiParams apiParams = builder.build();
        Call<JifenDetailsEntityResult> call = createDefaultService(ApiService.class, "1.0").getJifenDetails(apiParams);
        CallbackWrapper<JifenDetailsEntityResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }
    /**
     * The avatar value goes under the key content, not headImg. It is posted exactly as the caller
     * passes it, with no encoding or size handling here.
     */
    public void requestHeadImg(String token, String headImg, ResponseCallback<CommonResult2> callback) {
        Logger.logInfo("qjj_network", "<------ make headimg request ------>");
        JsonObject apiBodys = new JsonObject();
        apiBodys.addProperty("token", token);
        apiBodys.addProperty("content", headImg);
        Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
        Call<CommonResult2> call = createDefaultService(ApiService.class, "1.0").postSettingHeadImg(apiBodys);
        CallbackWrapper<CommonResult2> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * Posts the new nickname under nickName along with the token. The reply is the generic
     * CommonResult2.
     */
    public void requestNickname(String token, String name, ResponseCallback<CommonResult2> callback) {
        Logger.logInfo("qjj_network", "<------ make nickname request ------>");
        JsonObject apiBodys = new JsonObject();
        apiBodys.addProperty("token", token);
        apiBodys.addProperty("nickName", name);
        Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
        Call<CommonResult2> call = createDefaultService(ApiService.class, "1.0").postSettingNickname(apiBodys);
        CallbackWrapper<CommonResult2> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * Changing the bound phone posts the new mobile with a verification code, such as one
     * requested through requestSmsCode. Unlike the account methods above, no device data or
     * deviceToken is attached.
     */
    public void requestChangeMobile(String token, String phone, String code, ResponseCallback<CommonResult2> callback) {
        Logger.logInfo("qjj_network", "<------ make change mobile request ------>");
        JsonObject apiBodys = new JsonObject();
        apiBodys.addProperty("token", token);
        apiBodys.addProperty("mobile", phone);
        apiBodys.addProperty("code", code);
        Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
        Call<CommonResult2> call = createDefaultService(ApiService.class, "1.0").postSettingMobile(apiBodys);
        CallbackWrapper<CommonResult2> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * Loads points-transfer base information through the queryJifenTransfer endpoint, with the
     * token as its single query parameter.
     */
    public void requestGiftBaseInfo(String token, ResponseCallback<GiftBaseInfoEntityResult> callback) {
        Logger.logInfo("qjj_network", "<------ make giftBaseInfo request ------>");
        ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
        builder.put("token", token);
        ApiParams apiParams = builder.build();
        Call<GiftBaseInfoEntityResult> call = createDefaultService(ApiService.class, "1.0").queryJifenTransfer(apiParams);
        CallbackWrapper<GiftBaseInfoEntityResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * Checks the receiving account before a transfer. The phone argument is posted under
     * transferId, the same key requestGiftSubmit uses for it.
     */
    public void requestValidTransferId(String phone, String token, ResponseCallback<ReceiverIdEntityResult> callback) {
        Logger.logInfo("qjj_network", "<------ make validtransferid request ------>");
        JsonObject apiBodys = new JsonObject();
        apiBodys.addProperty("transferId", phone);
        apiBodys.addProperty("token", token);
        Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
        Call<ReceiverIdEntityResult> call = createDefaultService(ApiService.class, "1.0").postValidTransferId(apiBodys);
        CallbackWrapper<ReceiverIdEntityResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * Submits a points transfer: num is sent as transferJf, phone as transferId and code as
     * captcha. All values are strings, so an amount of 100 goes out as "100" and nothing here
     * checks that it is numeric.
     */
    public void requestGiftSubmit(String token, String num, String phone, String type, String code,ResponseCallback<CommonResult2> callback) {
        Logger.logInfo("qjj_network", "<------ make giftSubmit request ------>");
        JsonObject apiBodys = new JsonObject();
        apiBodys.addProperty("token", token);
        apiBodys.addProperty("transferJf", num);
        apiBodys.addProperty("transferId", phone);
        apiBodys.addProperty("type", type);
        apiBodys.addProperty("captcha", code);
        Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
        Call<CommonResult2> call = createDefaultService(ApiService.class, "1.0").postTransferSubmit(apiBodys);
        CallbackWrapper<CommonResult2> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * Reads the user's settings with the token as the only query parameter. requestSetUserConfig
     * writes a single setting back.
     */
    public void requestUserConfigs(String token, ResponseCallback<UserConfigResult> callback) {
        Logger.logInfo("qjj_network", "<------ make getUserConfigs request ------>");
        ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
        builder.put("token", token);
        ApiParams apiParams = builder.build();
        Call<UserConfigResult> call = createDefaultService(ApiService.class, "1.0").getUserConfigs(apiParams);
        CallbackWrapper<UserConfigResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * Writes one setting as a configType and configValue pair, so changing several settings takes
     * several requests.
     */
    public void requestSetUserConfig(String type, String value, String token, ResponseCallback<CommonResult2> callback) {
        Logger.logInfo("qjj_network", "<------ make setUserConfig request ------>");
        JsonObject apiBodys = new JsonObject();
        apiBodys.addProperty("token", token);
        apiBodys.addProperty("configType", type);
        apiBodys.addProperty("configValue", value);
        Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
        Call<CommonResult2> call = createDefaultService(ApiService.class, "1.0").postSettingConfig(apiBodys);
        CallbackWrapper<CommonResult2> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * This GET carries just the token and is answered as VipInfoEntityResult.
     */
    public void requestVipInfo(String token, ResponseCallback<VipInfoEntityResult> callback) {
        Logger.logInfo("qjj_network", "<------ make getVipinfo request ------>");
        ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
        builder.put("token", token);
        ApiParams apiParams = builder.build();
        Call<VipInfoEntityResult> call = createDefaultService(ApiService.class, "1.0").getVipInfo(apiParams);
        CallbackWrapper<VipInfoEntityResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * The record argument is the page number and is sent as pageNo, for example "1" for the first
     * page of invitations.
     */
    public void requestInviteRecord(String token, String record, ResponseCallback<InviteRecordEntityResult> callback) {
        Logger.logInfo("qjj_network", "<------ make getInviteRecord request ------>");
        ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
        builder.put("token", token);
        builder.put("pageNo", record);
        ApiParams apiParams = builder.build();
        Call<InviteRecordEntityResult> call = createDefaultService(ApiService.class, "1.0").getInviteRecord(apiParams);
        CallbackWrapper<InviteRecordEntityResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

  /**
   * Sends the token and the activity id as activityId to the coupon-open endpoint. This is a GET,
   * so the values travel in the query string.
   */
  public void requestOpenCoupon(String token, String id, ResponseCallback<CouponResult> callback) {
    Logger.logInfo("qjj_network", "<------ make openCoupon request ------>");
    ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
    builder.put("token", token);
    builder.put("activityId", id);
    ApiParams apiParams = builder.build();
    Call<CouponResult> call = createDefaultService(ApiService.class, "1.0").getCouponOpen(apiParams);
    CallbackWrapper<CouponResult> wrapper = new CallbackWrapper<>();
    wrapper.setCallback(callback);
    call.enqueue(wrapper);
  }

  /**
   * Pages the list from the getCouponBalanceList endpoint. page is sent as pageNo, for example "2"
   * for the second page.
   */
  public void requestWallet(String token, String page, ResponseCallback<UserFundDetailEntityResult> callback) {
    Logger.logInfo("qjj_network", "<------ make wallet request ------>");
    ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
    builder.put("token", token);
    builder.put("pageNo", page);
    ApiParams apiParams = builder.build();
    Call<UserFundDetailEntityResult> call = createDefaultService(ApiService.class, "1.0").getCouponBalanceList(apiParams);
    CallbackWrapper<UserFundDetailEntityResult> wrapper = new CallbackWrapper<>();
    wrapper.setCallback(callback);
    call.enqueue(wrapper);
  }

  /**
   * Takes no token argument. It reads the current token from the UserManager singleton while
   * building the parameters, so a sign-in or sign-out after this point does not change a request
   * already queued.
   */
  public void requestActivityHome(ResponseCallback<ActivityHomeResult> callback) {
        Logger.logInfo("qjj_network", "<------ make activityhome request ------>");
        ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
        builder.put("token", UserManager.getInstance().getToken());
        ApiParams apiParams = builder.build();
        Call<ActivityHomeResult> call = createDefaultService(ApiService.class, "1.0").getActivityHome(apiParams);
        CallbackWrapper<ActivityHomeResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * Fetches one activity by activityId for the given token and returns ActiveEntityResult.
     */
    public void requestActive(String token, String activityId, ResponseCallback<ActiveEntityResult> callback) {
        Logger.logInfo("qjj_network", "<------ make active request ------>");
        ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
        builder.put("token", token);
        builder.put("activityId", activityId);
        ApiParams apiParams = builder.build();
        Call<ActiveEntityResult> call = createDefaultService(ApiService.class, "1.0").getActiveActivities(apiParams);
        CallbackWrapper<ActiveEntityResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

  /**
   * Sends no token, only activityId, and returns the generic CommonResult2 and not a typed detail
   * object.
   */
  public void requestGoodDetail(String activityId, ResponseCallback<CommonResult2> callback) {
    Logger.logInfo("qjj_network", "<------ make gooddetail request ------>");
    ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
    builder.put("activityId", activityId);
    ApiParams apiParams = builder.build();
    Call<CommonResult2> call = createDefaultService(ApiService.class, "1.0").getGoodDetail(apiParams);
    CallbackWrapper<CommonResult2> wrapper = new CallbackWrapper<>();
    wrapper.setCallback(callback);
    call.enqueue(wrapper);
  }

    /**
     * Also sends no token. The id argument goes out as activityId, and the reply is
     * AnnouncedbidEntityResult.
     */
    public void requestAnnouncedBid(String id, ResponseCallback<AnnouncedbidEntityResult> callback) {
        Logger.logInfo("qjj_network", "<------ make announcedbid request ------>");
        ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
        builder.put("activityId", id);
        ApiParams apiParams = builder.build();
        Call<AnnouncedbidEntityResult> call = createDefaultService(ApiService.class, "1.0").getAnnouncedBid(apiParams);
        CallbackWrapper<AnnouncedbidEntityResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * All four values are Strings, and the parameter order differs from the order the fields are
     * added. A caller that swaps two arguments still compiles, and the values land under the wrong
     * keys.
     */
    public void requestMyBid(String currentPage, String token, String activityid, String type, ResponseCallback<BidListEntityResult> callback) {
        Logger.logInfo("qjj_network", "<------ make mybid request ------>");
        ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
        builder.put("pageNo", currentPage);
        builder.put("token", token);
        builder.put("activityId", activityid);
        builder.put("type", type);
        ApiParams apiParams = builder.build();
        Call<BidListEntityResult> call = createDefaultService(ApiService.class, "1.0").getMyBid(apiParams);
        CallbackWrapper<BidListEntityResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * Sends the token and the id as activityId, and returns the list as TopTenListEntityResult.
     */
    public void requestTopTenList(String token, String id, ResponseCallback<TopTenListEntityResult> callback) {
        Logger.logInfo("qjj_network", "<------ make toptenlist request ------>");
        ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
        builder.put("token", token);
        builder.put("activityId", id);
        ApiParams apiParams = builder.build();
        Call<TopTenListEntityResult> call = createDefaultService(ApiService.class, "1.0").getTopTenList(apiParams);
        CallbackWrapper<TopTenListEntityResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * Returns the same BidListEntityResult as requestMyBid, but posts its page, activity and type
     * in a JSON body instead of a query, and sends no token.
     */
    public void requestAllBid(String pageNo, String id, String myBid, ResponseCallback<BidListEntityResult> callback) {
        Logger.logInfo("qjj_network", "<------ make allbid request ------>");
        JsonObject apiBodys = new JsonObject();
        apiBodys.addProperty("pageNo", pageNo);
        apiBodys.addProperty("activityId", id);
        apiBodys.addProperty("type", myBid);
        Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
        Call<BidListEntityResult> call = createDefaultService(ApiService.class, "1.0").postAllBid(apiBodys);
        CallbackWrapper<BidListEntityResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * Posts the token and activityId to the random-many-bid endpoint. The answer is
     * BidRandomEntityResult.
     */
    public void requestBidRandomMany(String token, String activityId, ResponseCallback<BidRandomEntityResult> callback) {
        Logger.logInfo("qjj_network", "<------ make gobidrandommany request ------>");
        JsonObject apiBodys = new JsonObject();
        apiBodys.addProperty("token", token);
        apiBodys.addProperty("activityId", activityId);
        Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
        Call<BidRandomEntityResult> call = createDefaultService(ApiService.class, "1.0").postRandomManyBid(apiBodys);
        CallbackWrapper<BidRandomEntityResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

  /**
   * state is posted as a string next to the activity id. Nothing here restricts its values; the
   * server decides what it accepts.
   */
  public void requestUnlock(String token, String id, String state, ResponseCallback<CommonResult2> callback) {
    Logger.logInfo("qjj_network", "<------ make unlock request ------>");
    JsonObject apiBodys = new JsonObject();
    apiBodys.addProperty("token", token);
    apiBodys.addProperty("activityId", id);
    apiBodys.addProperty("state", state);
    Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
    Call<CommonResult2> call = createDefaultService(ApiService.class, "1.0").postBidUnlock(apiBodys);
    CallbackWrapper<CommonResult2> wrapper = new CallbackWrapper<>();
    wrapper.setCallback(callback);
    call.enqueue(wrapper);
  }


    /**
     * Posts the token and the billladingId argument to the fill-address endpoint. The reply is
     * FillAddressEntityResult.
     */
    public void requestFillAddress(String token, String billladingId, ResponseCallback<FillAddressEntityResult> callback) {
        Logger.logInfo("qjj_network", "<------ make filladdress request ------>");
        JsonObject apiBodys = new JsonObject();
        apiBodys.addProperty("token", token);
        apiBodys.addProperty("activityId", billladingId);
        Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
        Call<FillAddressEntityResult> call = createDefaultService(ApiService.class, "1.0").postFillAddress(apiBodys);
        CallbackWrapper<FillAddressEntityResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * Posts billLadingId with the token. It uses the same key name as queryBill and
     * requestWriteFeelings.
     */
    public void requestGoBillLading(String token, String billladingId, ResponseCallback<CommonResult2> callback) {
        Logger.logInfo("qjj_network", "<------ make gobilllading request ------>");
        JsonObject apiBodys = new JsonObject();
        apiBodys.addProperty("token", token);
        apiBodys.addProperty("billLadingId", billladingId);
        Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
        Call<CommonResult2> call = createDefaultService(ApiService.class, "1.0").postGoBillLading(apiBodys);
        CallbackWrapper<CommonResult2> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }


    /**
     * This is the top of a four-level address chain: provinces, then cities by provinceId,
     * counties by cityId and towns by countyId. Each lower request needs an id taken from the
     * level above it.
     */
    public void requestProvinces(DataCallback<ArrayList<ProvinceModel.JDProvince>> callback){
        Logger.logInfo("qjj_network", "<------ make getprovinces request ------>");
        // getProvinces takes no arguments, so no ApiParams is built for this level.
        Call<ProvincesResult> call = createDefaultService(ApiService.class, "1.0").getProvinces();
        // The call yields a ProvincesResult, but the caller's DataCallback is typed for a list of
        // JDProvince. ProvincesCallback, which also gets this instance, sits between the two in
        // place of a CallbackWrapper.
        call.enqueue(new ProvincesCallback(this,callback));
    }

    /**
     * Sends the chosen provinceId and hands the caller's list callback to CitiesCallback, which
     * receives the CitiesResult.
     */
    public void requestCities(String provinceId,DataCallback<ArrayList<ProvinceModel.JDCity>> callback){
        Logger.logInfo("qjj_network", "<------ make getcities request ------>");
        ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
        builder.put("provinceId", provinceId);
        ApiParams apiParams = builder.build();
        Call<CitiesResult> call = createDefaultService(ApiService.class, "1.0").getCities(apiParams);
        call.enqueue(new CitiesCallback(this,callback));
    }

    /**
     * This is the third level, keyed by cityId. CountiesCallback receives the CountiesResult for
     * the caller's list of JDCounty.
     */
    public void requestCounties(String cityId,DataCallback<ArrayList<ProvinceModel.JDCounty>> callback){
        Logger.logInfo("qjj_network", "<------ make getcounties request ------>");
        ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
        builder.put("cityId", cityId);
        ApiParams apiParams = builder.build();
        Call<CountiesResult> call = createDefaultService(ApiService.class, "1.0").getCounties(apiParams);
        call.enqueue(new CountiesCallback(this,callback));
    }

    /**
     * This is the last level, keyed by countyId. TownsCallback receives the TownsResult for the
     * caller's list of JDTown.
     */
    public void requestTowns(String countyId,DataCallback<ArrayList<ProvinceModel.JDTown>> callback){
        Logger.logInfo("qjj_network", "<------ make gettowns request ------>");
        ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
        builder.put("countyId", countyId);
        ApiParams apiParams = builder.build();
        Call<TownsResult> call = createDefaultService(ApiService.class, "1.0").getTowns(apiParams);
        call.enqueue(new TownsCallback(this,callback));
    }

  /**
   * Saves a delivery address. The consignee name, phone, area ids, area text and street address
   * are posted together with the token. The id argument goes out as areaIds and the province
   * argument as area.
   */
  public void requestInsertAddress(String name, String phone, String token, String id, String province, String address, ResponseCallback<CommonResult2> callback) {
    Logger.logInfo("qjj_network", "<------ make insertaddress request ------>");
    JsonObject apiBodys = new JsonObject();
    apiBodys.addProperty("consignee", name);
    apiBodys.addProperty("phone", phone);
    apiBodys.addProperty("token", token);
    apiBodys.addProperty("areaIds", id);
    apiBodys.addProperty("area", province);
    apiBodys.addProperty("address", address);
    Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
    Call<CommonResult2> call = createDefaultService(ApiService.class, "1.0").postInsertAddress(apiBodys);
    CallbackWrapper<CommonResult2> wrapper = new CallbackWrapper<>();
    wrapper.setCallback(callback);
    call.enqueue(wrapper);
  }

  /**
   * Sends name, idcard, activityId and token as GET query parameters instead of a JSON body, and
   * returns the order id result as YouDunEntityResult.
   */
  public void requestYouDunOrderId(String name, String idCard, String activityId, String token, ResponseCallback<YouDunEntityResult> callback) {
    Logger.logInfo("qjj_network", "<------ make ydorderid request ------>");
    ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
    builder.put("name", name);
    builder.put("idcard", idCard);
    builder.put("activityId", activityId);
    builder.put("token", token);
    ApiParams apiParams = builder.build();
    Call<YouDunEntityResult> call = createDefaultService(ApiService.class, "1.0").getYouDunOrderId(apiParams);
    CallbackWrapper<YouDunEntityResult> wrapper = new CallbackWrapper<>();
    wrapper.setCallback(callback);
    call.enqueue(wrapper);
  }


    /**
     * Here the token is posted under userToken, not token, and the id argument under outTradeNo.
     * The reply carries the WeChat payment preparation data as WechatPrepareEntityResult.
     */
    public void requestWechatPay(String id, String type, String token, String amountX, ResponseCallback<WechatPrepareEntityResult> callback) {
        Logger.logInfo("qjj_network", "<------ make wechatPay request ------>");
        JsonObject apiBodys = new JsonObject();
        apiBodys.addProperty("outTradeNo", id);
        apiBodys.addProperty("type", type);
        apiBodys.addProperty("userToken", token);
        apiBodys.addProperty("amount", amountX);
        Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
        Call<WechatPrepareEntityResult> call = createDefaultService(ApiService.class, "1.0").postWechatPayPrepare(apiBodys);
        CallbackWrapper<WechatPrepareEntityResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * Returns the same WechatPrepareEntityResult as requestWechatPay but posts eight fields, with
     * the channsx argument under type and a bankcard field. With eight String parameters, the
     * compiler cannot catch arguments passed in the wrong order.
     */
    public void requestPayPrepare(String id, String type, String channelsx, String token, String amountY, String activityIdSEL, String payChannelSEL, String outTradeNo, ResponseCallback<WechatPrepareEntityResult> callback) {
        Logger.logInfo("qjj_network", "<------ make payPrepare request ------>");
        JsonObject apiBodys = new JsonObject();
        apiBodys.addProperty("orderId", id);
        apiBodys.addProperty("orderType", type);
        apiBodys.addProperty("type", channelsx);
        apiBodys.addProperty("token", token);
        apiBodys.addProperty("payAmount", amountY);
        apiBodys.addProperty("amount", activityIdSEL);
        apiBodys.addProperty("bankcard", payChannelSEL);
        apiBodys.addProperty("outTradeNo", outTradeNo);
        Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
        Call<WechatPrepareEntityResult> call = createDefaultService(ApiService.class, "1.0").postPayPrepare(apiBodys);
        CallbackWrapper<WechatPrepareEntityResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

  /**
   * Uploads an image passed as a string under content, with its extension under extname. No token
   * is sent. The log line below prints the whole body, image included, so a large image produces a
   * large log entry.
   */
  public void requestUploadImg(String imgContent, String imgExt, ResponseCallback<CommonResult2> callback) {
    Logger.logInfo("qjj_network", "<------ make uploadImg request ------>");
    JsonObject apiBodys = new JsonObject();
    apiBodys.addProperty("content", imgContent);
    apiBodys.addProperty("extname", imgExt);
    Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
    Call<CommonResult2> call = createDefaultService(ApiService.class, "1.0").postUploadImage(apiBodys);
    CallbackWrapper<CommonResult2> wrapper = new CallbackWrapper<>();
    wrapper.setCallback(callback);
    call.enqueue(wrapper);
  }

  /**
   * Posts a written review with its picture path under picPath, its text under content and its
   * billLadingId, together with the token.
   */
  public void requestWriteFeelings(String token, String filepath, String content, String billLadingId, ResponseCallback<CommonResult2> callback) {
    Logger.logInfo("qjj_network", "<------ make writefeelings request ------>");
    JsonObject apiBodys = new JsonObject();
    apiBodys.addProperty("token", token);
    apiBodys.addProperty("picPath", filepath);
    apiBodys.addProperty("content", content);
    apiBodys.addProperty("billLadingId", billLadingId);
    Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
    Call<CommonResult2> call = createDefaultService(ApiService.class, "1.0").postWriteFeelings(apiBodys);
    CallbackWrapper<CommonResult2> wrapper = new CallbackWrapper<>();
    wrapper.setCallback(callback);
    call.enqueue(wrapper);
  }

  /**
   * This list uses pageNum and pageSize, not the pageNo key most other lists here use. leftW is
   * passed through exactly as given.
   */
  public void requestQueryUserFeelings(String pageNum, String pageSize, String token, String activityId, String leftW, ResponseCallback<QueryUserFeelingsEntityResult> callback) {
    Logger.logInfo("qjj_network", "<------ make queryuserfeelings request ------>");
    JsonObject apiBodys = new JsonObject();
    apiBodys.addProperty("pageNum", pageNum);
    apiBodys.addProperty("pageSize", pageSize);
    apiBodys.addProperty("token", token);
    apiBodys.addProperty("activityId", activityId);
    apiBodys.addProperty("leftW", leftW);
    Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
    Call<QueryUserFeelingsEntityResult> call = createDefaultService(ApiService.class, "1.0").postQueryUserFeelings(apiBodys);
    CallbackWrapper<QueryUserFeelingsEntityResult> wrapper = new CallbackWrapper<>();
    wrapper.setCallback(callback);
    call.enqueue(wrapper);
  }

  /**
   * The key is idcardLastsix, with a lower-case s. The server field name has to match it exactly,
   * so it must not be changed to the parameter's camel case.
   */
  public void requestSaveIdcardLastSix(String token, String idcardLastSix, ResponseCallback<CommonResult2> callback) {
    Logger.logInfo("qjj_network", "<------ make saveidcardlastsix request ------>");
    JsonObject apiBodys = new JsonObject();
    apiBodys.addProperty("token", token);
    apiBodys.addProperty("idcardLastsix", idcardLastSix);
    Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
    Call<CommonResult2> call = createDefaultService(ApiService.class, "1.0").postSaveIdCardLastSix(apiBodys);
    CallbackWrapper<CommonResult2> wrapper = new CallbackWrapper<>();
    wrapper.setCallback(callback);
    call.enqueue(wrapper);
  }

  /**
   * Posts the page as pageNo, the token, and the activityId argument under type to the
   * my-activities endpoint.
   */
  public void getMyBidActivities(String page, String token, String activityId, ResponseCallback<MyBidActivitiesEntityResult> callback) {
    Logger.logInfo("qjj_network", "<------ make myactivities request ------>");
    JsonObject apiBodys = new JsonObject();
    apiBodys.addProperty("pageNo", page);
    apiBodys.addProperty("token", token);
    apiBodys.addProperty("type", activityId);
    Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
    Call<MyBidActivitiesEntityResult> call = createDefaultService(ApiService.class, "1.0").postMyActivities(apiBodys);
    CallbackWrapper<MyBidActivitiesEntityResult> wrapper = new CallbackWrapper<>();
    wrapper.setCallback(callback);
    call.enqueue(wrapper);
  }

  /**
   * A GET to the shopping home list that carries paging fields, the token, and search and orderBy
   * values. It returns ShoppingEntityResult.
   */
  public void getShoppingList(String order, String start, String token, String sort, String search, ResponseCallback<ShoppingEntityResult> callback) {
    Logger.logInfo("qjj_network", "<------ make shopping request ------>");
    ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
    builder.put("pageNo", order);
    builder.put("pageSize", start);
    builder.put("token", token);
    builder.put("search", sort);
    builder.put("orderBy", search);
    ApiParams apiParams = builder.build();
    Call<ShoppingEntityResult> call = createDefaultService(ApiService.class, "1.0").getShoppingHome(apiParams);
    CallbackWrapper<ShoppingEntityResult> wrapper = new CallbackWrapper<>();
    wrapper.setCallback(callback);
    call.enqueue(wrapper);
  }

  /**
   * Performs a GET on getPromotionUrl with the token, materialUrl and skuId. The answer comes back
   * in the generic CommonResult2.
   */
  public void addMaterial(String token, String url, String skuId, ResponseCallback<CommonResult2> callback) {
    Logger.logInfo("qjj_network", "<------ make promotionurl request ------>");
    ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
    builder.put("token", token);
    builder.put("materialUrl", url);
    builder.put("skuId", skuId);
    ApiParams apiParams = builder.build();
    Call<CommonResult2> call = createDefaultService(ApiService.class, "1.0").getPromotionUrl(apiParams);
    CallbackWrapper<CommonResult2> wrapper = new CallbackWrapper<>();
    wrapper.setCallback(callback);
    call.enqueue(wrapper);
  }

  /**
   * Pages the shopping orders through pageNo and pageSize, with an orderStatus filter, and returns
   * ShoppingOrderEntityResult.
   */
  public void getShoppingOrders(String token, String page, String size, String title, ResponseCallback<ShoppingOrderEntityResult> callback) {
    Logger.logInfo("qjj_network", "<------ make getJdOrder request ------>");
    ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
    builder.put("pageNo", token);
    builder.put("pageSize", page);
    builder.put("token", size);
    builder.put("orderStatus", title);
    ApiParams apiParams = builder.build();
    Call<ShoppingOrderEntityResult> call = createDefaultService(ApiService.class, "1.0").getShoppingOrders(apiParams);
    CallbackWrapper<ShoppingOrderEntityResult> wrapper = new CallbackWrapper<>();
    wrapper.setCallback(callback);
    call.enqueue(wrapper);
  }

  /**
   * Returns the same ShoppingEntityResult as getShoppingList, so search results and the home list
   * can share one result type.
   */
  public void searchGoods(String page, String size, String number, String token, ResponseCallback<ShoppingEntityResult> callback) {
    Logger.logInfo("qjj_network", "<------ make searchgoods request ------>");
    ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
    builder.put("pageNo", page);
    builder.put("pageSize", size);
    builder.put("token", number);
    builder.put("search", token);
    ApiParams apiParams = builder.build();
    Call<ShoppingEntityResult> call = createDefaultService(ApiService.class, "1.0").searchGoods(apiParams);
    CallbackWrapper<ShoppingEntityResult> wrapper = new CallbackWrapper<>();
    wrapper.setCallback(callback);
    call.enqueue(wrapper);
  }

    /**
     * getPayConfig takes no arguments, and the payment channels come back as
     * PayChannelEntityResult.
     */
    public void requestPayChannel(ResponseCallback<PayChannelEntityResult> callback) {
        Logger.logInfo("qjj_network", "<------ make getPayChannel request ------>");
        ApiParams apiParams = new ApiParams(ApiParams.Mode.GET_PARMS)
                .build();
        Call<PayChannelEntityResult> call = createDefaultService(ApiService.class, "1.0").getPayConfig();
        CallbackWrapper<PayChannelEntityResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }
    /**
     * 赚取积分
     */
    public void requestProgressing(String token, ResponseCallback<MissionsListResult> callback) {
        // Loads missions still in progress. requestFinished fetches the finished ones, and the two
        // share the MissionsListResult type.
        Logger.logInfo("qjj_network", "<------ make progressing request ------>");
        ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
        builder.put("token", token);
        ApiParams apiParams = builder.build();
        Call<MissionsListResult> call = createDefaultService(ApiService.class, "1.0").getMissionsProgressing(apiParams);
        CallbackWrapper<MissionsListResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * The mission id is sent under the plain key id, next to the token.
     */
    public void requestMissionsDetail(String missionsId, String token, ResponseCallback<MissionsDetailResult> callback) {
        Logger.logInfo("qjj_network", "<------ make missionsDetail request ------>");
        ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
        builder.put("id", missionsId);
        builder.put("token", token);
        ApiParams apiParams = builder.build();
        Call<MissionsDetailResult> call = createDefaultService(ApiService.class, "1.0").getMissionDetail(apiParams);
        CallbackWrapper<MissionsDetailResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * Uses the same id key as requestMissionsDetail and adds pageNo for paging, for example "1"
     * for the first page of points records.
     */
    public void requestMissionsJifen(String missionsId, String token, String pageNum, ResponseCallback<MissionsJifenEntityResult> callback) {
        Logger.logInfo("qjj_network", "<------ make misssionsJifen request ------>");
        ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
        builder.put("id", missionsId);
        builder.put("token", token);
        builder.put("pageNo", pageNum);
        ApiParams apiParams = builder.build();
        Call<MissionsJifenEntityResult> call = createDefaultService(ApiService.class, "1.0").getMissionJifen(apiParams);
        CallbackWrapper<MissionsJifenEntityResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * The mission sign-in is a GET carrying only the token. Nothing here stops a second sign-in
     * from being sent.
     */
    public void requestSign(String token, ResponseCallback<CommonResult2> callback) {
        Logger.logInfo("qjj_network", "<------ make sign request ------>");
        ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
        builder.put("token", token);
        ApiParams apiParams = builder.build();
        Call<CommonResult2> call = createDefaultService(ApiService.class, "1.0").getMissionSign(apiParams);
        CallbackWrapper<CommonResult2> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * The counterpart of requestProgressing: it has the same single token parameter and the same
     * result type, but a different endpoint.
     */
    public void requestFinished(String token, ResponseCallback<MissionsListResult> callback) {
        Logger.logInfo("qjj_network", "<------ make finished request ------>");
        ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
        builder.put("token", token);
        ApiParams apiParams = builder.build();
        Call<MissionsListResult> call = createDefaultService(ApiService.class, "1.0").getMissionsFinished(apiParams);
        CallbackWrapper<MissionsListResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * The advert type is posted under the snake-case key advert_type, unlike the camel-case keys
     * used elsewhere in this class.
     */
    public void requestAdvertAddJifen(String token, String advertType, ResponseCallback<CommonResult2> callback) {
        Logger.logInfo("qjj_network", "<------ make advertAddJifen request ------>");
        JsonObject apiBodys = new JsonObject();
        apiBodys.addProperty("token", token);
        apiBodys.addProperty("advert_type", advertType);
        Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
        Call<CommonResult2> call = createDefaultService(ApiService.class, "1.0").postMissionAdvert(apiBodys);
        CallbackWrapper<CommonResult2> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }


    /**
     * Fetches the captcha script address for the token. requestVerify posts a ticket back to the
     * matching verify endpoint.
     */
    public void requestJsUrl(String token, ResponseCallback<CommonResult2> callback) {
        Logger.logInfo("qjj_network", "<------ make jsurl request ------>");
        ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
        builder.put("token", token);
        ApiParams apiParams = builder.build();
        Call<CommonResult2> call = createDefaultService(ApiService.class, "1.0").getCaptchaJsUrl(apiParams);
        CallbackWrapper<CommonResult2> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * Posts the captcha ticket with the token and returns a generic CommonResult2.
     */
    public void requestVerify(String token, String ticket, ResponseCallback<CommonResult2> callback) {
        Logger.logInfo("qjj_network", "<------ make verify request ------>");
        JsonObject apiBodys = new JsonObject();
        apiBodys.addProperty("token", token);
        apiBodys.addProperty("ticket", ticket);
        Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
        Call<CommonResult2> call = createDefaultService(ApiService.class, "1.0").postCaptchaVerify(apiBodys);
        CallbackWrapper<CommonResult2> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * The type argument is sent under the key appid, and the version information comes back as
     * AppVersionResult.
     */
    public void requestCheckVersion(String type, ResponseCallback<AppVersionResult> callback) {
        Logger.logInfo("qjj_network", "<------ make checkVersion request ------>");
        ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
        builder.put("appid", type);
        ApiParams apiParams = builder.build();
        Call<AppVersionResult> call = createDefaultService(ApiService.class, "1.0").getAppVersion(apiParams);
        CallbackWrapper<AppVersionResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * The app list is turned into JSON text by JsonHelper and stored as a string property. The
     * server therefore gets JSON inside a string: one AppInfo becomes a quoted "[{...}]" with its
     * inner quotes escaped.
     */
    public void requestAppsList(String token, List<AppInfo> data, ResponseCallback<CommonResult2> callback) {
        Logger.logInfo("qjj_network", "<------ make appsList request ------>");
        JsonObject apiBodys = new JsonObject();
        apiBodys.addProperty("token", token);
        apiBodys.addProperty("userAppsList", JsonHelper.getInstance().toJson(data));
        Logger.logInfo("qjj_network", ApiParams.Mode.POST_PARMS + ":" + apiBodys.toString());
        Call<CommonResult2> call = createDefaultService(ApiService.class, "1.0").postAppsList(apiBodys);
        CallbackWrapper<CommonResult2> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * The log label reads getAdvertiserType, but the call goes to getOpenAppAdvertiser, which
     * takes no arguments.
     */
    public void getSummary(ResponseCallback<CommonResult2> callback) {
        Logger.logInfo("qjj_network", "<------ make getAdvertiserType request ------>");
        ApiParams apiParams = new ApiParams(ApiParams.Mode.GET_PARMS)
                .build();
        Call<CommonResult2> call = createDefaultService(ApiService.class, "1.0").getOpenAppAdvertiser();
        CallbackWrapper<CommonResult2> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * Asks the mission user-status endpoint for the guide status, with the token as the only query
     * parameter.
     */
    public void requestGuideStatus(String token, ResponseCallback<GuideStatusResult> callback) {
        Logger.logInfo("qjj_network", "<------ make guideStatus request ------>");
        ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
        builder.put("token", token);
        ApiParams apiParams = builder.build();
        Call<GuideStatusResult> call = createDefaultService(ApiService.class, "1.0").getMissionUserStatus(apiParams);
        CallbackWrapper<GuideStatusResult> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

    /**
     * Sends the token to the mission view endpoint. The reply is the generic CommonResult2.
     */
    public void requestGuideVideo(String token, ResponseCallback<CommonResult2> callback) {
        Logger.logInfo("qjj_network", "<------ make guideVideo request ------>");
        ApiParams builder = new ApiParams(ApiParams.Mode.GET_PARMS);
        builder.put("token", token);
        ApiParams apiParams = builder.build();
        Call<CommonResult2> call = createDefaultService(ApiService.class, "1.0").getMissionView(apiParams);
        CallbackWrapper<CommonResult2> wrapper = new CallbackWrapper<>();
        wrapper.setCallback(callback);
        call.enqueue(wrapper);
    }

}
