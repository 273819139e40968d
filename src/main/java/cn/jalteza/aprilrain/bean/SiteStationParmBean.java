/*
 * Gathers a store query's parameters as strings. Only userMobile and areaId have setters;
 * areaSiteId, siteId, devideId and detailName can only be read, so through this class's own
 * methods they stay null unless set from outside.
 */
package cn.jalteza.aprilrain.bean;

public class SiteStationParmBean {
    private String userMobile;
    private String areaId;
    private String areaSiteId;
    private String siteId;
    private String devideId;
    private String detailName;

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaSiteId() {
        return areaSiteId;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getDevideId() {
        return devideId;
    }

    public String getDetailName() {
        return detailName;
    }
}
