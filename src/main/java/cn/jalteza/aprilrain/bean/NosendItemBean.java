/*
 * Exposes one store's fields read-only plus a checked flag; checked starts false and is the only
 * field with a setter, so the others stay null unless set from outside.
 */
package cn.jalteza.aprilrain.bean;

/**
 * One store with missing uploads, as the missing-uploads API's columns give it.
 */
public class NosendItemBean {
    private String id;
    private String detail_name;
    private String province;
    private String city;
    private String area;
    private String area_name;
    /**
     * norecord is kept as text; nothing here parses it as a number.
     */
    private String norecord;
    private boolean checked;

    public String getId() {
        return id;
    }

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

    public String getArea_name() {
        return area_name;
    }

    public String getNorecord() {
        return norecord;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
