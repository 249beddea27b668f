/*
 * Shows the user's missions in a RecyclerView, asking MissionsPresenter to load them by user id
 * and getting results back through the MissionsListView callbacks. createContentView runs inside
 * the base class's onCreateView and builds views, presenter and tab listeners; the presenter must
 * exist before any tab click, retry or onResume load. showMissions either fills the adapter or
 * swaps in an empty panel whose message depends on the type it receives. Tapping a row opens the
 * detail screen for that row's mission id.
 */
package com.melvotec.qujingjia.ui.earnpoints;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.model.bean.earnpoints.Missions;
import com.melvotec.qujingjia.presenter.earnpoints.MissionsPresenter;
import com.melvotec.qujingjia.ui.activity.earnpoints.MissionsDetailActivity;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.e.adapters.missions.MissionsAdapter;
import com.melvotec.qujingjia.ui.base.BaseDialogFragment;
import com.melvotec.qujingjia.view.missions.MissionsListView;

import java.util.List;

/**
 * Two tabs share one list. Tab 0 loads the mission list and tab 1 loads the mission detail.
 * currentTab decides what onResume and retry reload.
 */
public class EarnPointsFragment extends BaseDialogFragment implements View.OnClickListener,
        MissionsListView, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Each tab has a title and an indicator; the selected title is red with its indicator visible,
     * the other black with its indicator gone.
     */
    private TextView ongoingTextView;
    private View ongoingIndicatorView;
    private TextView completedTextView;
    private View completedIndicatorView;
    private RecyclerView missionsRecyclerView;
    private MissionsAdapter missionsAdapter;
    private RelativeLayout emptyLayout;
    private TextView emptyTextView;
    private MissionsPresenter presenter;

    private int currentTab = 0; // 0 = ongoing, 1 = completed

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fr_earn_points, container, false);

        // Views first, since the listeners bind to them; presenter before listeners, so a tap
        // always has a presenter to call.
        initViews(view);
        initPresenter();
        bindListeners();

        return view;
    }

    private void initPresenter() {
        // Works here because the base onCreateView looks up the action bar before calling
        // createContentView.
        setActionBarVisible(false);
        presenter = new MissionsPresenter(this);
    }

    private void initViews(View view) {
        ongoingTextView = (TextView) view.findViewById(R.id.fr_earn_points_ongoing_tv);
        ongoingIndicatorView = view.findViewById(R.id.fr_earn_points_ongoing_view);
        completedTextView = (TextView) view.findViewById(R.id.fr_earn_points_completed_tv);
        completedIndicatorView = view.findViewById(R.id.fr_earn_points_completed_view);
        missionsRecyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.empty_rl);
        emptyTextView = (TextView) view.findViewById(R.id.empty_tv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        missionsRecyclerView.setLayoutManager(linearLayoutManager);
        // The click listener is set before the adapter is attached, so every row click reaches
        // onItemClick.
        missionsAdapter = new MissionsAdapter(getActivity());
        missionsAdapter.setOnItemClickListener(this);
        missionsRecyclerView.setAdapter(missionsAdapter);
    }

    private void bindListeners() {
        ongoingTextView.setOnClickListener(this);
        completedTextView.setOnClickListener(this);
    }

    /**
     * Loads tab 0's data without touching currentTab or the tab colors.
     */
    private void loadOngoingMissions() {
        presenter.loadMissionsList(UserManager.getInstance().getUserId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the selected tab each time onResume runs, unless isHidden() is true.
        if (!isHidden()) {
            if (currentTab == 0) {
                loadOngoingMissions();
            } else {
                presenter.loadMissionDetail(UserManager.getInstance().getUserId());
            }
        }
    }

    /**
     * Public entry that resets the tab state to 0 and reloads, as a click on the first title does.
     */
    public void showOngoingTab() {
        selectOngoingTab();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through with no effect.
        switch (v.getId()) {
            case R.id.fr_earn_points_ongoing_tv:
                selectOngoingTab();
                break;
            case R.id.fr_earn_points_completed_tv:
                // Set before loading, so a later onResume or retry reloads this tab.
                currentTab = 1;
                ongoingTextView.setTextColor(getResources().getColor(R.color.text_color_black_one));
                ongoingIndicatorView.setVisibility(View.GONE);
                completedTextView.setTextColor(getResources().getColor(R.color.text_color_red_one));
                completedIndicatorView.setVisibility(View.VISIBLE);
                presenter.loadMissionDetail(UserManager.getInstance().getUserId());
                break;
        }
    }

    /**
     * Sets currentTab to 0 before loading, so onResume and retry reload this tab afterwards.
     */
    private void selectOngoingTab() {
        currentTab = 0;
        ongoingTextView.setTextColor(getResources().getColor(R.color.text_color_red_one));
        ongoingIndicatorView.setVisibility(View.VISIBLE);
        completedTextView.setTextColor(getResources().getColor(R.color.text_color_black_one));
        completedIndicatorView.setVisibility(View.GONE);
        presenter.loadMissionsList(UserManager.getInstance().getUserId());
    }

    @Override
    public void onRetryClicked() {
        super.onRetryClicked();
        // Same branch as in onResume, but without the isHidden() check.
        if (currentTab == 0) {
            loadOngoingMissions();
        } else {
            presenter.loadMissionDetail(UserManager.getInstance().getUserId());
        }
    }

    /**
     * missions must not be null, since size() is called on it; nothing happens while
     * missionsAdapter is null.
     */
    @Override
    public void showMissions(int type, List<Missions> missions) {
        if (missionsAdapter != null) {
            if (missions.size() > 0) {
                missionsRecyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);

                // setData takes the full list, so each load replaces what was shown.
                missionsAdapter.setData(missions);
            } else {
                missionsRecyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);

                // Example: an empty list with type 1 hides the list, shows the empty panel and
                // uses the first message; any other type uses the second.
                if (type == 1) {
                    emptyTextView.setText("当前没有可供执行的任务。");
                } else {
                    emptyTextView.setText("您目前未完成任何任务，赶紧动起来吧！");
                }
            }
        }
    }

    @Override
    public void clearList() {
        // showMissions replaces the whole list right after, so nothing is cleared here.
    }

    /**
     * position indexes the adapter's current data, and the mission's id is what the detail
     * activity receives.
     */
    @Override
    public void onItemClick(View v, int position) {
        if (missionsAdapter != null) {
            Missions mission = missionsAdapter.getItem(position);
            MissionsDetailActivity.start(getActivity(), mission.getId());
        }
    }

}
