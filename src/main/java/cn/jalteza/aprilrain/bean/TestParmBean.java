/*
 * Holds a province, city and area id as plain mutable strings; fields not set stay null, and no
 * value is checked.
 */
package cn.jalteza.aprilrain.bean;

public class TestParmBean {
    private String provinceId;
    private String cityId;
    private String areaId;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
