/*
 * Holds device identifiers and build properties in string fields, with sdk as the one int.
 * toString turns them into a JSON object text that also carries 21 fixed keys with empty values.
 * Fields that were never set are left out of that text because putOpt skips null values. release
 * and cpu can be set and read but are never written by toString.
 */
package com.tendcloud.wd.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {

    private String imei;
    private String imsi;

    private String androidId;
    /**
     * Kept as an int and written under "SDK", while sdkVersion is a separate string under
     * "SDKVersion".
     */
    private int sdk;
    private String sdkVersion;
    private String manufacturer;//厂商信息
    private String brand;
    private String board;
    private String device;
    /**
     * Stored and returned by getRelease, but not included in toString output.
     */
    private String release;
    private String product;
    private String display;
    private String bootloader;
    private String host;
    private String hardware;
    private String fingerPrint;
    private String user;
    private String model;
    private String serial;

    private String mac;//mac地址
    /**
     * Like release, kept only for its getter and absent from the JSON.
     */
    private String cpu;
    /**
     * Written under the key "ID".
     */
    private String deviceId;

    private String userAgent;

    private String text;

    public String getAndroidId() {
        return androidId;
    }

    public String getBoard() {
        return board;
    }

    public String getRelease() {
        return release;
    }

    public String getBrand() {
        return brand;
    }

    public String getBootloader() {
        return bootloader;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUser() {
        return user;
    }

    public String getDevice() {
        return device;
    }

    public String getDisplay() {
        return display;
    }

    public String getFingerPrint() {
        return fingerPrint;
    }

    public String getHardware() {
        return hardware;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getCpu() {
        return cpu;
    }

    public String getMac() {
        return mac;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getProduct() {
        return product;
    }

    public String getSerial() {
        return serial;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        // Keys are case-sensitive exactly as written, including mixed forms such as
        // "ManuFacturer", "BOOTLOADER" and lower-case "text".
        JSONObject jsonObject = new JSONObject();
        try {
            // putOpt adds nothing when the value is null, so an unset string field produces no key
            // rather than a null entry.
            jsonObject.putOpt("Android_id", this.androidId);
            jsonObject.putOpt("Board", this.board);
            jsonObject.putOpt("Brand", this.brand);
            jsonObject.putOpt("FingerPrint", this.fingerPrint);
            jsonObject.putOpt("Imei", this.imei);
            jsonObject.putOpt("Imsi", this.imsi);
            jsonObject.putOpt("Mac", this.mac);
            jsonObject.putOpt("ManuFacturer", this.manufacturer);
            jsonObject.putOpt("Model", this.model);
            jsonObject.putOpt("Product", this.product);
            // An int is never null, so "SDK" is always present, as 0 if never set.
            jsonObject.putOpt("SDK", this.sdk);
            jsonObject.putOpt("SDKVersion", this.sdkVersion);
            jsonObject.putOpt("Serial", this.serial);
            jsonObject.putOpt("Display", this.display);
            jsonObject.putOpt("BOOTLOADER", this.bootloader);
            jsonObject.putOpt("HOST", this.host);
            jsonObject.putOpt("Hardware", this.hardware);
            jsonObject.putOpt("USER", this.user);
            jsonObject.putOpt("Device", this.device);
            jsonObject.putOpt("ID", this.deviceId);
            jsonObject.putOpt("UserAgent", this.userAgent);
            // These 21 keys always appear with empty string values, since "" is not null. A new
            // object with only sdk set to 28 yields "SDK":28 plus these 21 keys and nothing else.
            jsonObject.putOpt("Type", "");
            jsonObject.putOpt("TimeZoneID", "");
            jsonObject.putOpt("Tags", "");
            jsonObject.putOpt("SimOperatorName", "");
            jsonObject.putOpt("Time", "");
            jsonObject.putOpt("SimCountryIso", "");
            jsonObject.putOpt("SharedLibraryNames", "");
            jsonObject.putOpt("Radio", "");
            jsonObject.putOpt("PhoneType", "");
            jsonObject.putOpt("NetworkType", "");
            jsonObject.putOpt("NetworkOperatorName", "");
            jsonObject.putOpt("NetworkOperator", "");
            jsonObject.putOpt("NetworkCountryIso", "");
            jsonObject.putOpt("Locales", "");
            jsonObject.putOpt("Incremental", "");
            jsonObject.putOpt("Codename", "");
            jsonObject.putOpt("SimOperator", "");
            jsonObject.putOpt("Locale", "");
            jsonObject.putOpt("Features", "");
            jsonObject.putOpt("Pixels", "");
            jsonObject.putOpt("Platforms", "");
            jsonObject.putOpt("text", this.text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public String getUserAgent() {
        return userAgent;
    }

    public int getSdk() {
        return sdk;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setSdk(int sdk) {
        this.sdk = sdk;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBootloader(String bootloader) {
        this.bootloader = bootloader;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setFingerPrint(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
