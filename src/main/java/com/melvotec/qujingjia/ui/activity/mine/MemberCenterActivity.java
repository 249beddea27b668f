/*
 * Shows the signed-in user's membership profile, level progress, rights and level-up tables, and a
 * paged invite list, and lets the user share an invite link. A single VipInfoPresenter performs
 * both loads. loadFirstPage asks it for the profile and for page 1 of the invite list, and
 * showVipInfo and showInviteRecords render the two results. Paging keeps the last non-empty invite
 * page in currentInviteRecord and works out each request from it. Sharing picks one entry from
 * AppConfig.shareContents at random and hands it to ShareHelper, together with a registration link
 * that carries the user's invite code.
 */
package com.melvotec.qujingjia.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.config.AppConfig;
import com.melvotec.qujingjia.api.ApiConfig;
import com.melvotec.qujingjia.contract.mine.InviteRecordView;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.model.bean.home.ShareContent;
import com.melvotec.qujingjia.model.bean.mine.InviteRecordEntity;
import com.melvotec.qujingjia.model.bean.mine.VipInfoEntity;
import com.melvotec.qujingjia.presenter.VipInfoPresenter;
import com.melvotec.qujingjia.ui.activity.base.BaseActivity;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;
import com.melvotec.qujingjia.utils.Logger;
import com.melvotec.qujingjia.utils.RandomUtil;
import com.melvotec.qujingjia.adapter.mine.InviteRecordAdapter;
import com.melvotec.qujingjia.adapter.mine.UserVipRightsAdapter;
import com.melvotec.qujingjia.adapter.mine.VipLevelUpAdapter;
import com.callerex.qddshare.ShareHelper;
import com.callerex.qddshare.ShareModel;

public class MemberCenterActivity extends NewLoadingBaseActivity implements View.OnClickListener, InviteRecordView {

    private SimpleDraweeView avatarView;//头像控件
    private TextView nickNameTv;//昵称控件
    private TextView vipTv;
    private ProgressBar progressBar;
    private TextView updateNeedCountTv;//还差多少值
    private RecyclerView rightsRecycler;
    private UserVipRightsAdapter rightsAdapter;
    private RecyclerView levelUpRecycler;
    private VipLevelUpAdapter levelUpAdapter;
    private TextView vipHintTv;
    private RecyclerView inviteRecycler;
    private InviteRecordAdapter inviteAdapter;
    private LinearLayout loadingLayout;
    private TextView hint;
    private LinearLayout pageButtonLayout;
    private TextView homePage;
    private TextView topPage;
    private TextView nextPage;
    private TextView lastPage;
    private TextView submitTv;
    private VipInfoPresenter presenter;
    /**
     * Last invite page with at least one record. Empty replies leave it unchanged, and while it is
     * still null the four pager buttons send nothing.
     */
    private InviteRecordEntity currentInviteRecord;

