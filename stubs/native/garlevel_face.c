/*
 * Stand-in for the device library "garlevel_face" (card and face detectors of com.garlevel.face:
 * OCR, OCRBank, OCRDrive, OCRVehicle, FaceAr). It does plain image work on the NV21 preview
 * frames it is given, so the SDK's Java side runs on a machine without the device library:
 * a card is found where the region of interest differs in brightness from its four borders, its
 * focus score is the mean luminance step inside it, and an accepted card is cut out as a Bitmap
 * and handed to detSuccess. It finds no face: the face detector checks a fixed square in the
 * middle of the frame, which counts as a face when it is textured and evenly lit, and an action
 * counts as done once that square has changed enough after setType.
 * Built by the Maven build with the machine's gcc into target/native/libgarlevel_face.so.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

enum { KIND_BANK, KIND_DRIVE, KIND_VEHICLE, KIND_ID, KINDS };

typedef struct {
    int inited, roi_set, x, y, w, h, type;
} Detector;

static Detector detectors[KINDS];

/* Luminance at upright (portrait) coordinates: the landscape frame turned a quarter clockwise. */
static int luma(const unsigned char *nv21, int w, int h, int px, int py) {
    return nv21[(h - 1 - px) * w + py];
}

static int clampi(int v, int lo, int hi) { return v < lo ? lo : v > hi ? hi : v; }

static void roi_of(Detector *d, int w, int h, int *rx, int *ry, int *rw, int *rh) {
    if (d->roi_set) {
        *rx = clampi(d->x, 0, h - 1); *ry = clampi(d->y, 0, w - 1);
        *rw = clampi(d->w - d->x, 1, h - *rx); *rh = clampi(d->h - d->y, 1, w - *ry);
    } else {
        *rx = 0; *rw = h; *rh = h * 54 / 86; *ry = (w - *rh) / 2;
    }
}

static double mean_rect(const unsigned char *f, int w, int h, int x0, int y0, int x1, int y1) {
    double sum = 0; long n = 0;
    for (int py = y0; py < y1; py++)
        for (int px = x0; px < x1; px++) { sum += luma(f, w, h, px, py); n++; }
    return n ? sum / n : 0;
}

static jobject argb_config(JNIEnv *env) {
    jclass cfg = (*env)->FindClass(env, "android/graphics/Bitmap$Config");
    jfieldID f = (*env)->GetStaticFieldID(env, cfg, "ARGB_8888", "Landroid/graphics/Bitmap$Config;");
    return (*env)->GetStaticObjectField(env, cfg, f);
}

/* The upright colour crop (x, y, cw, ch) of the frame as an android.graphics.Bitmap. */
static jobject crop_bitmap(JNIEnv *env, const unsigned char *f, int w, int h, int x, int y, int cw, int ch, jobject config) {
    jintArray pixels = (*env)->NewIntArray(env, cw * ch);
    jint *out = malloc(sizeof(jint) * cw * ch);
    for (int py = 0; py < ch; py++) {
        for (int px = 0; px < cw; px++) {
            int lx = y + py, ly = h - 1 - (x + px);
            int Y = f[ly * w + lx];
            int uv = w * h + (ly / 2) * w + (lx & ~1);
            int V = f[uv] - 128, U = f[uv + 1] - 128;
            int r = clampi(Y + (int) (1.402 * V), 0, 255);
            int g = clampi(Y - (int) (0.344 * U + 0.714 * V), 0, 255);
            int b = clampi(Y + (int) (1.772 * U), 0, 255);
            out[py * cw + px] = (jint) (0xFF000000u | (r << 16) | (g << 8) | b);
        }
    }
    (*env)->SetIntArrayRegion(env, pixels, 0, cw * ch, out);
    free(out);
    jclass bitmap = (*env)->FindClass(env, "android/graphics/Bitmap");
    jmethodID create = (*env)->GetStaticMethodID(env, bitmap, "createBitmap",
            "([IIILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;");
    return (*env)->CallStaticObjectMethod(env, bitmap, create, pixels, cw, ch, config ? config : argb_config(env));
}

