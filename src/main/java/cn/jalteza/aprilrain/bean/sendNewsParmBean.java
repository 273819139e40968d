/*
 * Gathers the parameters of a query bounded by a start and end time, with the mobile and three
 * place ids, all as strings. Every field has a getter and every field but areaSiteId has a setter,
 * so areaSiteId stays null through this class's own methods.
 */
package cn.jalteza.aprilrain.bean;

public class sendNewsParmBean {
    private String userMobile;
    private String areaId;
    private String areaSiteId;
    private String siteId;
    private String startTime;
    private String endTime;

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

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
