/*
 * Filled by parseColumns through Gson, which matches each field name to a key in a row's columns
 * object. Renaming a field stops that key from filling it.
 */
package cn.jalteza.aprilrain.bean;

/**
 * One store's device, as the site API's columns give it.
 */
public class DevItemBean {
    /**
     * All values stay the strings the server sent, req_time included; nothing here parses them.
     */
    private String detail_name;
    private String province;
    private String city;
    private String area;
    private String user_name;
    private String user_mobile;
    private String req_time;
    private String machine_code;

    public String getDetail_name() {
        return detail_name;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getReq_time() {
        return req_time;
    }

    public String getMachine_code() {
        return machine_code;
    }
}