static void set_bool(JNIEnv *env, jobject o, const char *name, int v) {
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, "Z");
    (*env)->SetBooleanField(env, o, f, v ? JNI_TRUE : JNI_FALSE);
}

static void set_int(JNIEnv *env, jobject o, const char *name, int v) {
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, "I");
    (*env)->SetIntField(env, o, f, v);
}

static jboolean card_det(JNIEnv *env, jobject thiz, int kind, jbyteArray yuv, jint w, jint h, jobject info,
                         jfloat min_focus, jobject config, jfloat target_exposure) {
    Detector *d = &detectors[kind];
    if (yuv == NULL || info == NULL || (*env)->GetArrayLength(env, yuv) < w * h * 3 / 2) return JNI_FALSE;
    unsigned char *f = (unsigned char *) (*env)->GetByteArrayElements(env, yuv, NULL);
    int rx, ry, rw, rh;
    roi_of(d, w, h, &rx, &ry, &rw, &rh);
    int bx = rw * 8 / 100 + 1, by = rh * 8 / 100 + 1;
    double inner = mean_rect(f, w, h, rx + 2 * bx, ry + 2 * by, rx + rw - 2 * bx, ry + rh - 2 * by);
    int top = abs((int) (inner - mean_rect(f, w, h, rx, ry, rx + rw, ry + by))) >= 25;
    int bottom = abs((int) (inner - mean_rect(f, w, h, rx, ry + rh - by, rx + rw, ry + rh))) >= 25;
    int left = abs((int) (inner - mean_rect(f, w, h, rx, ry, rx + bx, ry + rh))) >= 25;
    int right = abs((int) (inner - mean_rect(f, w, h, rx + rw - bx, ry, rx + rw, ry + rh))) >= 25;
    double steps = 0; long n = 0, glare = 0;
    for (int py = ry + 2 * by; py < ry + rh - 2 * by; py++) {
        for (int px = rx + 2 * bx; px < rx + rw - 2 * bx - 1; px++) {
            int v = luma(f, w, h, px, py);
            steps += abs(v - luma(f, w, h, px + 1, py));
            if (v >= 250) glare++;
            n++;
        }
    }
    float focus = n ? (float) (4.0 * steps / n) : 0;
    float bright = (float) (inner * 100.0 / 255.0);
    float exposure = n ? (float) glare / n : 0;
    int light = inner >= 50 && inner <= 220 ? 1 : -1;
    int need_focus = focus < min_focus;
    set_bool(env, info, "topEdge", top);
    set_bool(env, info, "bottomEdge", bottom);
    set_bool(env, info, "leftEdge", left);
    set_bool(env, info, "rightEdge", right);
    set_int(env, info, "lightType", light);
    set_bool(env, info, "isNeedFocus", need_focus);
    if (kind == KIND_ID) {
        jfieldID fe = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, info), "exposure", "F");
        (*env)->SetFloatField(env, info, fe, exposure);
    }
    jboolean accepted = JNI_FALSE;
    if (top && bottom && left && right) {
        jclass cls = (*env)->GetObjectClass(env, thiz);
        (*env)->CallVoidMethod(env, thiz, (*env)->GetMethodID(env, cls, "detSuccessScore", "(FFF)V"), focus, bright, min_focus);
        int exposed = kind == KIND_ID && target_exposure > 0 && exposure > target_exposure;
        if (light == 1 && !need_focus && !exposed) {
            jobject card = crop_bitmap(env, f, w, h, rx, ry, rw, rh, config);
            if (kind == KIND_BANK) {
                accepted = (*env)->CallBooleanMethod(env, thiz, (*env)->GetMethodID(env, cls, "detSuccess",
                        "(Landroid/graphics/Bitmap;FFF)Z"), card, focus, bright, min_focus);
            } else {
                jobject face = NULL;
                if (d->type == 0 && kind != KIND_VEHICLE) {
                    face = crop_bitmap(env, f, w, h, rx + rw * 62 / 100, ry + rh * 15 / 100, rw * 33 / 100, rh * 70 / 100, config);
                }
                accepted = (*env)->CallBooleanMethod(env, thiz, (*env)->GetMethodID(env, cls, "detSuccess",
                        "(ILandroid/graphics/Bitmap;Landroid/graphics/Bitmap;FFF)Z"), d->type, card, face, focus, bright, min_focus);
            }
        }
    }
    (*env)->ReleaseByteArrayElements(env, yuv, (jbyte *) f, JNI_ABORT);
    return accepted;
}

