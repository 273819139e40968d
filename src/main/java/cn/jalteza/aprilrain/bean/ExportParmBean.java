/*
 * Request parameters for one export. ExportActivity fills the user's name, mobile and area from
 * stored values, along with the store ids, the chosen item, the two dates and the access key.
 * areaSiteId and devideId have getters but no setters here.
 */
package cn.jalteza.aprilrain.bean;

public class ExportParmBean {
    private String userName;
    private String userMobile;
    private String areaId;
    private String areaSiteId;
    /**
     * Comma-joined ids of the checked stores, such as "12,15", or an empty string when none are
     * checked.
     */
    private String siteId;
    /**
     * The exact text of the chosen statistics_items entry.
     */
    private String derivedItem;
    /**
     * Both dates are "yyyy-MM-dd" strings taken as shown on screen.
     */
    private String startTime;
    private String endTime;
    private String devideId;
    /**
     * Set from Constans.AK, the "aprilrain.ak" system property.
     */
    private String ak;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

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

    public String getDerivedItem() {
        return derivedItem;
    }

    public void setDerivedItem(String derivedItem) {
        this.derivedItem = derivedItem;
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

    public String getDevideId() {
        return devideId;
    }

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }
}
