/*
 * Drives the SDK's card-scanning screens end to end through SdkRun. A host activity starts the
 * chosen OCR component, the preview surface is reported as created, and synthetic card frames go
 * to the fragment's camera until a result or a new screen appears. Results come back through
 * SdkRun's listener as op types and JSON bodies, and each test checks them along with whether the
 * SDK activity finishes. Other cases cover the manual photo path through CameraPortraitActivity,
 * the help page URL on the configured server, and a failed upload that shows an error dialog and
 * lets the user scan again.
 */
package com.lorritor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorritor.R;
import com.lorritor.component.OCRBankComponent;
import com.lorritor.component.OCRComponent;
import com.lorritor.component.OCRDriveComponent;
import com.lorritor.component.OCRVehicleComponent;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CardScanTest {

    /**
     * The preview view is the first child of the container with the given id; its surface
     * callbacks are fired by hand, as the system would when the surface appears.
     */
    private static void showPreview(Fragment screen, int previewId) {
        SdkRun.showSurface((SurfaceView) ((ViewGroup) screen.getView().findViewById(previewId)).getChildAt(0));
    }

    @Test
    public void idCardFrontBackThenNameConfirmation() throws Exception {
        SdkRun run = new SdkRun().start(new OCRComponent());
        OcrFragment screen = (OcrFragment) run.screen();
        showPreview(screen, R.id.udcredit_preview_id);
        // card(24, 360) spans 336 rows, so the inset is 336*12/100 = 40 and the bright stripes
        // cover rows 64 to 319; frames are fed until the confirmation screen replaces the OCR one.
        run.feedUntil(SdkRun.camera(screen), i -> SdkRun.card(24, 360), () -> run.screen() instanceof ConfirmFragment);
        JSONObject card = run.results.get(0);
        // The first result must have op type 0, an 18-character number and an issuing authority
        // ending in 公安局.
        assertEquals(0, (int) run.opTypes.get(0));
        assertEquals(18, card.getString("id_number").length());
        assertTrue(card.getString("issuing_authority").endsWith("公安局"));
        ConfirmFragment confirm = (ConfirmFragment) run.screen();
        // The confirmation screen must show the same name that the OCR result returned.
        assertEquals(card.getString("id_name"), ((TextView) confirm.getView().findViewById(R.id.udcredit_tv_username_confirm)).getText().toString());
        // Confirming sends a second result, op type 4 with success true, and must close the SDK
        // activity.
        confirm.getView().findViewById(R.id.udcredit_tv_start_confirm).performClick();
        assertEquals(4, (int) run.opTypes.get(1));
        assertEquals("true", run.results.get(1).getString("success"));
        assertTrue(run.activity.isFinishing());
    }

    @Test
    public void bankCardIsScannedReadAndReturned() throws Exception {
        SdkRun run = new SdkRun().start(new OCRBankComponent());
        OCRBankFragment screen = (OCRBankFragment) run.screen();
        showPreview(screen, R.id.udcredit_preview_bank);
        // Feeding stops at the first result of any op type; the assertions then require op type 12
        // and a 16-digit card number.
        run.feedUntil(SdkRun.camera(screen), i -> SdkRun.card(24, 312), () -> !run.opTypes.isEmpty());
        assertEquals(12, (int) run.opTypes.get(0));
        assertEquals("true", run.results.get(0).getString("success"));
        assertEquals(16, run.results.get(0).getString("bank_card_no").length());
        assertTrue(run.activity.isFinishing());
    }

    @Test
    public void drivingLicenceFrontAndBack() throws Exception {
        SdkRun run = new SdkRun().start(new OCRDriveComponent());
        OCRDriveFragment screen = (OCRDriveFragment) run.screen();
        showPreview(screen, R.id.udcredit_preview_drive);
        // Here the card starts at row 0: the inset is 360*12/100 = 43, so the bright area runs
        // from row 43 to 316.
        run.feedUntil(SdkRun.camera(screen), i -> SdkRun.card(0, 360), () -> !run.opTypes.isEmpty());
        assertEquals(10, (int) run.opTypes.get(0));
        // A single result of op type 10 holds both sides, one under front and one under back.
        assertEquals("C1", run.results.get(0).getJSONObject("front").getString("class"));
        assertTrue(run.results.get(0).has("back"));
    }

    @Test
    public void vehicleLicenceFrontAndBack() throws Exception {
        SdkRun run = new SdkRun().start(new OCRVehicleComponent());
        OCRVehicleFragment screen = (OCRVehicleFragment) run.screen();
        showPreview(screen, R.id.udcredit_preview_vehicle);
        run.feedUntil(SdkRun.camera(screen), i -> SdkRun.card(0, 360), () -> !run.opTypes.isEmpty());
        assertEquals(11, (int) run.opTypes.get(0));
        assertEquals("小型汽车", run.results.get(0).getJSONObject("front").getString("class"));
        assertTrue(run.results.get(0).has("back"));
    }

    @Test
    public void manualPhotoOfTheBankCard() throws Exception {
        SdkRun run = new SdkRun().start(new OCRBankComponent());
        OCRBankFragment screen = (OCRBankFragment) run.screen();
        // The photo button leaves scanning for a separate camera activity; its intent is taken
        // from the shadow and the activity is built by hand.
        screen.getView().findViewById(R.id.udcredit_photo_btn_bank).performClick();
        Intent intent = shadowOf(run.activity).getNextStartedActivity();
        assertEquals(CameraPortraitActivity.class.getName(), intent.getComponent().getClassName());
        CameraPortraitActivity camera = Robolectric.buildActivity(CameraPortraitActivity.class, intent).setup().get();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The JPEG is handed over as a camera's picture callback would; the camera activity must
        // then finish, and the bank result arrives later.
        camera.onPicture(jpeg.toByteArray());
        assertTrue(camera.isFinishing());
        // No preview is fed here, so waitFor only runs the looper until a result arrives.
        run.waitFor(() -> !run.opTypes.isEmpty());
        assertEquals(12, (int) run.opTypes.get(0));
        assertEquals("true", run.results.get(0).getString("success"));
    }

    @Test
    public void helpOpensTheHelpPageOnTheConfiguredServer() throws Exception {
        SdkRun run = new SdkRun().start(new OCRComponent());
        // The toolbar's right button opens WebActivity; its title and the URL its WebView last
        // loaded are then checked.
        run.screen().getView().findViewById(R.id.udcredit_toolbar_ib_right).performClick();
        WebActivity help = Robolectric.buildActivity(WebActivity.class, shadowOf(run.activity).getNextStartedActivity()).setup().get();
        assertEquals("帮助", help.getTitle().toString());
        // The help URL must begin with the configured server's address, so the server setting
        // decides where help loads from.
        assertTrue(shadowOf((WebView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl()
                .startsWith(SdkRun.server + "id/idsafeHelpCenter.html?time="));
    }

    @Test
    public void failedUploadShowsItsMessageAndOkScansAgain() throws Exception {
        SdkRun run = new SdkRun().start(new OCRComponent());
        // Changed only after start, so the screen opens normally while the later upload goes to an
        // address without the test server.
        System.setProperty("lorritor.server", "http://127.0.0.1:9/");
        OcrFragment screen = (OcrFragment) run.screen();
        showPreview(screen, R.id.udcredit_preview_id);
        // Frames are fed until an AlertDialog is the latest dialog, which is how the failed upload
        // shows itself.
        run.feedUntil(SdkRun.camera(screen), i -> SdkRun.card(24, 360), () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Restored at once, so later tests reach the server whatever happens in the assertions
        // below.
        System.setProperty("lorritor.server", SdkRun.server);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getTitle().toString().startsWith("网络异常"));
        // The fragment must still be on the front side: the failed upload did not move the scan
        // on.
        assertTrue(screen.frontSide);
        // Pressing OK and running the looper must turn automatic scanning back on without sending
        // any result to the caller.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SdkRun.idle();
        assertTrue(screen.autoScanEnabled);
        assertTrue(run.opTypes.isEmpty());
    }
}
