/*
 * Hosts a queue of SDK steps taken from AuthBuilder.follows. next removes the first step and shows
 * its screen; a verify-compare step instead runs its request on a background thread under a
 * progress dialog. Every step ends in optionBack, which hands the result to AuthBuilder.listener,
 * clears the queue on failure and calls next again. next finishes the activity once the queue is
 * empty, and a successful opType 0 stops short of next until a later result arrives.
 */
package com.lorritor.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorritor.ApiClient;
import com.lorritor.AuthManager2;
import com.lorritor.R;
import com.lorritor.api.AuthBuilder;
import com.lorritor.component.AuthComponent;
import com.lorritor.component.LivingComponent;
import com.lorritor.component.OCRBankComponent;
import com.lorritor.component.OCRComponent;
import com.lorritor.component.OCRDriveComponent;
import com.lorritor.component.OCRVehicleComponent;
import com.lorritor.component.VerifyCompareComponent;
import com.lorritor.log.LogBuilder;
import com.lorritor.log.LogLevel;
import com.lorritor.log.LogManager;

import org.json.JSONObject;

/**
 * The SDK's host: runs the components AuthBuilder queued, one screen (fragment) or request each.
 * Each step's result goes to the caller's OnResultListener; a failed step ends the run, and a
 * scanned ID card waits for its name confirmation (opType 4) before the next step.
 */
public class SuperActivity extends Activity {
    public String token;
    /**
     * Starts true; screens read and change it through shouldShowAgreement and setShowAgreement.
     */
    private boolean showAgreement = true;
    /**
     * Created the first time it is shown, then reused.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.udcredit_fragment_container);
        setContentView(container);
        AuthManager2.start();
        next();
    }

    /** Starts the next queued component, or ends the run when none is left. */
    void next() {
        // Pops every back-stack entry first, so a screen opened with showFragment is gone before
        // the next step replaces the container.
        getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (AuthBuilder.follows.isEmpty()) {
            finish();
            return;
        }
        // Steps run in queue order, because remove(0) takes the oldest one.
        AuthComponent component = AuthBuilder.follows.remove(0);
        Fragment fragment = null;
        if (component instanceof LivingComponent) {
            // The notify URL is kept in AuthBuilder.URL_NOTIFY, which SubmitTask sends with the
            // liveness result.
            AuthBuilder.URL_NOTIFY = ((LivingComponent) component).getNotifyUrl();
            fragment = LivenessFragment.newInstance((LivingComponent) component);
        } else if (component instanceof OCRComponent) {
            fragment = OcrFragment.newInstance((OCRComponent) component);
        } else if (component instanceof OCRBankComponent) {
            fragment = OCRBankFragment.newInstance((OCRBankComponent) component);
        } else if (component instanceof OCRDriveComponent) {
            fragment = OCRDriveFragment.newInstance((OCRDriveComponent) component);
        } else if (component instanceof OCRVehicleComponent) {
            fragment = OCRVehicleFragment.newInstance((OCRVehicleComponent) component);
        } else if (component instanceof VerifyCompareComponent) {
            // No screen is shown for this step. The progress dialog stays up until optionBack
            // hides it.
            showProgress(true);
            new Thread(new VerifyCompareTask(this, (VerifyCompareComponent) component)).start();
            return;
        }
        // commitAllowingStateLoss lets a step start even after the activity's state was saved;
        // that transaction is then not restored with the state.
        getFragmentManager().beginTransaction().replace(R.id.udcredit_fragment_container, fragment).commitAllowingStateLoss();
    }

    /** Opens a screen over the current one (the name confirmation); back returns to it. */
    public void showFragment(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(R.id.udcredit_fragment_container, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    /** A step's result: passed to the caller, then the run goes on (or ends on failure). */
    public void optionBack(int opType, String json) {
        showProgress(false);
        if (AuthBuilder.listener != null) {
            AuthBuilder.listener.onResult(opType, json);
        }
        boolean success = false;
        try {
            // optString also turns a boolean true into "true". Missing or unparsable JSON leaves
            // success false, which counts as failure. For example, {"success":false} clears the
            // queue, while {"success":true} with opType 4 moves on to the next step.
            success = "true".equals(new JSONObject(json).optString("success"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A successful opType 0 keeps the current screen. The run goes on only when a later result
        // arrives, such as opType 4 from the name submission.
        if (opType == 0 && success) {
            return;
        }
        if (!success) {
            // With every queued step dropped, the next call finishes the activity.
            AuthBuilder.follows.clear();
        }
        next();
    }

    public boolean shouldShowAgreement() {
        return showAgreement;
    }

    public void setShowAgreement(boolean showAgreement) {
        this.showAgreement = showAgreement;
    }

    public void setOnBack(View back) {
        if (back != null) {
            back.setOnClickListener(new BackClickListener(this));
        }
    }

    public void setRightView(TextView right) {
        if (right != null) {
            right.setVisibility(View.GONE);
        }
    }

    /** The toolbar's right button: hidden when text is empty, else the text, icon and action. */
    public void setToolbarRight(TextView right, String text, int iconRes, View.OnClickListener listener) {
        if (right == null) return;
        // Null or empty text hides the button, but the text, icon and listener are still applied.
        right.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        right.setText(text);
        right.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        right.setOnClickListener(listener);
    }

    public void onHelpOpened() {
        LogManager.addLog(LogBuilder.buildBody("help", LogLevel.INFO, "msg", "help"), true);
    }

    public void onNameConfirmed(String name) {
        AuthBuilder.ID_NAME = name;
    }

    public void setProgress(String message) {
        showProgress(true);
        if (progressDialog != null) {
            progressDialog.setMessage(message);
        }
    }

    public void showProgress(boolean show) {
        // Nothing is shown once the activity is finishing, while hiding works in any state.
        if (show && !isFinishing()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
            }
            progressDialog.show();
        } else if (!show && progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destruction so it is not left attached to the activity's
        // window.
        showProgress(false);
        super.onDestroy();
    }

    /** Runs the verify-compare request and reports it as opType 9. */
    static class VerifyCompareTask implements Runnable {
        final SuperActivity activity;
        final VerifyCompareComponent component;

        VerifyCompareTask(SuperActivity activity, VerifyCompareComponent component) {
            this.activity = activity;
            this.component = component;
        }

        @Override
        public void run() {
            // The request runs on this worker thread. The result goes back to the main thread
            // because optionBack works with the dialog and fragments.
            final String reply = ApiClient.INSTANCE.verifyCompare(activity, component.toRequestJson()).toJson();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.optionBack(9, reply);
                }
            });
        }
    }
}
