/*
 * Request parameters for the lists in StatisticsActivity. That screen sets the mobile, area,
 * dates, page number and page size. The type "1" request copies only the mobile and area from
 * here.
 */
package cn.jalteza.aprilrain.bean;

public class EquipmentuseParmBean {
    private String userMobile;
    private String areaId;
    /**
     * areaSiteId, siteId, devideId and panel have getters but no setters in this class.
     */
    private String areaSiteId;
    private String siteId;
    private String startTime;
    private String endTime;
    private String devideId;
    /**
     * Both paging values are strings; StatisticsActivity sends "1" and "100000", so the whole list
     * comes back in one page.
     */
    private String pageNumber;
    private String pageSize;
    private String panel;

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

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPanel() {
        return panel;
    }
}
