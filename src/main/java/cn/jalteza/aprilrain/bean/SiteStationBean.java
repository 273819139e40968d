package cn.jalteza.aprilrain.bean;

/**
 * One store, as the site API's columns give it; checked is the row's mark on the export screen.
 */
public class SiteStationBean {
    private String id;
    private String detail_name;
    private String province;
    private String city;
    private String area;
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
