package com.lorritor.util;

public class FVSdk {
    /** The liveness actions: typeCode is sent to the server, faceType is what FaceAr detects. */
    public enum LivingAction {
        FVLivingBlink(1, 0),
        FVLivingSmile(2, 1),
        FVLivingShake(3, 2),
        FVLivingFaceToLeft(4, 3),
        FVLivingFaceToRight(5, 4);

        private final int typeCode;
        private final int faceType;

        LivingAction(int typeCode, int faceType) {
            this.typeCode = typeCode;
            this.faceType = faceType;
        }

        public int getTypeCode() {
            return typeCode;
        }

        public int getFaceType() {
            return faceType;
        }
    }
}
