/*
 * Collects log entries per stage in static LogBean batches and hands them to LogUploadTask
 * threads. The add methods append an entry to the stage's batch and create the batch on first use.
 * Committing with ifReachMax true uploads only once the batch holds three or more entries, while
 * false uploads at once. A commit copies the batch, nulls the stage's field, appends bodies that a
 * failed upload left in pendingLogs, and starts the upload. onceActions lets each action name be
 * logged once while it stays in the map.
 */
package com.lorritor.log;

import com.lorritor.module.LogBean;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LogManager {


    /**
     * Open batch for each stage; null until its first entry and again after each commit.
     */
    public static LogBean ocrFrontLog, ocrBackLog, liveLog, manualLog;
    private static LogBean agreementLog;

    /**
     * %s is filled with AuthBuilder.PUB_KEY when LogUploadTask builds the request.
     */
    public static String idsafeUrl = "https://log-service.example/front/las/4.0/log/post_log/processor/idsafe_front/platform/android/pub_key/%s";
    public static String clockUrl = "https://log-service.example/front/las/4.0/log/clock/processor/clock/platform/android/pub_key/%s";


    /**
     * Bodies of batches whose upload did not succeed, keyed by stage name; commitLog removes them
     * and resends them with the next batch of that stage.
     */
    public static Map<String, List<LogBean.BodyBean>> pendingLogs = new HashMap<>();
    /**
     * Actions already logged by the once variants. One map serves the front, back and confirm
     * paths, so an action logged once on the front is also skipped on the back.
     */
    public static Map<String, Boolean> onceActions = new HashMap<>();

    public static void uploadLog(LogBean log) {
        new Thread(new LogUploadTask(log)).start();
    }

    public static void addLog(LogBean.BodyBean body, boolean front) {
        if (front) {
            addFrontLog(body);
        } else {
            addBackLog(body);
        }
    }

    public static void addLogOnce(LogBean.BodyBean body, boolean once, boolean front){
        if(front){
            addFrontLogOnce(body, once);
        }else{
            addBackLogOnce(body, once);
        }
    }

    /**
     * The third entry commits the batch. Two calls keep their entries, and the third uploads all
     * three and clears ocrFrontLog.
     */
    public static void addFrontLog(LogBean.BodyBean body) {
        if (ocrFrontLog == null) {
            ocrFrontLog = LogBuilder.buildLog(LogStage.OCR_F);
        }
        ocrFrontLog.getBody().add(body);
        commitLog(ocrFrontLog, true);
    }

    /**
     * commit 1 also flushes the batch right away. If adding the entry just reached three and
     * already committed, the field is null and this second commit does nothing.
     */
    public static void addLogAndCommit(LogBean.BodyBean body, int commit, boolean front){
        if (front) {
            addFrontLog(body);
        } else {
            addBackLog(body);
        }
        if (commit == 1) {
            if (front) {
                commitLog(ocrFrontLog, false);
            } else {
                commitLog(ocrBackLog, false);
            }
        }
    }

    /**
     * With once, the entry is added only the first time its action appears. onceActions is not
     * created here, so if it is null nothing is added.
     */
    public static void addFrontLogOnce(LogBean.BodyBean body, boolean once) {
        if (once) {
            String action = body.getAction();
            if (onceActions != null && !onceActions.containsKey(action)) {
                onceActions.put(action, true);
                addFrontLog(body);
            }
        } else {
            addFrontLog(body);
        }
    }

    public static void addBackLog(LogBean.BodyBean body) {
        if (ocrBackLog == null) {
            ocrBackLog = LogBuilder.buildLog(LogStage.OCR_B);
        }
        ocrBackLog.getBody().add(body);
        commitLog(ocrBackLog, true);
    }

    /**
     * Unlike the front variant, this creates onceActions when it is null; any exception is ignored
     * without printing.
     */
    public static void addBackLogOnce(LogBean.BodyBean body, boolean once) {
        try {
            if (once) {
                String action = body.getAction();
                if (onceActions == null) {
                    onceActions = new HashMap<>();
                }
                if (!onceActions.containsKey(action)) {
                    onceActions.put(action, true);
                    addBackLog(body);
                }
            } else {
                addBackLog(body);
            }
        } catch (Exception e){

        }
    }


    /**
     * commit 1 uploads the live batch now; any other value waits until it holds three entries.
     */
    public static void addLiveLog(LogBean.BodyBean body, int commit) {
        if (liveLog == null) {
            liveLog = LogBuilder.buildLog(LogStage.LIVE);
        }
        liveLog.getBody().add(body);
        if (commit == 1) {
            commitLog(liveLog, false);
        } else {
            commitLog(liveLog, true);
        }
    }

    /**
     * Same rule as addLiveLog, applied to the manual batch.
     */
    public static void addManualLog(LogBean.BodyBean body, int commit) {
        if (manualLog == null) {
            manualLog = LogBuilder.buildLog(LogStage.MANUAL);
        }
        manualLog.getBody().add(body);
        if (commit == 1) {
            commitLog(manualLog, false);
        } else {
            commitLog(manualLog, true);
        }
    }

    public static void addAgreementLog(LogBean.BodyBean body, boolean commit) {
        if (agreementLog == null) {
            agreementLog = LogBuilder.buildLog(LogStage.AGREEMENT);
        }
        agreementLog.getBody().add(body);
        if (commit) {
            commitLog(agreementLog, false);
        } else {
            commitLog(agreementLog, true);
        }
    }


    public static void commitLog(LogBean log, boolean ifReachMax) {
        try {
            // With ifReachMax false, any non-null batch is sent, even one with a single entry;
            // with true, the batch waits for three or more.
            if (log != null && (!ifReachMax || (ifReachMax && log.getBody().size() >= 3))) {
                Gson gson = new Gson();
                String json = gson.toJson(log);
                gson = new Gson();
                // The JSON round trip gives the upload its own LogBean, so appending pending
                // bodies below leaves the stage's object untouched.
                log = gson.fromJson(json, LogBean.class);
                String stage = log.getHeader().getStage();
                // Nulls the stage's field so the next add starts a new batch. The confirm and
                // result stages have no field and match nothing there.
                clearStage(stage);
                if (pendingLogs != null && pendingLogs.containsKey(stage)) {
                    // Pending bodies for this stage go after the new ones.
                    log.getBody().addAll(pendingLogs.remove(stage));
                }
                uploadLog(log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearStage(String stage) {
        if (LogStage.OCR_F.getStage().equals(stage)) {
            ocrFrontLog = null;
        } else if (LogStage.OCR_B.getStage().equals(stage)) {
            ocrBackLog = null;
        } else if (LogStage.LIVE.getStage().equals(stage)) {
            liveLog = null;
        } else if (LogStage.MANUAL.getStage().equals(stage)) {
            manualLog = null;
        } else if (LogStage.AGREEMENT.getStage().equals(stage)) {
            agreementLog = null;
        }
    }

    /**
     * Flushes both OCR batches regardless of size; a null batch is skipped.
     */
    public static void commitOcrLogs() {
        commitLog(ocrFrontLog, false);
        commitLog(ocrBackLog, false);
    }

    public static void commitManualLog() {
        commitLog(manualLog, false);
    }

    /**
     * Each confirm entry is sent alone, in a new batch, at once; with once, a repeated action is
     * dropped.
     */
    public static void addOcrConfirmLog(LogBean.BodyBean body, boolean once){
        try {
            boolean ifUpload = true;
            if(once){
                String action = body.getAction();
                if(onceActions == null){
                    onceActions = new HashMap<>();
                }
                if(onceActions.containsKey(action)){
                    ifUpload = false;
                }else{
                    onceActions.put(action, true);
                }
            }
            if(ifUpload){
                LogBean log = LogBuilder.buildLog(LogStage.OCR_C);
                log.getBody().add(body);
                commitLog(log, false);
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void addOnResultLog(LogBean.BodyBean body) {
        try {
            LogBean log = LogBuilder.buildLog(LogStage.ON_RESULT);
            log.getBody().add(body);
            commitLog(log, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The map becomes a JSONObject and is posted on its own thread; clock posts never enter
     * pendingLogs.
     */
    public static void uploadClock(Map<String, Object> payload) {
        JSONObject object = new JSONObject(payload);
        new Thread(new ClockUploadTask(object)).start();
    }
}
