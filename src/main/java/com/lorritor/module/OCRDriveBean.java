package com.lorritor.module;

/** Request of driving licence, vehicle licence and bank card recognition. */
public class OCRDriveBean {
    public RequestDriveBody body = new RequestDriveBody();

    public static class RequestDriveBody {
        public int side;
        public String driving_licence_photo;
        public String driving_photo_get;
        public String vehicle_licence_photo;
        public String bank_card_photo;
    }
}
