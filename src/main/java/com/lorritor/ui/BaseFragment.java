/*
 * Base fragment that gives its subclasses shared handling for one runtime-permission request code,
 * a one-time agreement banner, status bar and toolbar setup, and tap-to-focus on a legacy
 * android.hardware.Camera. Subclasses override onPermissionGranted and onAgreementResult as hooks.
 * triggerFocus converts a tapped rectangle into the camera's focus coordinate space. It relies on
 * the static previewWidth and previewHeight, which all instances share.
 */
package com.lorritor.ui;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorritor.AuthManager;
import com.lorritor.R;
import com.lorritor.util.LogUtil2;
import com.lorritor.util.PermissionUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class BaseFragment extends Fragment {

    /**
     * Set in onAttach by casting the host activity, so attaching to an activity that is not a
     * SuperActivity throws ClassCastException.
     */
    protected SuperActivity activity;
    public long lastFocusTime;//上次自动对焦时间
    public long lastAutoFocusTime;
    /**
     * Only read in this class: triggerFocus does nothing while it is true, so whatever sets it
     * must also clear it.
     */
    public boolean isFocusing;

    /**
     * triggerFocus divides by both of these, so they must hold the nonzero preview size before it
     * runs. The division happens outside its try block.
     */
    static int previewWidth = 0;
    static int previewHeight = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (SuperActivity) activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the process-wide AuthManager instance each time any subclass is destroyed.
        AuthManager.getInstance().release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 100 is handled. A non-null result from getDeniedPermission names a
        // denied permission and shows the denial dialog. A null result means none was denied and
        // calls the subclass hook.
        if (requestCode == 100) {
            String perm = PermissionUtil.getDeniedPermission(permissions, grantResults);
            if (perm != null) {
                showPermissionDenied(perm);
            } else {
                onPermissionGranted();
            }
        }
    }

    public void onPermissionGranted() {
        //doing nothing. override by children
    }

    public void showPermissionDenied(String perm) {
        PermissionUtil.showDeniedDialog(getActivity(), perm, new PermissionCallback(BaseFragment.this));
    }

    /**
     * Hook called with the new checkbox state each time the agreement checkbox changes; it does
     * nothing here.
     */
    public void onAgreementResult(boolean requestAgain) {

    }

    public void hideAgreement() {
        // getView is null before the view is created or after it is destroyed, and then nothing is
        // hidden.
        if (getView() != null) {
            getView().findViewById(R.id.udcredit_agree_layout).setVisibility(View.GONE);
        }
    }


    public void showAgreement(View v) {
        // The banner is shown only while the activity's flag is set, and the flag is cleared right
        // after. It therefore appears at most once until the activity sets the flag again.
        if (activity.shouldShowAgreement()) {
            v.findViewById(R.id.udcredit_agree_layout).setVisibility(View.VISIBLE);
            TextView tv = (TextView) v.findViewById(R.id.udcredit_agree_tv);
            setAgreementText(tv);
            ((CheckBox) v.findViewById(R.id.udcredit_agree_check_box)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onAgreementResult(isChecked);
                }
            });
            activity.setShowAgreement(false);
        }
    }

    public void setAgreementText(TextView tv_agree) {
        int orange = ContextCompat.getColor(getActivity(), R.color.ocr_agreement_buttonTitleColor);
        String value = getResources().getString(R.string.super_agreement_new_version);
        SpannableString s = new SpannableString(value);
        // Colors the text from the first 《 to the end. The resource text must contain that
        // character: otherwise indexOf returns -1 and setSpan rejects the negative start.
        int start = value.indexOf("《");
        s.setSpan(new ForegroundColorSpan(orange), start, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agree.setText(s);
    }

    public boolean hasCameraPermission(Camera camera) {
        boolean has = true;
        try {
            // Reads the private mHasPermission field of the Camera instance by reflection. If
            // reading fails in any way, the exception is swallowed and the method returns true.
            Class cam = camera.getClass();
            Field hasPermission = cam.getDeclaredField("mHasPermission");
            hasPermission.setAccessible(true);
            has = (boolean) hasPermission.get(camera);
        } catch (Exception ignored) {
        }
        return has;
    }

    public String getStringSafe(int id) {
        try {
            // getString throws when the fragment is not attached. In that case, and on any other
            // exception, this returns an empty string.
            return getString(id);
        } catch (Exception ignored) {
        }
        return "";
    }

    public void setupToolbar(View view, String titleText) {

        // On API 23 and above this replaces all system UI visibility flags with the light status
        // bar flag. On API 21 and 22, OPPO devices go through setLightStatusBar, and other devices
        // get a black status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {
                setLightStatusBar();
            } else {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.black));
            }
        }
        // The back view and right-hand text view are passed on only when the host is a
        // SuperActivity. The title view must exist in the layout, or setText fails with a
        // NullPointerException.
        if (getActivity() instanceof SuperActivity) {
            SuperActivity s = (SuperActivity) getActivity();
            s.setOnBack(view.findViewById(R.id.udcredit_toolbar_image_back));
            s.setRightView((TextView) view.findViewById(R.id.udcredit_toolbar_tv_right));
        }
        TextView mToolbarTitle = (TextView) view.findViewById(R.id.udcredit_toolbar_tv_title);
        mToolbarTitle.setText(titleText);
    }


    private void setLightStatusBar() {
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // Unlike the API 23 branch of setupToolbar, this ORs into the current flags, so existing
        // flags are kept. On API 21 and 22 it ORs in the literal 0x10.
        int flag = window.getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            flag |= 0x10;
        }
        window.getDecorView().setSystemUiVisibility(flag);
    }

    /**
     * One callback instance per fragment, reused by every autoFocus call in triggerFocus.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);


    /**
     * 实际 对焦 方法
     */
    protected void triggerFocus(Camera mCamera, Rect rect) {
        long now = System.currentTimeMillis();

        // Proceeds only if more than 1500 ms have passed since the last accepted call, the camera
        // and rect are non-null, and no focus is in progress. A rejected call changes no state.
        if (now - lastFocusTime > 1500 && mCamera != null && rect != null && !isFocusing) {
            lastFocusTime = now;
            lastAutoFocusTime = now;
            // Maps preview pixels to the camera's -1000..1000 area space. With previewWidth 1920
            // and rect.top 480, 480*2000/1920-1000 gives -500. Top and bottom are scaled by
            // previewWidth; left and right are scaled by previewHeight.
            int top = rect.top * 2000 / previewWidth - 1000;
            int left = rect.left * 2000 / previewHeight - 1000;
            int bot = rect.bottom * 2000 / previewWidth - 1000;
            int right = rect.right * 2000 / previewHeight - 1000;
            top = clampFocusCoord(top);
            left = clampFocusCoord(left);
            bot = clampFocusCoord(bot);
            right = clampFocusCoord(right);
            // Rect takes (left, top, right, bottom), so passing (top, left, bot, right) exchanges
            // the axes. The area Rects built below use the same order.
            Rect focusRect = new Rect(top, left, bot, right);
            LogUtil2.debug("focusRect ", "focusRect " + focusRect.toString());

            try {
                // Cancels any running focus before changing parameters. Metering and focus areas
                // are set only when the device reports support for them, each with weight 1000,
                // the highest Camera.Area allows.
                mCamera.cancelAutoFocus();
                Camera.Parameters parameters = mCamera.getParameters();
                ArrayList<Camera.Area> meteringAreas = new ArrayList<>();
                if (parameters.getMaxNumMeteringAreas() > 0) {
                    meteringAreas.add(new Camera.Area(new Rect(top, left, bot, right), 1000));
                    parameters.setMeteringAreas(meteringAreas);
                }
                if (parameters.getMaxNumFocusAreas() > 0) {
                    ArrayList<Camera.Area> focusAreas = new ArrayList<>();
                    focusAreas.add(new Camera.Area(new Rect(top, left, bot, right), 1000));
                    parameters.setFocusAreas(focusAreas);
                }
                // Any exception from these calls is printed and swallowed. lastFocusTime was
                // already updated, so even a failed attempt makes the next one wait 1500 ms.
                parameters.setPreviewSize(previewWidth, previewHeight);
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                mCamera.setParameters(parameters);
                mCamera.autoFocus(autoFocusCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps a value inside the -1000..1000 range Camera.Area accepts; for example, 1200 becomes
     * 1000 and -1100 becomes -1000.
     */
    private int clampFocusCoord(int coordinate) {
        if (coordinate > 1000) coordinate = 1000;
        if (coordinate < -1000) coordinate = -1000;
        return coordinate;
    }
}
