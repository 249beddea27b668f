/*
 * Data holder that Gson fills from the JSON object under the "front" key of an OCR response (see
 * OCRDriveResponse). It adds thirteen string fields to the status fields inherited from
 * BaseResponse and exposes each through a plain getter and setter.
 */
package com.lorritor.module;

import com.google.gson.annotations.SerializedName;

public class OCRDriveFontResponse extends BaseResponse {

    /**
     * Fields without an annotation are matched by Gson to JSON keys with exactly the same name,
     * which is why they keep their underscores. Every value, dates included, stays a raw string
     * with no parsing or checking here.
     */
    private String birthday;
    private String valid_date;
    private String address;
    private String gender;
    private String nationality;

    private String issue_date;
    private String driving_name;
    private String valid_from;
    /**
     * The JSON key is "class", a Java keyword that cannot be a field name, so the annotation maps
     * it onto classType. Changing the annotation's key stops this value from being filled.
     */
    @SerializedName("class")
    private String classType;

    private String valid_for;
    private String driving_front_photo;
    private String driving_portrait_photo;
    private String driving_id;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getValid_date() {
        return valid_date;
    }

    public void setValid_date(String valid_date) {
        this.valid_date = valid_date;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public String getDriving_name() {
        return driving_name;
    }

    public void setDriving_name(String driving_name) {
        this.driving_name = driving_name;
    }

    public String getValid_from() {
        return valid_from;
    }

    public void setValid_from(String valid_from) {
        this.valid_from = valid_from;
    }

    /**
     * The accessor names use a lowercase c (getclassType and setclassType), so callers must use
     * these exact spellings.
     */
    public String getclassType() {
        return classType;
    }

    public void setclassType(String classType) {
        this.classType = classType;
    }

    public String getValid_for() {
        return valid_for;
    }

    public void setValid_for(String valid_for) {
        this.valid_for = valid_for;
    }

    public String getDriving_front_photo() {
        return driving_front_photo;
    }

    public void setDriving_front_photo(String driving_front_photo) {
        this.driving_front_photo = driving_front_photo;
    }

    public String getDriving_portrait_photo() {
        return driving_portrait_photo;
    }

    public void setDriving_portrait_photo(String driving_portrait_photo) {
        this.driving_portrait_photo = driving_portrait_photo;
    }

    public String getDriving_id() {
        return driving_id;
    }

    public void setDriving_id(String driving_id) {
        this.driving_id = driving_id;
    }

    @Override
    public String toString() {
        // Prints every field, including the errorcode, message, success and session_id fields
        // inherited from BaseResponse. Null values appear as null inside the quotes. The output
        // carries address and photo fields, so it contains whatever personal data those fields
        // hold.
        return "OCRDriveFontResponse{" +
                "birthday='" + birthday + '\'' +
                ", valid_date='" + valid_date + '\'' +
                ", address='" + address + '\'' +
                ", gender='" + gender + '\'' +
                ", nationality='" + nationality + '\'' +
                ", issue_date='" + issue_date + '\'' +
                ", driving_name='" + driving_name + '\'' +
                ", valid_from='" + valid_from + '\'' +
                ", classType='" + classType + '\'' +
                ", valid_for='" + valid_for + '\'' +
                ", driving_front_photo='" + driving_front_photo + '\'' +
                ", driving_portrait_photo='" + driving_portrait_photo + '\'' +
                ", driving_id='" + driving_id + '\'' +
                ", errorcode='" + errorcode + '\'' +
                ", message='" + message + '\'' +
                ", success='" + success + '\'' +
                ", session_id='" + session_id + '\'' +
                '}';
    }
}
