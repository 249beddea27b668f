/*
 * Shows the account page: the user's header, pending-lading and order badges, wallet text and a
 * set of entry rows. createContentView inflates the layout, caches its views, creates the
 * presenter and binds clicks, but loads nothing. Loading starts in onResume, refreshUserInfo or
 * onRetryClicked, and each asks UserDetailPresenter for the detail only when UserManager holds a
 * token. The presenter answers through showUserDetail, which fills the views and keeps the entity
 * in userDetail for later clicks. Clicks open other screens, and the rows that need an account
 * send signed-out users to WxauthActivity.
 */
package com.melvotec.qujingjia.view.fragment.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.contract.mine.UserDetailView;
import com.melvotec.qujingjia.config.AppConfig;
import com.melvotec.qujingjia.presenter.UserDetailPresenter;
import com.melvotec.qujingjia.ui.base.BaseDialogFragment;
import com.melvotec.qujingjia.model.bean.mine.Messages;
import com.melvotec.qujingjia.model.bean.mine.UserDetailEntity;
import com.melvotec.qujingjia.ui.activity.WebviewActivity;
import com.melvotec.qujingjia.ui.activity.mine.BillLadingListActivity;
import com.melvotec.qujingjia.ui.activity.mine.CustomerServiceActivity;
import com.melvotec.qujingjia.ui.activity.mine.JifenDetailsActivity;
import com.melvotec.qujingjia.ui.activity.mine.MemberCenterActivity;
import com.melvotec.qujingjia.ui.activity.mine.SetActivity;
import com.melvotec.qujingjia.ui.activity.mine.WalletActivity;
import com.melvotec.qujingjia.ui.activity.mine.WxauthActivity;
import com.melvotec.qujingjia.ui.activity.shopping.ShoppingOrderActivity;

import java.util.List;

/**
 * Implements UserDetailView so the presenter can hand results back to showUserDetail, and serves
 * as the one click listener for every row bound in bindListeners.
 */
public class MineFragment extends BaseDialogFragment implements View.OnClickListener, UserDetailView {

    private TextView registerAndLoginTv;
    private SimpleDraweeView headPortraitIv;
    private LinearLayout userInfoLl;
    private TextView nickNameTv;
    private TextView userIdTv;
    private LinearLayout vipLl;
    private TextView vipTv;
    private TextView jifenTv;
    private TextView giftTv;
    private RelativeLayout billLadingRl;
    private TextView billLadingCountTv;
    private RelativeLayout shoppingOrderRl;
    private TextView shoppingOrderCountTv;
    private LinearLayout jifenLl;
    private LinearLayout walletLl;
    private TextView walletTv;
    private LinearLayout setRl;
    private LinearLayout customerServiceRl;
    private LinearLayout playRulesRl;
    private View dottedLine1, dottedLineShoppingOrder, dottedLine2, dottedLine3, dottedLine4, dottedLineWallet;

    /**
     * Created in createContentView, and loadUserInfo calls it, so every loading path assumes the
     * content view has already been built.
     */
    private UserDetailPresenter minePresenter;
    /**
     * Holds the last detail passed to showUserDetail and stays null until the first one arrives,
     * so clicks that read it do nothing before then. The signed-out branch of onResume does not
     * reset it.
     */
    private UserDetailEntity userDetail;

