/*
 * Filled by parseColumns through Gson from each row's columns object, so every field name must
 * match its JSON key exactly.
 */
package cn.jalteza.aprilrain.bean;

/**
 * One power-on record, as the power-on API's columns give it.
 */
public class EquipmentsBean {
    private String detail_name;
    private String province;
    private String city;
    private String area;
    private String start_time;
    private String end_time;
    /**
     * These two keys are camel-case, unlike the rest, and are matched exactly as written.
     */
    private String usingTime;
    private String allTime;
    private String device_id;

    public String getDetail_name() {
        return detail_name;
    }

    /**
     * Returns province; any caller must use this exact method name.
     */
    public String getProvinc() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getUsingTime() {
        return usingTime;
    }

    public String getAllTime() {
        return allTime;
    }

    public String getDevice_id() {
        return device_id;
    }
}