    public static void launch(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, MemberCenterActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_member_center);
        readIntent();
        // initViews creates the presenter and binds every view, so it has to come before
        // loadFirstPage, which calls the presenter straight away.
        initViews();
        bindClickListeners();
        loadFirstPage();
    }

    /**
     * Both requests go out with the same stored token. Retry also calls this method, so a retry
     * reloads the profile as well and sends the invite list back to page 1.
     */
    private void loadFirstPage() {
        presenter.loadVipInfo(UserManager.getInstance().getToken());
        loadPage(1);
    }

    /**
     * The page number is sent as a decimal string, so page 4 becomes "4".
     */
    private void loadPage(int pageNo) {
        presenter.loadInviteRecords(UserManager.getInstance().getToken(), pageNo + "");
    }

    private void readIntent() {

    }

    @Override
    public void initData() {

    }

    private void initViews() {
        setTitle("会员中心");

        presenter = new VipInfoPresenter(this);

        avatarView = findViewById(R.id.ac_member_center_user_head_portrait_iv);
        nickNameTv = findViewById(R.id.ac_member_center_nick_name_tv);
        vipTv = findViewById(R.id.ac_member_center_vip_tv);
        progressBar = findViewById(R.id.ac_member_center_progress);
        updateNeedCountTv = findViewById(R.id.ac_member_center_update_need_count_tv);
        rightsRecycler = findViewById(R.id.ac_member_center_rv1);
        levelUpRecycler = findViewById(R.id.ac_member_center_rv2);
        vipHintTv = findViewById(R.id.ac_member_center_vip_hint_tv);
        inviteRecycler = findViewById(R.id.ac_member_center_rv3);

        //支持的权益适配器
        LinearLayoutManager rightsManager = new LinearLayoutManager(this);
        rightsRecycler.setLayoutManager(rightsManager);
        rightsAdapter = new UserVipRightsAdapter(this);
        rightsRecycler.setAdapter(rightsAdapter);

        //等级提升适配器
        LinearLayoutManager levelUpManager = new LinearLayoutManager(this);
        levelUpRecycler.setLayoutManager(levelUpManager);
        levelUpAdapter = new VipLevelUpAdapter(this);
        levelUpRecycler.setAdapter(levelUpAdapter);

        //邀请记录适配器
        LinearLayoutManager inviteManager = new LinearLayoutManager(this);
        inviteRecycler.setLayoutManager(inviteManager);
        inviteAdapter = new InviteRecordAdapter(this);
        inviteRecycler.setAdapter(inviteAdapter);

        loadingLayout = findViewById(R.id.pg_ll);
        hint = findViewById(R.id.pg_hint_tv);
        pageButtonLayout = findViewById(R.id.pg_btn_ll);
        homePage = findViewById(R.id.pg_home_page_tv);
        topPage = findViewById(R.id.pg_top_page_tv);
        nextPage = findViewById(R.id.pg_next_page_tv);
        lastPage = findViewById(R.id.pg_last_page_tv);

        submitTv = findViewById(R.id.ac_member_center_submit_tv);
    }

    private void bindClickListeners() {
        homePage.setOnClickListener(this);
        topPage.setOnClickListener(this);
        nextPage.setOnClickListener(this);
        lastPage.setOnClickListener(this);
        submitTv.setOnClickListener(this);
    }

    @Override
    protected void onRetryClick() {
        super.onRetryClick();
        loadFirstPage();
    }

    @Override
    public void onClick(View v) {
        // The pager cases work the same way as the other paged list screen. For example, on page 2
        // of 2, next and last only show a toast, while previous and home both load page 1.
        switch (v.getId()) {
            case R.id.pg_home_page_tv:
                if (currentInviteRecord != null) {
                    if (currentInviteRecord.getPageNo() == 1) {
                        showToast("已经是第一页了");
                        return;
                    }
                    loadPage(1);
                }
                break;
            case R.id.pg_top_page_tv:
                if (currentInviteRecord != null) {
                    if (currentInviteRecord.getPageNo() == 1) {
                        showToast("已经是第一页了");
                        return;
                    }
                    loadPage(currentInviteRecord.getPageNo() - 1);
                }
                break;
            case R.id.pg_next_page_tv:
                if (currentInviteRecord != null) {

                    if (currentInviteRecord.getPageNo() == currentInviteRecord.getPages()) {
                        showToast("已经是最后一页了");
                        return;
                    }
                    loadPage(currentInviteRecord.getPageNo() + 1);
                }
                break;
            case R.id.pg_last_page_tv:
                if (currentInviteRecord != null) {
                    if (currentInviteRecord.getPageNo() == currentInviteRecord.getPages()) {
                        showToast("已经是最后一页了");
                        return;
                    }
                    loadPage(currentInviteRecord.getPages());
                }
                break;
            // The submit button starts the invite-sharing flow rather than paging.
            case R.id.ac_member_center_submit_tv:
                shareInvite();
                break;

        }
    }

    private void shareInvite() {
        // Sharing needs a login. Without a token the login screen opens and nothing is shared.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            WxauthActivity.startWxauth(this,"");
            return;
        }
        // When no share contents are configured, the method returns without any message to the
        // user.
        if (AppConfig.shareContents == null || AppConfig.shareContents.size() == 0) {
            return;
        }
        String shareUrl = "";
        // The condition compares two equal literals, so the shareUrl built is the
        // registPage/index.html form with the invite code appended.
        if ("release".equals("release")) {
            //现网环境
            shareUrl = ApiConfig.staticUrl + "registPage/index.html?inviteCode=" + UserManager.getInstance().getInviteCode();
        } else {
            shareUrl = ApiConfig.staticUrl + "registPage/index_c001.html?inviteCode=" + UserManager.getInstance().getInviteCode();
        }

        Logger.logError(BaseActivity.activityName,"shareUrl="+shareUrl);
        // The random value is used directly as a list index, so it must fall between 0 and size
        // minus 1. With three entries, any one of the three may be chosen on each tap.
        int index = RandomUtil.nextInt(AppConfig.shareContents.size());
        ShareContent shareContent = AppConfig.shareContents.get(index);
        Logger.logError(BaseActivity.activityName,"ShareContent="+shareContent.toString());
        // The title, text and image come from the chosen entry, and the link is the invite URL
        // built above. The listener is given this activity.
        ShareHelper.share(this, new ShareModel(
                shareContent.getShareTitle(),
                shareContent.getShareContent(),
                shareContent.getShareImageUrl(),
                shareUrl
        ), new MemberCenterShareListener(this));
    }

    @Override
    public void showVipInfo(VipInfoEntity entity) {
        // A null profile leaves whatever the views showed before.
        if (entity == null) {
            return;
        }
        avatarView.setImageURI(entity.getAvatar());//头像控件
        nickNameTv.setText(entity.getNickName());//昵称控件
        // The level is shown after a fixed prefix, so level 3 displays as "VIP 3".
        vipTv.setText("VIP " + entity.getVipLevel());
        // Levels are compared with equals. When the user is at the maximum level, the progress bar
        // and the remaining-count text are hidden. Otherwise both are shown and refreshed from
        // this response.
        if (entity.getMaxLevel().equals(entity.getVipLevel())) {
            progressBar.setVisibility(View.GONE);
            updateNeedCountTv.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            updateNeedCountTv.setVisibility(View.VISIBLE);
            // The progress value is passed straight to the bar, whose maximum comes from the
            // layout or the ProgressBar default.
            progressBar.setProgress(entity.getProgressPersent());
            updateNeedCountTv.setText(entity.getProgressDesc());
        }
        // Both tables are replaced from every response, and the hint below them comes from the
        // nested level-up detail summary.
        rightsAdapter.setData(entity.getUserVipRights());
        levelUpAdapter.setData(entity.getVipLevelUp());
        vipHintTv.setText(entity.getVipLevelUpDetail().getSummary());
    }

    @Override
    public void showInviteRecords(InviteRecordEntity list) {
        if (list == null) {
            return;
        }
        // Only a non-empty invite page replaces currentInviteRecord and the adapter's list. An
        // empty one resets the hint and hides the pager.
        if (list != null && list.getRecord() != null && list.getRecord().size() > 0) {
            currentInviteRecord = list;
            hint.setText(list.getCurrentPageStartAndEnd());
            if (inviteAdapter != null) {
                inviteAdapter.setData(list.getRecord());
            }
            updatePageButtons(list);
        } else {
            hint.setText("当前展示第0条记录，共0条");
            pageButtonLayout.setVisibility(View.GONE);
        }
    }


    private void updatePageButtons(InviteRecordEntity entity) {
        // A single page hides the pager. On page 2 of 4, all four buttons get their active colours
        // and backgrounds, while on page 4 of 4 next and last are greyed.
        if (entity.getPages() == 1) {
            pageButtonLayout.setVisibility(View.GONE);
        } else {
            pageButtonLayout.setVisibility(View.VISIBLE);
            if (entity.getPageNo() == 1) {
                homePage.setTextColor(getResources().getColor(R.color.text_color_gray_three));
                homePage.setBackgroundResource(R.drawable.page_home_page_cannot);
                topPage.setTextColor(getResources().getColor(R.color.text_color_gray_three));
                topPage.setBackgroundResource(R.drawable.page_top_page_cannot);
            } else {
                homePage.setTextColor(getResources().getColor(R.color.text_color_black_two));
                homePage.setBackgroundResource(R.drawable.page_home_page_can);
                topPage.setTextColor(getResources().getColor(R.color.text_color_gray_two));
                topPage.setBackgroundResource(R.drawable.page_top_page_can);
            }
            if (entity.getPages() == 1 || entity.getPageNo() == entity.getPages() ) {
                nextPage.setTextColor(getResources().getColor(R.color.text_color_gray_three));
                nextPage.setBackgroundResource(R.drawable.page_top_page_cannot);
                lastPage.setTextColor(getResources().getColor(R.color.text_color_gray_three));
                lastPage.setBackgroundResource(R.drawable.page_last_page_cannot);
            } else {
                nextPage.setTextColor(getResources().getColor(R.color.text_color_gray_two));
                nextPage.setBackgroundResource(R.drawable.page_top_page_can);
                lastPage.setTextColor(getResources().getColor(R.color.text_color_gray_two));
                lastPage.setBackgroundResource(R.drawable.page_last_page_can);
            }
        }
    }

}