    /**
     * The order matters: initViews fills the fields that bindListeners attaches to, and the
     * presenter must exist before the load that runs in onResume.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fr_mine, container, false);
        initViews(rootView);
        initPresenter();
        bindListeners();
        return rootView;
    }

    private void initPresenter() {
        // Hides the action bar that the base fragment provides, for this page.
        setActionBarVisible(false);
        minePresenter = new UserDetailPresenter(this);
    }

    private void initViews(View rootView) {
        registerAndLoginTv = rootView.findViewById(R.id.fr_mine_register_and_login_tv);
        headPortraitIv = rootView.findViewById(R.id.fr_mine_user_head_portrait_iv);
        userInfoLl = rootView.findViewById(R.id.fr_mine_user_info_ll);
        nickNameTv = rootView.findViewById(R.id.fr_mine_nick_name_tv);
        userIdTv = rootView.findViewById(R.id.fr_mine_user_id_tv);
        vipLl = rootView.findViewById(R.id.fr_mine_vip_ll);
        vipTv = rootView.findViewById(R.id.fr_mine_vip_tv);
        jifenTv = rootView.findViewById(R.id.fr_mine_jifen_tv);
        giftTv = rootView.findViewById(R.id.fr_mine_gift_tv);
        billLadingRl = rootView.findViewById(R.id.fr_mine_bill_lading_rl);
        billLadingCountTv = rootView.findViewById(R.id.fr_mine_bill_lading_count_tv);
        shoppingOrderRl = rootView.findViewById(R.id.fr_mine_shopping_order_rl);
        shoppingOrderCountTv = rootView.findViewById(R.id.fr_mine_shopping_order_count_tv);
        jifenLl = rootView.findViewById(R.id.fr_mine_jifen_ll);
        walletLl = rootView.findViewById(R.id.fr_mine_wallet_ll);
        walletTv = rootView.findViewById(R.id.fr_mine_wallet_tv);
        setRl = rootView.findViewById(R.id.fr_mine_set_rl);
        customerServiceRl = rootView.findViewById(R.id.fr_mine_customer_service_rl);
        playRulesRl = rootView.findViewById(R.id.fr_mine_play_rules_rl);
        dottedLine1 = rootView.findViewById(R.id.dotted_line1);
        dottedLineShoppingOrder = rootView.findViewById(R.id.dotted_line_shopping_order);
        dottedLine2 = rootView.findViewById(R.id.dotted_line2);
        dottedLine3 = rootView.findViewById(R.id.dotted_line3);
        dottedLine4 = rootView.findViewById(R.id.dotted_line4);
        dottedLineWallet = rootView.findViewById(R.id.dotted_line_wallet);

        // A software layer turns off hardware acceleration for each divider view. Dash effects in
        // drawn lines are a known case that hardware rendering can show as a solid line.
        dottedLine1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dottedLineShoppingOrder.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dottedLine2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dottedLine3.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dottedLine4.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dottedLineWallet.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void bindListeners() {
        headPortraitIv.setOnClickListener(this);
        registerAndLoginTv.setOnClickListener(this);
        giftTv.setOnClickListener(this);
        userIdTv.setOnClickListener(this);
        vipLl.setOnClickListener(this);
        billLadingRl.setOnClickListener(this);
        shoppingOrderRl.setOnClickListener(this);
        jifenLl.setOnClickListener(this);
        walletLl.setOnClickListener(this);
        setRl.setOnClickListener(this);
        customerServiceRl.setOnClickListener(this);
        playRulesRl.setOnClickListener(this);
    }

    /**
     * No request goes out without a token, so showUserDetail is not reached and the signed-out
     * views set in onResume stay as they are.
     */
    private void loadUserInfo() {
        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            minePresenter.loadUserDetail(UserManager.getInstance().getToken());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When isHidden() is false, the detail is requested again on every resume, so the counters and
        // wallet pick up changes made on other screens.
        if (!isHidden()) {
            loadUserInfo();
        }
        // This check runs whatever isHidden() returns. With no token it puts the header, badges and
        // wallet text back to the signed-out look.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            // The login prompt replaces the user block and the avatar gets an empty URI. The
            // nickname, id and level texts keep their last values, but their container is hidden.
            registerAndLoginTv.setVisibility(View.VISIBLE);
            userInfoLl.setVisibility(View.GONE);
            headPortraitIv.setImageURI("");
            billLadingCountTv.setVisibility(View.GONE);
            shoppingOrderCountTv.setVisibility(View.GONE);
            walletTv.setText("");
        }
    }

    /**
     * Public entry for other code to reload the detail. It follows the same token rule as
     * onResume.
     */
    public void refreshUserInfo() {
        loadUserInfo();
    }

    /**
     * Each case is chosen by view id. The lading, jifen, settings, avatar and wallet rows first
     * check the token and, without one, open WxauthActivity with an empty argument and return.
     * Rows that read userDetail then do nothing until showUserDetail has run once.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fr_mine_bill_lading_rl://购物提货单
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    WxauthActivity.startWxauth(getActivity(),"");
                    return;
                }
                BillLadingListActivity.start(getActivity());
                break;
            case R.id.fr_mine_customer_service_rl://联系客服
                CustomerServiceActivity.start(getActivity());
                break;
            case R.id.fr_mine_gift_tv://积分有礼
                // This row is not token-gated. The market URL comes from the last loaded detail,
                // and the page title is passed empty.
                if (userDetail != null) {
                    WebviewActivity.start(getActivity(), userDetail.getJifenMarketUrl(), "");
                }
                break;
            case R.id.fr_mine_jifen_ll://积分
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    WxauthActivity.startWxauth(getActivity(),"");
                    return;
                }else {
                    // With a token but no detail loaded yet, the tap is ignored.
                    if (userDetail!=null)
                        JifenDetailsActivity.launch(getActivity(),userDetail.getJifenDesc());
                }
                break;
            case R.id.fr_mine_play_rules_rl://玩法介绍
                // The URL comes from AppConfig, so this row works without a token or a loaded
                // detail.
                WebviewActivity.start(getActivity(), AppConfig.playRuleUrl, "玩法介绍");
                break;
            case R.id.fr_mine_register_and_login_tv://登录/注册
                WxauthActivity.startWxauth(getActivity(),"");
                break;
            case R.id.fr_mine_set_rl://设置
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    WxauthActivity.startWxauth(getActivity(),"");
                    return;
                }
                if (userDetail != null) {
                    SetActivity.start(getActivity(), userDetail);
                }
                break;
            case R.id.fr_mine_shopping_order_rl://购物订单
                ShoppingOrderActivity.start(getActivity());
                break;
            case R.id.fr_mine_user_head_portrait_iv://头像
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    WxauthActivity.startWxauth(getActivity(),"");
                    return;
                }
                if (userDetail != null) {
                    SetActivity.start(getActivity(), userDetail);
                }
                break;
            case R.id.fr_mine_user_id_tv://复制用户id
                if(userDetail!=null) {
                    // Copies the raw id, without the "ID: " prefix that showUserDetail adds to the
                    // label.
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText(null, userDetail.getId());
                    cm.setPrimaryClip(clipData);
                    showToast("ID复制成功");
                }
                break;
            case R.id.fr_mine_vip_ll://会员中心
                MemberCenterActivity.launch(getActivity());
                break;
            case R.id.fr_mine_wallet_ll://我的钱包
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    WxauthActivity.startWxauth(getActivity(),"");
                    return;
                }
                if (userDetail != null) {
                    WalletActivity.start(getActivity());
                }
                break;
        }
    }

    @Override
    public void showUserDetail(UserDetailEntity userDetailEntity) {
        // A null result keeps whatever the views already show, including the signed-out look.
        if (userDetailEntity == null) {
            return;
        }
        registerAndLoginTv.setVisibility(View.GONE);
        userInfoLl.setVisibility(View.VISIBLE);

        userDetail = userDetailEntity;

        headPortraitIv.setImageURI(userDetailEntity.getAvatar());
        nickNameTv.setText(userDetailEntity.getNickName());
        userIdTv.setText("ID: " + userDetailEntity.getId());
        vipTv.setText(userDetailEntity.getVipLevel());
        jifenTv.setText(userDetailEntity.getJifenDesc());

        // Starts at 0, so the badge is hidden when no message has type "lading". If several
        // entries have that type, the last one wins: for [lading 3, other 5, lading 2] the count
        // is 2.
        int ladingCount = 0;
        List<Messages> list = userDetailEntity.getMessages();
        for (int x = 0; x < list.size(); x++) {
            switch (list.get(x).getType()) {
                case "lading":
                    ladingCount = list.get(x).getCount();
                    break;
            }
        }

        if (ladingCount > 0) {
            billLadingCountTv.setVisibility(View.VISIBLE);
            // Concatenating with "" makes a CharSequence. Passing the bare int would call
            // setText(int) and look the number up as a string resource id.
            billLadingCountTv.setText("" + ladingCount);
        } else {
            billLadingCountTv.setVisibility(View.GONE);
        }

        // Uses the same badge rule as lading: 0 hides the badge, and 7 shows "7".
        if (userDetailEntity.getOrderCount() > 0) {
            shoppingOrderCountTv.setVisibility(View.VISIBLE);
            shoppingOrderCountTv.setText("" + userDetailEntity.getOrderCount());
        } else {
            shoppingOrderCountTv.setVisibility(View.GONE);
        }

        walletTv.setText(userDetailEntity.getFund());
    }

    @Override
    public void onRetryClicked() {
        super.onRetryClicked();
        loadUserInfo();
    }
}