static void do_init(JNIEnv *env, int kind, jstring card_path) {
    const char *path = (*env)->GetStringUTFChars(env, card_path, NULL);
    FILE *model = fopen(path, "r");
    if (model) fclose(model);
    else fprintf(stderr, "garlevel_face: no model at %s\n", path);
    (*env)->ReleaseStringUTFChars(env, card_path, path);
    memset(&detectors[kind], 0, sizeof(Detector));
    detectors[kind].inited = 1;
}

/* The guide frame in view pixels: the region of interest scaled from the preview to the view. */
static void get_frame(JNIEnv *env, int kind, jint view_h, jint view_w, jint w, jint h, jobject rect) {
    int rx, ry, rw, rh;
    roi_of(&detectors[kind], w, h, &rx, &ry, &rw, &rh);
    double scale = h > 0 ? (double) view_w / h : 1;
    jclass cls = (*env)->GetObjectClass(env, rect);
    (*env)->SetIntField(env, rect, (*env)->GetFieldID(env, cls, "left", "I"), (int) (rx * scale));
    (*env)->SetIntField(env, rect, (*env)->GetFieldID(env, cls, "top", "I"), (int) (ry * scale));
    (*env)->SetIntField(env, rect, (*env)->GetFieldID(env, cls, "right", "I"), (int) ((rx + rw) * scale));
    (*env)->SetIntField(env, rect, (*env)->GetFieldID(env, cls, "bottom", "I"), clampi((int) ((ry + rh) * scale), 0, view_h > 0 ? view_h : 1 << 30));
}

#define CARD_CLASS(NAME, KIND)                                                                                   \
    JNIEXPORT void JNICALL Java_com_garlevel_face_##NAME##_init(JNIEnv *env, jobject thiz, jstring c, jstring fc, jstring l) { do_init(env, KIND, c); } \
    JNIEXPORT void JNICALL Java_com_garlevel_face_##NAME##_release(JNIEnv *env, jobject thiz) { detectors[KIND].inited = 0; } \
    JNIEXPORT void JNICALL Java_com_garlevel_face_##NAME##_releaseRoi(JNIEnv *env, jobject thiz) { detectors[KIND].roi_set = 0; } \
    JNIEXPORT void JNICALL Java_com_garlevel_face_##NAME##_setRoi(JNIEnv *env, jobject thiz, jint x, jint y, jint w, jint h) { \
        Detector *d = &detectors[KIND]; d->x = x; d->y = y; d->w = w; d->h = h; d->roi_set = 1; }              \
    JNIEXPORT void JNICALL Java_com_garlevel_face_##NAME##_getFrame(JNIEnv *env, jobject thiz, jint ww, jint wh, jint w, jint h, jint o, jobject r) { \
        get_frame(env, KIND, ww, wh, w, h, r); }                                                                 \
    JNIEXPORT void JNICALL Java_com_garlevel_face_##NAME##_setType(JNIEnv *env, jobject thiz, jint type) { detectors[KIND].type = type; }

CARD_CLASS(OCRBank, KIND_BANK)
CARD_CLASS(OCRDrive, KIND_DRIVE)
CARD_CLASS(OCRVehicle, KIND_VEHICLE)
CARD_CLASS(OCR, KIND_ID)

JNIEXPORT jboolean JNICALL Java_com_garlevel_face_OCRBank_cardDet(JNIEnv *env, jobject thiz, jbyteArray yuv, jint w, jint h, jobject info, jfloat scale, jobject config) {
    return card_det(env, thiz, KIND_BANK, yuv, w, h, info, scale, config, 0);
}

JNIEXPORT jboolean JNICALL Java_com_garlevel_face_OCRDrive_cardDet(JNIEnv *env, jobject thiz, jbyteArray yuv, jint w, jint h, jobject info, jfloat scale, jobject config) {
    return card_det(env, thiz, KIND_DRIVE, yuv, w, h, info, scale, config, 0);
}

JNIEXPORT jboolean JNICALL Java_com_garlevel_face_OCRVehicle_cardDet(JNIEnv *env, jobject thiz, jbyteArray yuv, jint w, jint h, jobject info, jfloat scale, jobject config) {
    return card_det(env, thiz, KIND_VEHICLE, yuv, w, h, info, scale, config, 0);
}

JNIEXPORT jboolean JNICALL Java_com_garlevel_face_OCR_cardDet(JNIEnv *env, jobject thiz, jbyteArray yuv, jint w, jint h, jobject info, jfloat min_focus, jint clarity, jfloat target_exposure) {
    return card_det(env, thiz, KIND_ID, yuv, w, h, info, min_focus, NULL, target_exposure);
}

/* FaceAr: the face square, its first brightness after setType and the change seen since. */
static struct {
    int type, frames, lost, done, seen;
    double last_mean, moved;
    long total_frames;
} face;

JNIEXPORT void JNICALL Java_com_garlevel_face_FaceAr_nativeInit(JNIEnv *env, jobject thiz, jint l, jint t, jint r, jint b) {
    memset(&face, 0, sizeof(face));
    face.type = -1;
}

JNIEXPORT void JNICALL Java_com_garlevel_face_FaceAr_release(JNIEnv *env, jobject thiz) {
    face.type = -1;
}

JNIEXPORT void JNICALL Java_com_garlevel_face_FaceAr_nativeSetType(JNIEnv *env, jobject thiz, jint type) {
    face.type = type;
    face.frames = face.lost = face.done = face.seen = 0;
    face.moved = 0;
}

JNIEXPORT void JNICALL Java_com_garlevel_face_FaceAr_saveVideo(JNIEnv *env, jobject thiz, jstring path) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    char name[4096];
    snprintf(name, sizeof(name), "%s.txt", p);
    FILE *out = fopen(name, "w");
    if (out) {
        fprintf(out, "frames %ld\n", face.total_frames);
        fclose(out);
    }
    (*env)->ReleaseStringUTFChars(env, path, p);
}

JNIEXPORT jint JNICALL Java_com_garlevel_face_FaceAr_nativeFaceDet(JNIEnv *env, jobject thiz, jbyteArray nv21, jint w, jint h, jobject info, jboolean live) {
    if (nv21 == NULL || info == NULL || (*env)->GetArrayLength(env, nv21) < w * h) return -1;
    unsigned char *f = (unsigned char *) (*env)->GetByteArrayElements(env, nv21, NULL);
    int s = h / 2, x0 = (h - s) / 2, y0 = (w - s) / 2;
    double sum = 0, sq = 0; long n = 0;
    for (int py = y0; py < y0 + s; py++)
        for (int px = x0; px < x0 + s; px++) { int v = luma(f, w, h, px, py); sum += v; sq += (double) v * v; n++; }
    (*env)->ReleaseByteArrayElements(env, nv21, (jbyte *) f, JNI_ABORT);
    double mean = n ? sum / n : 0, var = n ? sq / n - mean * mean : 0;
    int has_face = var >= 144 && mean >= 40 && mean <= 230;
    face.total_frames++;
    set_bool(env, info, "hasFace", has_face);
    set_bool(env, info, "isFaceToScreen", has_face);
    set_int(env, info, "faceCount", has_face);
    set_int(env, info, "faceX", x0);
    set_int(env, info, "faceY", y0);
    set_int(env, info, "faceSize", has_face ? s : 0);
    if (face.type < 0) return 0;
    if (!has_face) {
        return face.seen && !face.done && ++face.lost == 10 ? -2 : 0;
    }
    if (face.seen) face.moved += mean > face.last_mean ? mean - face.last_mean : face.last_mean - mean;
    face.seen = 1;
    face.lost = 0;
    face.last_mean = mean;
    if (++face.frames >= 3 && face.moved >= 8) face.done = 1;
    return face.done;
}
